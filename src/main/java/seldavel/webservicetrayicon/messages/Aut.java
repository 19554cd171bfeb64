package seldavel.webservicetrayicon.messages;

import es.chipcard.util.SerClsXMLUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import seldavel.webservicetrayicon.WSTRConstantes;

/**
 * One authorisation of a reply:
 * <Aut><response>AUTORIZADA</response><desc>…</desc><AutID>timestamp</AutID><term>…</term>
 * <numref>…</numref><FechaHora>…</FechaHora><Actos><acto>…</acto></Actos></Aut>, and where the
 * operation has them DU, Vol, urlBoleta and numFactura. A missing value reads as null.
 */
public class Aut
{
	private Element aut = null;
	private NodeList actos = null;

	Aut(Element aut){
		this.aut = aut;
		Element elActos = SerClsXMLUtils.dameElemento(aut, "Actos");
		if(elActos != null)
			actos = elActos.getElementsByTagName("acto");
	}

	/**
	 * The state: AUTORIZADA, DENEGADA, ERROR or ANULADA.
	 */
	public String getResponse(){
		return SerClsXMLUtils.dameValorEl(aut, "response");
	}

	public boolean estaAutorizada(){
		return WSTRConstantes.OP_RESPONSE_AUTORIZADA.equals(getResponse());
	}

	public boolean estaDenegada(){
		return WSTRConstantes.OP_RESPONSE_DENEGADA.equals(getResponse());
	}

	public boolean esError(){
		return WSTRConstantes.OP_RESPONSE_ERROR.equals(getResponse());
	}

	public boolean estaAnulada(){
		return WSTRConstantes.OP_RESPONSE_ANULADA.equals(getResponse());
	}

	public String getDescription(){
		return SerClsXMLUtils.dameValorEl(aut, "desc");
	}

	public int getTerminal(){
		return Msg.entero(aut, "term");
	}

	/**
	 * The authorisation's id, which with its terminal names it (an annulment sends both).
	 */
	public String getTimestamp(){
		return SerClsXMLUtils.dameValorEl(aut, "AutID");
	}

	public int getNumActos(){
		return (actos == null ? 0 : actos.getLength());
	}

	/**
	 * The code of act n, from 1; -1 when there is no such act.
	 */
	public int getActoMedico(int n){
		try{
			return Integer.parseInt(actos.item(n - 1).getTextContent().trim());
		}catch(Exception err){
			return -1;
		}
	}

	public String getDocUnico(){
		return SerClsXMLUtils.dameValorEl(aut, "DU");
	}

	public String getVolante(){
		return SerClsXMLUtils.dameValorEl(aut, "Vol");
	}

	public String getFechaHoraAut(){
		return SerClsXMLUtils.dameValorEl(aut, "FechaHora");
	}

	/**
	 * The authorisation's reference number.
	 */
	public String getNumRef(){
		return SerClsXMLUtils.dameValorEl(aut, "numref");
	}

	public String getUrlBoleta(){
		return SerClsXMLUtils.dameValorEl(aut, "urlBoleta");
	}

	public String getNumFactura(){
		return SerClsXMLUtils.dameValorEl(aut, "numFactura");
	}
}
