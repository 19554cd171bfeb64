/*
 * Reads ESPECIALIDADES_SANITARIAS through BeanLocal, one EspecialidadSanitaria per row, and has no
 * insert.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class EspecialidadSanitariaBean extends BeanLocal
{
	public Vector getEspecialidadesSanitarias(){
		// All specialties sorted by name, which is the order the panel shows them in.
		return consulta("SELECT ID_ESPE, NOMBRE FROM ESPECIALIDADES_SANITARIAS ORDER BY NOMBRE");
	}

	public EspecialidadSanitaria getEspecialidadSanitariaById(int nCodigo){
		// Null when no specialty has that code.
		return (EspecialidadSanitaria)consultaUno("SELECT ID_ESPE, NOMBRE FROM ESPECIALIDADES_SANITARIAS WHERE ID_ESPE = ?", nCodigo);
	}

	protected Object leeFila(ResultSet rs) throws SQLException{
		EspecialidadSanitaria obj = new EspecialidadSanitaria();
		obj.setCodigoEspecialidad(rs.getInt("ID_ESPE"));
		obj.setNombreEspecialidad(rs.getString("NOMBRE"));
		return obj;
	}
}
