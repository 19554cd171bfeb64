package seldavel.webservicetrayicon.accesodatos;

/**
 * A user of the TVS platform (login and password), bound to the terminal it works from.
 */
public class UsuarioTVS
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
	 * The combos show the user's login.
	 */
	public String toString(){
		return sLogin;
	}
}
