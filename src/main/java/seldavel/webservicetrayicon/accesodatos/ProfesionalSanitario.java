package seldavel.webservicetrayicon.accesodatos;

/**
 * A health professional, known to the platform by a code such as a NIF.
 */
public class ProfesionalSanitario
{
	private String sCodProfesional = null;
	private String sNombreProfesional = null;

	public String getCodProfesional(){
		return sCodProfesional;
	}

	public void setCodProfesional(String sCodProfesional){
		this.sCodProfesional = sCodProfesional;
	}

	public String getNombreProfesional(){
		return sNombreProfesional;
	}

	public void setNombreProfesional(String sNombreProfesional){
		this.sNombreProfesional = sNombreProfesional;
	}

	public String toString(){
		return sNombreProfesional;
	}
}
