/*
 * Holds one patient's card data as six strings, each null until set. AutReq copies them into its
 * Tarjeta element in the order pista, num, ver, cob, falta, fbaja, and leaves out any value that
 * is still null.
 */
package seldavel.webservicetrayicon.accesodatos;

/**
 * The patient's health card: the track read from it, or its data typed by hand.
 */
public class Paciente
{
	/**
	 * The track as read from the card; AutReq sends it as pista.
	 */
	private String sPista = null;
	private String sTarjeta = null;
	private String sCobertura = null;
	private String sVersion = null;
	private String sFAlta = null;
	private String sFBaja = null;

	public String getPista(){
		return sPista;
	}

	public void setPista(String sPista){
		this.sPista = sPista;
	}

	public String getTarjeta(){
		return sTarjeta;
	}

	public void setTarjeta(String sTarjeta){
		this.sTarjeta = sTarjeta;
	}

	public String getCobertura(){
		return sCobertura;
	}

	public void setCobertura(String sCobertura){
		this.sCobertura = sCobertura;
	}

	public String getVersion(){
		return sVersion;
	}

	public void setVersion(String sVersion){
		this.sVersion = sVersion;
	}

	public String getFAlta(){
		return sFAlta;
	}

	public void setFAlta(String sFAlta){
		this.sFAlta = sFAlta;
	}

	public String getFBaja(){
		return sFBaja;
	}

	public void setFBaja(String sFBaja){
		this.sFBaja = sFBaja;
	}
}
