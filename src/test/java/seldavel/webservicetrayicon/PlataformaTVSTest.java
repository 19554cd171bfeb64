/*
 * Drives the authorisation and annulment screens against the local HTTP server that plataforma()
 * starts once, and checks both the dialogs shown and the rows left in the local store. Before each
 * test configura wipes the local tables and seeds terminal 21090 with one user, one professional,
 * one act list and act 15. Actions that block on the modal card dialog run through enOtroHilo.
 * Meanwhile the test thread swipes or declines the card, then waits for the reply dialog.
 */
package seldavel.webservicetrayicon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static seldavel.webservicetrayicon.Pantallas.*;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import seldavel.webservicetrayicon.accesodatos.ActoMedico;
import seldavel.webservicetrayicon.accesodatos.ActoMedicoBean;
import seldavel.webservicetrayicon.accesodatos.AutorizacionesBean;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.ListaActosBean;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitarioBean;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitario;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;
import seldavel.webservicetrayicon.messages.AnulReq;

/**
 * Authorising and annulling from the screens, against the platform's stand-in.
 */
public class PlataformaTVSTest
{
	/**
	 * Shared by every test, so any authorisations the server keeps in memory carry over from one
	 * test to the next.
	 */
	private static String sURL;
	private AutorizacionesBean autBean = new AutorizacionesBean();

	@BeforeAll
	public static void arranca() throws Exception{
		sURL = plataforma();
	}

	/**
	 * Terminal 21090, its user (login), and act 15 that the professional may request there.
	 */
	static void configura(String sLogin) throws Exception{
		// This also disposes message dialogs left by an earlier test, so esperaMensaje can't match
		// a stale one.
		limpiaBaseDeDatos();
		TerminalSanitario t = new TerminalSanitario();
		t.setNumeroTerminal(21090);
		new TerminalSanitarioBean().insertInLocal(t);
		UsuarioTVS user = new UsuarioTVS();
		user.setLogin(sLogin);
		user.setTerminal(t);
		new UsuarioTVSBean().insertInLocal(user);
		ProfesionalSanitario prof = new ProfesionalSanitario();
		prof.setCodProfesional("H4444444400");
		prof.setNombreProfesional("Dra. Ruiz");
		new ProfesionalSanitarioBean().insertInLocal(prof);
		ListaActos la = new ListaActos();
		la.setCodigoCompania(320);
		la.setCodigoEspecialidad(4);
		la.setCodigoListaActos(1);
		la.setNombreListaActos("Análisis");
		new ListaActosBean().insertInLocal(la);
		ActoMedico acto = new ActoMedico();
		acto.setCodigoTerminal(21090);
		acto.setCodigoCompania(320);
		acto.setCodigoEspecialidad(4);
		acto.setCodigoProf("H4444444400");
		acto.setCodigoLActos(1);
		acto.setCodigoActo(15);
		acto.setNombreActo("Hemograma");
		new ActoMedicoBean().insertInLocal(acto);
	}

	@BeforeEach
	public void limpia() throws Exception{
		configura("recepcion");
	}

	/**
	 * Aceptar on a new Autorizaciones screen aimed at sDireccion; the card dialog is left open.
	 */
	private static void solicita(String sDireccion){
		AutorizacionesFrame frm = new AutorizacionesFrame();
		frm.getAutorizacionesPanel().getCmbURLService().setSelectedItem(sDireccion);
		// Runs off the test thread because Aceptar blocks while the card dialog is open; the
		// caller must then swipe or decline the card.
		enOtroHilo(() -> frm.actionPerformed(null));
	}

	/**
	 * Authorises a swiped card and returns the authorisation's timestamp.
	 */
	private String autoriza(){
		solicita(sURL);
		// The server reads the card number as the text between %B and the first '=', here
		// 6012345678, which is checked later on the stored patient.
		pasaTarjeta("%B6012345678=GARCIA LOPEZ ANA=2712?");
		String sMensaje = esperaMensaje("Operación AUTORIZADA");
		assertTrue(sMensaje.contains("Acto Médico 1:Hemograma"), sMensaje);
		assertTrue(sMensaje.contains("Código de Autorización:"), sMensaje);
		ArrayList lista = autBean.getAutorizacionesAsArrayListByTerminalAndEstado(21090, "AUTORIZADA");
		// Two AUTORIZADA rows are expected. Column 1 of the second row is the timestamp that
		// getAutorizacionByID and the Anulaciones screen take as the authorisation's key.
		assertEquals(2, lista.size());
		return ((String[])lista.get(1))[1];
	}

	@Test
	public void autorizaYGuardaLosMensajes(){
		// listFiles gives null while the folder is missing, which is counted as zero below; the
		// authorisation must add exactly two files.
		File[] arrAntes = new File("messages").listFiles();
		String sTimestamp = autoriza();
		assertEquals("6012345678", autBean.getAutorizacionByID(21090, sTimestamp).getPaciente().getTarjeta());
		assertEquals(2, new File("messages").listFiles().length - (arrAntes == null ? 0 : arrAntes.length));
	}

