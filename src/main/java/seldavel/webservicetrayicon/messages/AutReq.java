/*
 * Collects everything a CCREQ request carries and writes it in a fixed order: TipAut, Usuario,
 * term, Tarjeta, Comp, Espec, Prof, LActos, Actos. Each subclass only chooses sTipAut through the
 * protected constructor. The arguments are kept as references, so the array is not copied, and
 * nothing is read until toString.
 */
package seldavel.webservicetrayicon.messages;

import seldavel.webservicetrayicon.accesodatos.ActoMedico;
import seldavel.webservicetrayicon.accesodatos.CompaniaSanitaria;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitaria;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.Paciente;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;

/**
 * An authorisation request (root CCREQ); its type of operation (ST, DU, VC or VM) is the subclass's.
 * The card goes as its track, or as the data typed by hand; missing values are left out.
 */
public abstract class AutReq extends Msg
{
	private String sTipAut = null;
	private UsuarioTVS user = null;
	private Paciente paciente = null;
	private CompaniaSanitaria comp = null;
	private EspecialidadSanitaria espe = null;
	private ProfesionalSanitario prof = null;
	private ListaActos listaActos = null;
	private ActoMedico[] arrActos = null;

	protected AutReq(String sTipAut, UsuarioTVS user, Paciente paciente, CompaniaSanitaria comp, EspecialidadSanitaria espe,
			ProfesionalSanitario prof, ListaActos listaActos, ActoMedico[] arrActos){
		this.sTipAut = sTipAut;
		this.user = user;
		this.paciente = paciente;
		this.comp = comp;
		this.espe = espe;
		this.prof = prof;
		this.listaActos = listaActos;
		this.arrActos = arrActos;
	}

	public int getTypeOfMessage(){
		return TYPE_OF_MESSAGE_CCREQ;
	}

	/**
	 * user and its terminal must be non-null, since both are read without a check; the term
	 * element always comes from the user's terminal.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer(XML_HEADER + "<CCREQ>");
		sb.append(tag("TipAut", sTipAut));
		sb.append("<Usuario>" + tag("login", user.getLogin()) + tag("pass", user.getPassword()) + "</Usuario>");
		sb.append(tag("term", user.getTerminal().getNumeroTerminal()));
		// A non-null patient always writes the Tarjeta element, even when all six values are null
		// and it ends up empty.
		if(paciente != null)
			sb.append("<Tarjeta>" + tag("pista", paciente.getPista()) + tag("num", paciente.getTarjeta())
					+ tag("ver", paciente.getVersion()) + tag("cob", paciente.getCobertura())
					+ tag("falta", paciente.getFAlta()) + tag("fbaja", paciente.getFBaja()) + "</Tarjeta>");
		if(comp != null)
			sb.append(tag("Comp", comp.getCodigoCompañia()));
		if(espe != null)
			sb.append(tag("Espec", espe.getCodigoEspecialidad()));
		if(prof != null)
			sb.append(tag("Prof", prof.getCodProfesional()));
		if(listaActos != null)
			sb.append(tag("LActos", listaActos.getCodigoListaActos()));
		// Actos is written even with no acts: a null array gives <Actos></Actos>, while acts 15
		// and 16 give <Actos><acto>15</acto><acto>16</acto></Actos>; each array element must be
		// non-null.
		sb.append("<Actos>");
		for(int i = 0; arrActos != null && i < arrActos.length; i++)
			sb.append(tag("acto", arrActos[i].getCodigoActo()));
		sb.append("</Actos></CCREQ>");
		return sb.toString();
	}
}
