package seldavel.webservicetrayicon.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import seldavel.webservicetrayicon.accesodatos.ActoMedico;
import seldavel.webservicetrayicon.accesodatos.CompaniaSanitaria;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitaria;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.Paciente;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitario;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;

public class MensajesTest
{
	private static UsuarioTVS usuario(){
		TerminalSanitario t = new TerminalSanitario();
		t.setNumeroTerminal(21090);
		UsuarioTVS user = new UsuarioTVS();
		user.setLogin("recepcion");
		user.setPassword("a<b");
		user.setTerminal(t);
		return user;
	}

	@Test
	public void soloTarjetaYAnulacionSeEscriben(){
		Paciente p = new Paciente();
		p.setPista("%B6012345678=GARCIA=2712?");
		CompaniaSanitaria comp = new CompaniaSanitaria();
		comp.setCodigoCompañia(300);
		EspecialidadSanitaria espe = new EspecialidadSanitaria();
		espe.setCodigoEspecialidad(1);
		ProfesionalSanitario prof = new ProfesionalSanitario();
		prof.setCodProfesional("H4444444400");
		ListaActos la = new ListaActos();
		la.setCodigoListaActos(1);
		ActoMedico acto = new ActoMedico();
		acto.setCodigoActo(15);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CCREQ><TipAut>ST</TipAut>"
				+ "<Usuario><login>recepcion</login><pass>a&lt;b</pass></Usuario><term>21090</term>"
				+ "<Tarjeta><pista>%B6012345678=GARCIA=2712?</pista></Tarjeta><Comp>300</Comp><Espec>1</Espec>"
				+ "<Prof>H4444444400</Prof><LActos>1</LActos><Actos><acto>15</acto></Actos></CCREQ>",
				new SoloTarjeta(usuario(), p, comp, espe, prof, la, new ActoMedico[]{acto}).toString());
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CCANUL><Usuario><login>recepcion</login>"
				+ "<pass>a&lt;b</pass></Usuario><term>21090</term><AutID>20261217-1</AutID></CCANUL>",
				new AnulReq(21090, "20261217-1", usuario()).toString());
	}

	@Test
	public void respuestaSeLee() throws Exception{
		String sTexto = "<CCRES><TipAut>ST</TipAut><term>21090</term><Comp>300</Comp><Espec>1</Espec><Prof>H4</Prof>"
				+ "<LActos>1</LActos><Tarjeta><num>6012345678</num><ver>2</ver><cob>A</cob><falta></falta><fbaja></fbaja></Tarjeta>"
				+ "<Aut><response>AUTORIZADA</response><desc>Operación autorizada</desc><AutID>T-1</AutID><term>21090</term>"
				+ "<numref>7</numref><FechaHora>17/12/2026 10:00:00</FechaHora><Actos><acto>15</acto><acto>16</acto></Actos></Aut>"
				+ "<Aut><response>DENEGADA</response><desc>No</desc><AutID>T-2</AutID><term>21090</term><Actos></Actos></Aut></CCRES>";
		AutRes res = (AutRes)Msg.createMsgFromString(sTexto);
		assertEquals(Msg.TYPE_OF_MESSAGE_CCRES, res.getTypeOfMessage());
		assertEquals(sTexto, res.toString());
		assertEquals("ST", res.getTipAut());
		assertEquals(300, res.getCodigoCompañia());
		assertEquals("H4", res.getCodigoProfesional());
		assertTrue(res.hayTarjeta());
		assertEquals("6012345678", res.getNumeroTarjeta());
		assertEquals("2", res.getVersionTarjeta());
		assertEquals(2, res.getNumAut());
		Aut aut = res.getAut()[0];
		assertTrue(aut.estaAutorizada());
		assertEquals("T-1", aut.getTimestamp());
		assertEquals(21090, aut.getTerminal());
		assertEquals("7", aut.getNumRef());
		assertEquals(2, aut.getNumActos());
		assertEquals(16, aut.getActoMedico(2));
		assertEquals(-1, aut.getActoMedico(3));
		assertNull(aut.getNumFactura());
		assertTrue(res.getAut()[1].estaDenegada());
		assertFalse(res.getAut()[1].estaAutorizada());
		assertNull(res.getAut()[1].getNumRef());
	}

	@Test
	public void errorSeLee() throws Exception{
		Error err = (Error)Msg.createMsgFromString("<Error><code>101</code><desc>Usuario del TVS no válido</desc></Error>");
		assertEquals(Msg.TYPE_OF_MESSAGE_ERROR, err.getTypeOfMessage());
		assertEquals("101", err.getErrorCode());
		assertEquals("Usuario del TVS no válido", err.getErrorDescription());
	}
}
