/*
 * Reads and writes ACTOS_MEDICOS through BeanLocal, which calls leeFila once per row to build an
 * ActoMedico. List queries return a Vector, possibly empty, and single lookups return null when
 * nothing matches.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ActoMedicoBean extends BeanLocal
{
	/**
	 * Shared prefix with three placeholders; callers append their own conditions, so the first
	 * three parameters are always company, specialty and list, in that order.
	 */
	private static final String SELECT = "SELECT ID_TER, ID_COMP, ID_ESPE, ID_PROF, ID_LACTOS, ID_ACTO, NOMBRE FROM ACTOS_MEDICOS"
			+ " WHERE ID_COMP = ? AND ID_ESPE = ? AND ID_LACTOS = ?";

	/**
	 * The acts that the terminal and the professional may request from the act list.
	 */
	public Vector getActosMedicosByTerAndCompAndEspeAndProfAndIDLActos(int nTer, int nComp, int nEspe, String sProf, int nLActos){
		// The parameters follow the placeholders, not the method signature: company, specialty and
		// list first, then terminal and professional.
		return consulta(SELECT + " AND ID_TER = ? AND ID_PROF = ? ORDER BY NOMBRE", nComp, nEspe, nLActos, nTer, sProf);
	}

	/**
	 * Filters only by company, specialty, list and act, so when several terminals or professionals
	 * share the act, the first row returned is used.
	 */
	public ActoMedico getActoMedicoByCompAndEspeAndIDLActosAndIDActo(int nComp, int nEspe, int nLActos, int nActo){
		return (ActoMedico)consultaUno(SELECT + " AND ID_ACTO = ?", nComp, nEspe, nLActos, nActo);
	}

	/**
	 * Returns 1 for the inserted row, or -1 when BeanLocal.ejecuta fails.
	 */
	public int insertInLocal(ActoMedico obj){
		return ejecuta("INSERT INTO ACTOS_MEDICOS (ID_TER, ID_COMP, ID_ESPE, ID_PROF, ID_LACTOS, ID_ACTO, NOMBRE) VALUES (?, ?, ?, ?, ?, ?, ?)",
				obj.getCodigoTerminal(), obj.getCodigoCompania(), obj.getCodigoEspecialidad(), obj.getCodigoProf(),
				obj.getCodigoLActos(), obj.getCodigoActo(), obj.getNombreActo());
	}

	protected Object leeFila(ResultSet rs) throws SQLException{
		ActoMedico obj = new ActoMedico();
		obj.setCodigoTerminal(rs.getInt("ID_TER"));
		obj.setCodigoCompania(rs.getInt("ID_COMP"));
		obj.setCodigoEspecialidad(rs.getInt("ID_ESPE"));
		obj.setCodigoProf(rs.getString("ID_PROF"));
		obj.setCodigoLActos(rs.getInt("ID_LACTOS"));
		obj.setCodigoActo(rs.getInt("ID_ACTO"));
		obj.setNombreActo(rs.getString("NOMBRE"));
		return obj;
	}
}
