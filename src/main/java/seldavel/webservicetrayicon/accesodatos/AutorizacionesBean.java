/*
 * Keeps authorisations in AUTORIZACIONES and reads them back in two shapes: as Autorizacion
 * objects through leeFila, which BeanLocal calls once per row, and as tables of strings with a
 * header row for display. Every query starts from SELECT with the terminal as its first parameter,
 * and each call opens and closes its own connection.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The authorisations kept in the local table AUTORIZACIONES, keyed by terminal and timestamp.
 */
public class AutorizacionesBean extends BeanLocal
{
	/**
	 * Every query filters by terminal first, then appends its further conditions.
	 */
	private static final String SELECT = "SELECT * FROM AUTORIZACIONES WHERE ID_TER = ?";

	/**
	 * The query's column names as the first String[], then one String[] a row; an empty cell is "".
	 */
	public ArrayList getAutorizacionesAsArrayList(String sSql, Object... arrParams){
		// On an SQL error the trace is printed and the list built so far is returned; it is empty
		// if the failure came before the header was added.
		ArrayList lista = new ArrayList();
		try(Connection con = getConnection(); PreparedStatement ps = prepara(con, sSql, arrParams);
				ResultSet rs = ps.executeQuery()){
			ResultSetMetaData md = rs.getMetaData();
			String[] arrCabecera = new String[md.getColumnCount()];
			for(int i = 0; i < arrCabecera.length; i++)
				arrCabecera[i] = md.getColumnLabel(i + 1);
			lista.add(arrCabecera);
			while(rs.next()){
				String[] arrFila = new String[arrCabecera.length];
				for(int i = 0; i < arrFila.length; i++)
					arrFila[i] = (rs.getString(i + 1) == null ? "" : rs.getString(i + 1));
				lista.add(arrFila);
			}
		}catch(SQLException err){
			err.printStackTrace();
		}
		return lista;
	}

	public ArrayList getAutorizacionesAsArrayListByTerminal(int nTerminal){
		// All rows of the terminal, in ID_TIMESTAMP order.
		return getAutorizacionesAsArrayList(SELECT + " ORDER BY ID_TIMESTAMP", nTerminal);
	}

	public ArrayList getAutorizacionesAsArrayListByTerminalAndEstado(int nTerminal, String sEstado){
		// Parameters go terminal then state, matching the placeholders.
		return getAutorizacionesAsArrayList(SELECT + " AND ESTADO = ? ORDER BY ID_TIMESTAMP", nTerminal, sEstado);
	}

	public Autorizacion getAutorizacionByID(int nTerminal, String sTimestamp){
		// Null when the terminal has no row with that timestamp.
		return (Autorizacion)consultaUno(SELECT + " AND ID_TIMESTAMP = ?", nTerminal, sTimestamp);
	}

	public int insertInLocal(Autorizacion aut){
		// Without a patient, the card columns take the values of a new, empty Paciente.
		Paciente p = (aut.getPaciente() == null ? new Paciente() : aut.getPaciente());
		// The twenty-three columns, placeholders and arguments must stay in the same order; the
		// result is 1, or -1 if ejecuta fails.
		return ejecuta("INSERT INTO AUTORIZACIONES (ID_TER, ID_TIMESTAMP, TIPOOPERACION, ESTADO, DESCRIPCION, NUMREF,"
				+ " FECHAHORAAUT, TARJETA, COBERTURA, VERSION, FALTA, FBAJA, ID_COMP, ID_ESPE, ID_PROF, ID_LACTOS,"
				+ " ID_ACTO1, ID_ACTO2, ID_ACTO3, DU, VOL, URLBOLETA, NUMFACTURA)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				aut.getID_TER(), aut.getID_TIMESTAMP(), aut.getTIPOOPERACION(), aut.getESTADO(), aut.getDESCRIPCION(),
				aut.getNUMREF(), aut.getFECHAHORAAUT(), p.getTarjeta(), p.getCobertura(), p.getVersion(), p.getFAlta(),
				p.getFBaja(), aut.getID_COMP(), aut.getID_ESPE(), aut.getID_PROF(), aut.getID_LACTOS(), aut.getID_ACTO1(),
				aut.getID_ACTO2(), aut.getID_ACTO3(), aut.getDU(), aut.getVOL(), aut.getURLBOLETA(), aut.getNUMFACTURA());
	}

	/**
	 * Records a new state, such as ANULADA, and its description.
	 */
	public int updateInLocal(Autorizacion aut){
		// Returns the number of rows changed: 0 when no row has that terminal and timestamp, -1 on
		// an SQL error.
		return ejecuta("UPDATE AUTORIZACIONES SET ESTADO = ?, DESCRIPCION = ? WHERE ID_TER = ? AND ID_TIMESTAMP = ?",
				aut.getESTADO(), aut.getDESCRIPCION(), aut.getID_TER(), aut.getID_TIMESTAMP());
	}

	protected Object leeFila(ResultSet rs) throws SQLException{
		Autorizacion aut = new Autorizacion();
		aut.setID_TER(rs.getInt("ID_TER"));
		aut.setID_TIMESTAMP(rs.getString("ID_TIMESTAMP"));
		aut.setTIPOOPERACION(rs.getString("TIPOOPERACION"));
		aut.setESTADO(rs.getString("ESTADO"));
		aut.setDESCRIPCION(rs.getString("DESCRIPCION"));
		aut.setNUMREF(rs.getString("NUMREF"));
		aut.setFECHAHORAAUT(rs.getString("FECHAHORAAUT"));
		// The patient is rebuilt only when TARJETA holds a value; otherwise getPaciente stays null
		// and the other four card columns are not read.
		if(rs.getString("TARJETA") != null){
			Paciente p = new Paciente();
			p.setTarjeta(rs.getString("TARJETA"));
			p.setCobertura(rs.getString("COBERTURA"));
			p.setVersion(rs.getString("VERSION"));
			p.setFAlta(rs.getString("FALTA"));
			p.setFBaja(rs.getString("FBAJA"));
			aut.setPaciente(p);
		}
		// getInt yields 0 for a NULL column.
		aut.setID_COMP(rs.getInt("ID_COMP"));
		aut.setID_ESPE(rs.getInt("ID_ESPE"));
		aut.setID_PROF(rs.getString("ID_PROF"));
		aut.setID_LACTOS(rs.getInt("ID_LACTOS"));
		aut.setID_ACTO1(rs.getInt("ID_ACTO1"));
		aut.setID_ACTO2(rs.getInt("ID_ACTO2"));
		aut.setID_ACTO3(rs.getInt("ID_ACTO3"));
		aut.setDU(rs.getString("DU"));
		aut.setVOL(rs.getString("VOL"));
		aut.setURLBOLETA(rs.getString("URLBOLETA"));
		aut.setNUMFACTURA(rs.getString("NUMFACTURA"));
		return aut;
	}
}
