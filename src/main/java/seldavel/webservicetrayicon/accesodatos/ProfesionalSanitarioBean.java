/*
 * Reads and writes PROFESIONALES_SANITARIOS rows through the query helpers it inherits. Each query
 * selects just ID_PROF and NOMBRE, the two columns leeFila reads by name, so any new query must
 * still select both.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ProfesionalSanitarioBean extends BeanLocal
{
	public Vector getProfesionalesSanitarios(){
		return consulta("SELECT ID_PROF, NOMBRE FROM PROFESIONALES_SANITARIOS ORDER BY NOMBRE");
	}

	public ProfesionalSanitario getProfesionalSanitariosByID(String sCodigo){
		return (ProfesionalSanitario)consultaUno("SELECT ID_PROF, NOMBRE FROM PROFESIONALES_SANITARIOS WHERE ID_PROF = ?", sCodigo);
	}

	public int insertInLocal(ProfesionalSanitario obj){
		return ejecuta("INSERT INTO PROFESIONALES_SANITARIOS (ID_PROF, NOMBRE) VALUES (?, ?)",
				obj.getCodProfesional(), obj.getNombreProfesional());
	}

	/**
	 * Maps the current row to a new object and does not move the cursor.
	 */
	protected Object leeFila(ResultSet rs) throws SQLException{
		ProfesionalSanitario obj = new ProfesionalSanitario();
		obj.setCodProfesional(rs.getString("ID_PROF"));
		obj.setNombreProfesional(rs.getString("NOMBRE"));
		return obj;
	}
}
