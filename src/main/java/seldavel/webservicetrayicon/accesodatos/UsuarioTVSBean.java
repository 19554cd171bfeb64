/*
 * Stores TVS users by login, password and terminal number. Reading joins TERMINALES_SANITARIOS, so
 * each user comes back with its terminal's number and TVA flag. The join is an inner join, so a
 * user whose terminal row is missing is not listed.
 */
package seldavel.webservicetrayicon.accesodatos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class UsuarioTVSBean extends BeanLocal
{
	public Vector getUsuariosTVS(){
		return consulta("SELECT U.LOGIN, U.PASSWORD, T.NUMERO_TERMINAL, T.TVA FROM USUARIOS_TVS U"
				+ " JOIN TERMINALES_SANITARIOS T ON T.NUMERO_TERMINAL = U.NUMERO_TERMINAL ORDER BY U.LOGIN");
	}

	public int insertInLocal(UsuarioTVS objUser){
		return ejecuta("INSERT INTO USUARIOS_TVS (LOGIN, PASSWORD, NUMERO_TERMINAL) VALUES (?, ?, ?)",
				objUser.getLogin(), objUser.getPassword(), objUser.getTerminal().getNumeroTerminal());
	}

	/**
	 * Matches login and terminal together, so the same login on another terminal stays;
	 * getTerminal() must not be null, here or in insertInLocal.
	 */
	public int deleteInLocal(UsuarioTVS objUser){
		return ejecuta("DELETE FROM USUARIOS_TVS WHERE LOGIN = ? AND NUMERO_TERMINAL = ?",
				objUser.getLogin(), objUser.getTerminal().getNumeroTerminal());
	}

	protected Object leeFila(ResultSet rs) throws SQLException{
		UsuarioTVS obj = new UsuarioTVS();
		obj.setLogin(rs.getString("LOGIN"));
		obj.setPassword(rs.getString("PASSWORD"));
		obj.setTerminal((TerminalSanitario)new TerminalSanitarioBean().leeFila(rs));
		return obj;
	}
}
