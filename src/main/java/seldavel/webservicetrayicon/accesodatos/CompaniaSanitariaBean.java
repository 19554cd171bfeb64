/*
 * Reads COMPANIAS_SANITARIAS through BeanLocal, one CompaniaSanitaria per row, and has no insert.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CompaniaSanitariaBean extends BeanLocal
{
	public Vector getCompañiasSanitarias(){
		// All companies sorted by name, which is the order the panel shows them in.
		return consulta("SELECT ID_COMP, NOMBRE FROM COMPANIAS_SANITARIAS ORDER BY NOMBRE");
	}

	public CompaniaSanitaria getCompaniaSanitariaById(int nCodigo){
		// Null when no company has that code.
		return (CompaniaSanitaria)consultaUno("SELECT ID_COMP, NOMBRE FROM COMPANIAS_SANITARIAS WHERE ID_COMP = ?", nCodigo);
	}

	protected Object leeFila(ResultSet rs) throws SQLException{
		CompaniaSanitaria obj = new CompaniaSanitaria();
		obj.setCodigoCompañia(rs.getInt("ID_COMP"));
		obj.setNombreCompañia(rs.getString("NOMBRE"));
		return obj;
	}
}
