/*
 * Holds one row of LISTAS_ACTOS: the company and specialty it belongs to, its own code and its
 * name, which toString returns for the act-list combo to display.
 */
package seldavel.webservicetrayicon.accesodatos;

/**
 * A list of medical acts that a company covers for a specialty.
 */
public class ListaActos
{
	private int nCodigoCompania = -1;
	private int nCodigoEspecialidad = -1;
	/**
	 * A list is identified by company, specialty and this code together, both in ListaActosBean
	 * and when the panel loads the acts.
	 */
	private int nCodigoListaActos = -1;
	private String sNombreListaActos = null;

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

	public int getCodigoListaActos(){
		return nCodigoListaActos;
	}

	public void setCodigoListaActos(int nCodigoListaActos){
		this.nCodigoListaActos = nCodigoListaActos;
	}

	public String getNombreListaActos(){
		return sNombreListaActos;
	}

	public void setNombreListaActos(String sNombreListaActos){
		this.sNombreListaActos = sNombreListaActos;
	}

	public String toString(){
		return sNombreListaActos;
	}
}
