/*
 * Builds the CCANUL text from the user's credentials, a terminal number and the authorisation's
 * AutID; getTypeOfMessage reports the request type that AutReq also reports.
 */
package seldavel.webservicetrayicon.messages;

import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;

/**
 * A request to annul the authorisation that a terminal's timestamp names (root CCANUL).
 */
public class AnulReq extends Msg
{
	private int nTerminal = -1;
	private String sTimestamp = null;
	private UsuarioTVS user = null;

	public AnulReq(int nTerminal, String sTimestamp, UsuarioTVS user){
		this.nTerminal = nTerminal;
		this.sTimestamp = sTimestamp;
		this.user = user;
	}

	public int getTypeOfMessage(){
		return TYPE_OF_MESSAGE_CCREQ;
	}

	/**
	 * user must be set; a null sTimestamp leaves AutID out.
	 */
	public String toString(){
		return XML_HEADER + "<CCANUL><Usuario>" + tag("login", user.getLogin()) + tag("pass", user.getPassword())
				+ "</Usuario>" + tag("term", nTerminal) + tag("AutID", sTimestamp) + "</CCANUL>";
	}
}
