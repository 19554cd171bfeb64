/*
 * Lists TERMINALES_SANITARIOS rows ordered by number and inserts new ones, with leeFila turning
 * each row's NUMERO_TERMINAL and TVA into a TerminalSanitario.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class TerminalSanitarioBean extends BeanLocal
{
	public Vector getTerminalesSanitarios(){
		return consulta("SELECT NUMERO_TERMINAL, TVA FROM TERMINALES_SANITARIOS ORDER BY NUMERO_TERMINAL");
	}

	public int insertInLocal(TerminalSanitario objTerminal){
		return ejecuta("INSERT INTO TERMINALES_SANITARIOS (NUMERO_TERMINAL, TVA) VALUES (?, ?)",
				objTerminal.getNumeroTerminal(), objTerminal.isTVA());
	}

	/**
	 * UsuarioTVSBean also calls this on its joined rows, so it must read only columns that the
	 * join selects.
	 */
	protected Object leeFila(ResultSet rs) throws SQLException{
		TerminalSanitario obj = new TerminalSanitario();
		obj.setNumeroTerminal(rs.getInt("NUMERO_TERMINAL"));
		obj.setTVA(rs.getBoolean("TVA"));
		return obj;
	}
}
