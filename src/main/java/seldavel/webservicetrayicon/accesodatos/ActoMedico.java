/*
 * Holds one row of ACTOS_MEDICOS: the terminal, company, specialty, professional, act-list and act
 * codes that identify it, plus the act's name. ActoMedicoBean fills it field by field, and
 * toString returns the name, which is what the acts combo displays.
 */
package seldavel.webservicetrayicon.accesodatos;

/**
 * A medical act of an act list, as a terminal and a professional may request it.
 */
public class ActoMedico
{
	/**
	 * Numeric codes stay at -1 until set.
	 */
	private int nCodigoTerminal = -1;
	private int nCodigoCompania = -1;
	private int nCodigoEspecialidad = -1;
	/**
	 * The professional code is text, unlike the other codes.
	 */
	private String sCodigoProf = null;
	private int nCodigoLActos = -1;
	private int nCodigoActo = -1;
	private String sNombreActo = null;

	public int getCodigoTerminal(){
		return nCodigoTerminal;
	}

	public void setCodigoTerminal(int nCodigoTerminal){
		this.nCodigoTerminal = nCodigoTerminal;
	}

	public int getCodigoCompania(){
		return nCodigoCompania;
	}

	public void setCodigoCompania(int nCodigoCompania){
		this.nCodigoCompania = nCodigoCompania;
	}

	public int getCodigoEspecialidad(){
		return nCodigoEspecialidad;
	}

	public void setCodigoEspecialidad(int nCodigoEspecialidad){
		this.nCodigoEspecialidad = nCodigoEspecialidad;
	}

	public String getCodigoProf(){
		return sCodigoProf;
	}

	public void setCodigoProf(String sCodigoProf){
		this.sCodigoProf = sCodigoProf;
	}

	public int getCodigoLActos(){
		return nCodigoLActos;
	}

	public void setCodigoLActos(int nCodigoLActos){
		this.nCodigoLActos = nCodigoLActos;
	}

	public int getCodigoActo(){
		return nCodigoActo;
	}

	public void setCodigoActo(int nCodigoActo){
		this.nCodigoActo = nCodigoActo;
	}

	public String getNombreActo(){
		return sNombreActo;
	}

	public void setNombreActo(String sNombreActo){
		this.sNombreActo = sNombreActo;
	}

	public String toString(){
		return sNombreActo;
	}
}
