/*
 * Holds a specialty's code, -1 until set, and its name, which toString returns and the specialty
 * combo displays.
 */
package seldavel.webservicetrayicon.accesodatos;

/**
 * A medical specialty, known to the platform by its code.
 */
public class EspecialidadSanitaria
{
	private int nCodigoEspecialidad = -1;
	private String sNombreEspecialidad = null;

	public int getCodigoEspecialidad(){
		return nCodigoEspecialidad;
	}

	public void setCodigoEspecialidad(int nCodigoEspecialidad){
		this.nCodigoEspecialidad = nCodigoEspecialidad;
	}

	public String getNombreEspecialidad(){
		return sNombreEspecialidad;
	}

	public void setNombreEspecialidad(String sNombreEspecialidad){
		this.sNombreEspecialidad = sNombreEspecialidad;
	}

	public String toString(){
		return sNombreEspecialidad;
	}
}
