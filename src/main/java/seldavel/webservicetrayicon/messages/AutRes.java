package seldavel.webservicetrayicon.messages;

import es.chipcard.util.SerClsXMLUtils;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The platform's reply to an authorisation or an annulment (root CCRES): the request's type of
 * operation, terminal, company, specialty, professional and act list, the card when there was one,
 * and one Aut per authorisation, e.g.
 * <CCRES><TipAut>ST</TipAut><term>21090</term><Comp>300</Comp><Espec>1</Espec><Prof>…</Prof>
 * <LActos>1</LActos><Tarjeta><num>…</num><ver>…</ver><cob>…</cob><falta>…</falta><fbaja>…</fbaja></Tarjeta>
 * <Aut>…</Aut></CCRES>.
 */
public class AutRes extends Msg
{
	private String sTexto = null;
	private Element root = null;
	private Element tarjeta = null;
	private Aut[] arrAut = null;

	AutRes(String sTexto, Element root){
		this.sTexto = sTexto;
		this.root = root;
		tarjeta = SerClsXMLUtils.dameElemento(root, "Tarjeta");
		Vector vAut = new Vector();
		for(Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
			if(n.getNodeName().equals("Aut"))
				vAut.add(new Aut((Element)n));
		arrAut = (Aut[])vAut.toArray(new Aut[0]);
	}

	public int getTypeOfMessage(){
		return TYPE_OF_MESSAGE_CCRES;
	}

	public String toString(){
		return sTexto;
	}

	/**
	 * ST, DU, VC or VM.
	 */
	public String getTipAut(){
		return SerClsXMLUtils.dameValorEl(root, "TipAut");
	}

	public int getCodigoTerminal(){
		return entero(root, "term");
	}

	public String getCodigoProfesional(){
		return SerClsXMLUtils.dameValorEl(root, "Prof");
	}

	public int getCodigoCompañia(){
		return entero(root, "Comp");
	}

	/**
	 * -1 when the reply names no specialty.
	 */
	public int getCodigoEspecialidad(){
		return entero(root, "Espec");
	}

	public int getCodigoListaActos(){
		return entero(root, "LActos");
	}

	/**
	 * How many authorisations the reply holds.
	 */
	public int getNumAut(){
		return arrAut.length;
	}

	public Aut[] getAut(){
		return arrAut;
	}

	public boolean hayTarjeta(){
		return tarjeta != null;
	}

	public String getNumeroTarjeta(){
		return valorTarjeta("num");
	}

	public String getCoberturaTarjeta(){
		return valorTarjeta("cob");
	}

	public String getVersionTarjeta(){
		return valorTarjeta("ver");
	}

	public String getFechaAltaTarjeta(){
		return valorTarjeta("falta");
	}

	public String getFechaBajaTarjeta(){
		return valorTarjeta("fbaja");
	}

	private String valorTarjeta(String sTag){
		return (tarjeta == null ? null : SerClsXMLUtils.dameValorEl(tarjeta, sTag));
	}
}
