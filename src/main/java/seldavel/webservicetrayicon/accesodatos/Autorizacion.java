/*
 * Carries one authorisation between the reply, the local store and the screens. AutorizacionesBean
 * writes each field to its column and reads it back, rebuilding the Paciente from the card columns
 * only when a card was stored.
 */
package seldavel.webservicetrayicon.accesodatos;

/**
 * An authorisation as the platform answered it, kept in the local table AUTORIZACIONES; the names
 * are its columns'. The patient is set only when the reply carried a card.
 */
public class Autorizacion
{
	/**
	 * The operation type, stored as text.
	 */
	private String TIPOOPERACION = null;
	/**
	 * The patient's card, coverage, version and two dates fill the TARJETA, COBERTURA, VERSION,
	 * FALTA and FBAJA columns; when this is null, an empty Paciente supplies them on insert.
	 */
	private Paciente paciente = null;
	/**
	 * Together with ID_TIMESTAMP, this identifies the row in the lookups and updates of
	 * AutorizacionesBean.
	 */
	private int ID_TER = 0;
	private String ID_TIMESTAMP = null;
	/**
	 * The state is the field the state filter of AutorizacionesBean matches on, and besides
	 * DESCRIPCION it is the only field that updateInLocal changes.
	 */
	private String ESTADO = null;
	private String DESCRIPCION = null;
	private String ID_PROF = null;
	/**
	 * Numeric codes default to 0 here, not to -1 as in the other data classes, and a NULL column
	 * also reads back as 0.
	 */
	private int ID_COMP = 0;
	private int ID_ESPE = 0;
	private int ID_LACTOS = 0;
	/**
	 * Three act slots; any slot left unset stays 0.
	 */
	private int ID_ACTO1 = 0;
	private int ID_ACTO2 = 0;
	private int ID_ACTO3 = 0;
	private String DU = null;
	private String VOL = null;
	private String FECHAHORAAUT = null;
	private String NUMREF = null;
	private String URLBOLETA = null;
	private String NUMFACTURA = null;

	public String getTIPOOPERACION(){
		return TIPOOPERACION;
	}

	public void setTIPOOPERACION(String TIPOOPERACION){
		this.TIPOOPERACION = TIPOOPERACION;
	}

	public Paciente getPaciente(){
		return paciente;
	}

	public void setPaciente(Paciente paciente){
		this.paciente = paciente;
	}

	public int getID_TER(){
		return ID_TER;
	}

	public void setID_TER(int ID_TER){
		this.ID_TER = ID_TER;
	}

	public String getID_TIMESTAMP(){
		return ID_TIMESTAMP;
	}

	public void setID_TIMESTAMP(String ID_TIMESTAMP){
		this.ID_TIMESTAMP = ID_TIMESTAMP;
	}

	public String getESTADO(){
		return ESTADO;
	}

	public void setESTADO(String ESTADO){
		this.ESTADO = ESTADO;
	}

	public String getDESCRIPCION(){
		return DESCRIPCION;
	}

	public void setDESCRIPCION(String DESCRIPCION){
		this.DESCRIPCION = DESCRIPCION;
	}

	public String getID_PROF(){
		return ID_PROF;
	}

	public void setID_PROF(String ID_PROF){
		this.ID_PROF = ID_PROF;
	}

	public int getID_COMP(){
		return ID_COMP;
	}

	public void setID_COMP(int ID_COMP){
		this.ID_COMP = ID_COMP;
	}

	public int getID_ESPE(){
		return ID_ESPE;
	}

	public void setID_ESPE(int ID_ESPE){
		this.ID_ESPE = ID_ESPE;
	}

	public int getID_LACTOS(){
		return ID_LACTOS;
	}

	public void setID_LACTOS(int ID_LACTOS){
		this.ID_LACTOS = ID_LACTOS;
	}

	public int getID_ACTO1(){
		return ID_ACTO1;
	}

	public void setID_ACTO1(int ID_ACTO1){
		this.ID_ACTO1 = ID_ACTO1;
	}

	public int getID_ACTO2(){
		return ID_ACTO2;
	}

	public void setID_ACTO2(int ID_ACTO2){
		this.ID_ACTO2 = ID_ACTO2;
	}

	public int getID_ACTO3(){
		return ID_ACTO3;
	}

	public void setID_ACTO3(int ID_ACTO3){
		this.ID_ACTO3 = ID_ACTO3;
	}

	public String getDU(){
		return DU;
	}

	public void setDU(String DU){
		this.DU = DU;
	}

	public String getVOL(){
		return VOL;
	}

	public void setVOL(String VOL){
		this.VOL = VOL;
	}

	public String getFECHAHORAAUT(){
		return FECHAHORAAUT;
	}

	public void setFECHAHORAAUT(String FECHAHORAAUT){
		this.FECHAHORAAUT = FECHAHORAAUT;
	}

	public String getNUMREF(){
		return NUMREF;
	}

	public void setNUMREF(String NUMREF){
		this.NUMREF = NUMREF;
	}

	public String getURLBOLETA(){
		return URLBOLETA;
	}

	public void setURLBOLETA(String URLBOLETA){
		this.URLBOLETA = URLBOLETA;
	}

	public String getNUMFACTURA(){
		return NUMFACTURA;
	}

	public void setNUMFACTURA(String NUMFACTURA){
		this.NUMFACTURA = NUMFACTURA;
	}
}
