/*
 * Holds a company's code, -1 until set, and its name, which toString returns for the company combo
 * to display.
 */
package seldavel.webservicetrayicon.accesodatos;

/**
 * A health insurance company, known to the platform by its code.
 */
public class CompaniaSanitaria
{
	private int nCodigoCompañia = -1;
	private String sNombreCompañia = null;

	public int getCodigoCompañia(){
		return nCodigoCompañia;
	}

	public void setCodigoCompañia(int nCodigoCompañia){
		this.nCodigoCompañia = nCodigoCompañia;
	}

	public String getNombreCompañia(){
		return sNombreCompañia;
	}

	public void setNombreCompañia(String sNombreCompañia){
		this.sNombreCompañia = sNombreCompañia;
	}

	public String toString(){
		return sNombreCompañia;
	}
}
