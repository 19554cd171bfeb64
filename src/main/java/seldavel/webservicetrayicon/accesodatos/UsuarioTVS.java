package seldavel.webservicetrayicon.accesodatos;

import gui.IconizableObject;

import javax.swing.Icon;

import seldavel.webservicetrayicon.WSTRConstantes;

/**
 * A user of the TVS platform (login and password), bound to the terminal it works from.
 */
public class UsuarioTVS implements IconizableObject
{
	private String sLogin = null;
	private String sPassword = null;
	private TerminalSanitario terminal = null;

	public String getLogin(){
		return sLogin;
	}

	public void setLogin(String sLogin){
		this.sLogin = sLogin;
	}

	public String getPassword(){
		return sPassword;
	}

	public void setPassword(String sPassword){
		this.sPassword = sPassword;
	}

	public TerminalSanitario getTerminal(){
		return terminal;
	}

	public void setTerminal(TerminalSanitario terminal){
		this.terminal = terminal;
	}

	/**
	 * The user combos show it beside the login.
	 */
	public Icon getIcon(){
		return WSTRConstantes.defaultUserIcon;
	}

	/**
	 * The combos show the user's login.
	 */
	public String toString(){
		return sLogin;
	}
}
