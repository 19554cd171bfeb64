/*
 * Reads and inserts rows of LISTAS_ACTOS through BeanLocal, always scoped to one company and one
 * specialty, with leeFila turning each row into a ListaActos.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ListaActosBean extends BeanLocal
{
	/**
	 * Company and then specialty are the first two parameters of every query built on this prefix.
	 */
	private static final String SELECT = "SELECT ID_COMP, ID_ESPE, ID_LACTOS, NOMBRE FROM LISTAS_ACTOS WHERE ID_COMP = ? AND ID_ESPE = ?";

	public Vector getListasActosByCompAndEspe(int nComp, int nEspe){
		return consulta(SELECT + " ORDER BY NOMBRE", nComp, nEspe);
	}

	/**
	 * Null when that company and specialty have no list with that code.
	 */
	public ListaActos getListaActosByCompAndEspeAndIDLActos(int nComp, int nEspe, int nLActos){
		return (ListaActos)consultaUno(SELECT + " AND ID_LACTOS = ?", nComp, nEspe, nLActos);
	}

	/**
	 * Returns 1 for the inserted row, or -1 when ejecuta fails.
	 */
	public int insertInLocal(ListaActos obj){
		return ejecuta("INSERT INTO LISTAS_ACTOS (ID_COMP, ID_ESPE, ID_LACTOS, NOMBRE) VALUES (?, ?, ?, ?)",
				obj.getCodigoCompania(), obj.getCodigoEspecialidad(), obj.getCodigoListaActos(), obj.getNombreListaActos());
	}

	protected Object leeFila(ResultSet rs) throws SQLException{
		ListaActos obj = new ListaActos();
		obj.setCodigoCompania(rs.getInt("ID_COMP"));
		obj.setCodigoEspecialidad(rs.getInt("ID_ESPE"));
		obj.setCodigoListaActos(rs.getInt("ID_LACTOS"));
		obj.setNombreListaActos(rs.getString("NOMBRE"));
		return obj;
	}
}