	/**
	 * The replies with that answer recorded in CHIPCARD_MOVIMIENTOS.
	 */
	private static int movimientos(String sRespuesta) throws Exception{
		// The database URL comes from the system property ixsano.db.url. COUNT(*) always yields
		// one row, so the result of rs.next() is not checked.
		try(Connection con = DriverManager.getConnection(System.getProperty("ixsano.db.url"), "DB_USER", "<DB_PASSWORD>");
				PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM CHIPCARD_MOVIMIENTOS WHERE RESPUESTA = ?")){
			ps.setString(1, sRespuesta);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void sinTarjetaDeniega() throws Exception{
		int nAntes = movimientos("DENEGADA");
		solicita(sURL);
		// Clicking the check box declines the card; with no card number, the server answers with
		// one DENEGADA authorisation.
		noCapturaTarjeta();
		esperaMensaje("Operación DENEGADA");
		assertEquals(2, autBean.getAutorizacionesAsArrayListByTerminalAndEstado(21090, "DENEGADA").size());
		// The count taken before the request is the baseline: exactly one new DENEGADA row must
		// reach CHIPCARD_MOVIMIENTOS.
		assertEquals(nAntes + 1, movimientos("DENEGADA"));
	}

	@Test
	public void anulaDesdeConsultaAutorizaciones(){
		autoriza();
		cierraMensajes();
		ConsultaAutorizacionesFrame frm = new ConsultaAutorizacionesFrame();
		frm.getJpAutorizacionesPanel().getCmbURLService().setSelectedItem(sURL);
		frm.getJpAutorizacionesPanel().getJTable().setRowSelectionInterval(0, 0);
		frm.actionPerformed(null);
		esperaMensaje("Operación ANULADA");
		// Row 0 may not read ANULADA yet when the message shows, so column 3 is polled up to 50 ×
		// 100 ms, about five seconds, before the assertion.
		for(int i = 0; i < 50 && !"ANULADA".equals(frm.getJpAutorizacionesPanel().getTableModel().getValueAt(0, 3)); i++)
			duerme(100);
		assertEquals("ANULADA", frm.getJpAutorizacionesPanel().getTableModel().getValueAt(0, 3));
		cierraMensajes();
		frm.getJpAutorizacionesPanel().getJTable().setRowSelectionInterval(0, 0);
		// Annulling the same row again must be refused now that it reads ANULADA.
		frm.actionPerformed(null);
		esperaMensaje("La Autorización debe estar AUTORIZADA para poder anularse");
	}

	@Test
	public void anulaDesdeAnulacionesYUnTimestampDesconocidoDaError(){
		String sTimestamp = autoriza();
		// The first pass annuls the real authorisation. The second sends a timestamp the server
		// never issued, which it answers with error 102.
		for(String sAnular : new String[]{sTimestamp, "desconocido"}){
			AnulacionesFrame frm = new AnulacionesFrame();
			frm.getAnulacionesPanel().updateData();
			frm.getAnulacionesPanel().getCmbURLService().setSelectedItem(sURL);
			frm.getAnulacionesPanel().getJtxtTimestamp().setText(sAnular);
			enOtroHilo(() -> frm.actionPerformed(null));
			noCapturaTarjeta();
		}
		// Both replies are awaited only after both requests, since esperaMensaje matches any
		// message dialog still showing.
		esperaMensaje("Operación ANULADA");
		esperaMensaje("Se ha producido el error con código 102");
	}

	@Test
	public void usuarioVacioYDireccionErroneaDanError() throws Exception{
		// An empty login makes the server answer error 101 without issuing an authorisation.
		configura("");
		solicita(sURL);
		pasaTarjeta("%B6012345678=GARCIA=2712?");
		esperaMensaje("Se ha producido el error con código 101");
		// Nothing is expected to listen on port 1 of this machine, so no reply arrives.
		solicita("http://localhost:1/seldavel/services/SerClsChipCardWSPuntoEntrada");
		pasaTarjeta("%B6012345678=GARCIA=2712?");
		esperaMensaje("No se obtuvo la respuesta a la peticion");
		assertEquals(1, autBean.getAutorizacionesAsArrayListByTerminal(21090).size());
		// The failed call is reported to the controller once.
		int[] arrAvisos = {0};
		// The one-element array lets the lambda count its calls. join waits for the client to
		// finish before the count is checked.
		new ClienteServicioWeb(new AnulReq(21090, "x", new UsuarioTVS()), s -> "" + arrAvisos[0]++,
				new URL("http://localhost:1/seldavel/services/SerClsChipCardWSPuntoEntrada")).join();
		assertEquals(1, arrAvisos[0]);
	}

	@Test
	public void easyClientDevuelveLaRespuesta() throws Exception{
		String sRespuesta = new EasyClient().enviarPeticion("<CCANUL><Usuario><login>u</login></Usuario><term>1</term>"
				+ "<AutID>x</AutID></CCANUL>", sURL);
		// AutID x was never issued, so the CCANUL branch answers with error 102.
		assertTrue(sRespuesta.startsWith("<Error><code>102</code>"), sRespuesta);
	}
}
