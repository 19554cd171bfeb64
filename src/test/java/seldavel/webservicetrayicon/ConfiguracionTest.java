/*
 * Drives the configuration frames as a user would: it fills their fields, calls
 * actionPerformed(null) or clicks buttons and menu items, then checks the messages through
 * esperaMensaje and what the beans read back. Each test starts from the database that
 * limpiaBaseDeDatos leaves. Helpers such as nuevoTerminal store rows straight through the beans,
 * so a test can set up a case without opening that case's frame.
 */
package seldavel.webservicetrayicon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static seldavel.webservicetrayicon.Pantallas.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import seldavel.webservicetrayicon.accesodatos.ActoMedicoBean;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitario;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;

/**
 * The configuration menu's jobs: terminals, users, companies, specialties, import and appearance;
 * and Autorizaciones before there is a terminal or a user.
 */
public class ConfiguracionTest
{
	@BeforeEach
	public void limpia() throws Exception{
		// Every test counts rows, so no test may see another's terminals or users.
		limpiaBaseDeDatos();
	}

	/**
	 * Stores a terminal through the bean, skipping NuevoTerminalFrame and its checks.
	 */
	private static void nuevoTerminal(int nNumero, boolean blnLaboratorio){
		TerminalSanitario t = new TerminalSanitario();
		t.setNumeroTerminal(nNumero);
		t.setTVA(blnLaboratorio);
		new TerminalSanitarioBean().insertInLocal(t);
	}

	@Test
	public void nuevoTerminalRechazaNumerosMalosYRepetidos(){
		NuevoTerminalFrame frm = new NuevoTerminalFrame();
		frm.jpTerminalesPanel.jtxtNumeroTerminal.setText("12a");
		// actionPerformed is called with null, so the frame's handler must not read the event.
		frm.actionPerformed(null);
		esperaMensaje("Nuevo terminal '12a' no válido");
		frm.jpTerminalesPanel.jtxtNumeroTerminal.setText("21090");
		frm.jpTerminalesPanel.jchkEsTerminalLaboratorio.setSelected(true);
		frm.actionPerformed(null);
		esperaMensaje("Nuevo terminal creado");
		// Sending the same number 21090 again must fail, leaving one stored terminal.
		frm.actionPerformed(null);
		esperaMensaje("Nuevo terminal no pudo ser creado");
		assertEquals(1, new TerminalSanitarioBean().getTerminalesSanitarios().size());
		frm.dispose();
	}

	@Test
	public void autorizacionesSinTerminalOSinUsuarioAbreSuNuevo(){
		// With no terminal the frame warns and opens NuevoTerminalFrame; with a terminal but no
		// user it warns and opens NuevoUsuarioTVSFrame. Each opened frame is closed here so the
		// next step starts clean.
		new AutorizacionesFrame();
		esperaMensaje("Es necesario configurar antes Terminales Sanitarios");
		esperaComponente(NuevoTerminalFrame.class).dispose();
		nuevoTerminal(21090, false);
		new AutorizacionesFrame();
		esperaMensaje("Es necesario configurar antes algún Usuario del TVS");
		esperaComponente(NuevoUsuarioTVSFrame.class).dispose();
	}

	@Test
	public void consultaTerminalesMuestraSiEsDeLaboratorio(){
		nuevoTerminal(21090, true);
		nuevoTerminal(21091, false);
		TerminalesFrame frm = new TerminalesFrame();
		assertEquals(2, frm.jpTerminalesPanel.getCmbImageComboTerminales().getItemCount());
		assertEquals("Si", frm.jpTerminalesPanel.jlblEsTerminalLaboratorio.getText());
		// Terminals come ordered by number, so index 1 is 21091, which was stored as not a
		// laboratory terminal.
		frm.jpTerminalesPanel.getCmbImageComboTerminales().setSelectedIndex(1);
		assertEquals("No", frm.jpTerminalesPanel.jlblEsTerminalLaboratorio.getText());
		frm.dispose();
	}

	@Test
	public void nuevoUsuarioNecesitaUnTerminal(){
		nuevoTerminal(21090, false);
		NuevoUsuarioTVSFrame frm = new NuevoUsuarioTVSFrame();
		NuevoUsuarioTVSPanel panel = busca(frm, NuevoUsuarioTVSPanel.class);
		// The spaces around the login must be trimmed, as the stored login is recepcion.
		panel.getJtxtLogin().setText(" recepcion ");
		panel.getJtxtPassword().setText("clave");
		// Before updateData this save is refused and stores nothing; after it the same fields are
		// accepted.
		frm.actionPerformed(null);
		esperaMensaje("El usuario debe estar asociado a un Terminal Sanitario");
		assertEquals(0, new UsuarioTVSBean().getUsuariosTVS().size());
		frm.updateData();
		frm.actionPerformed(null);
		esperaMensaje("Nuevo Usuario TVS almacenado");
		UsuarioTVS user = (UsuarioTVS)new UsuarioTVSBean().getUsuariosTVS().elementAt(0);
		assertEquals("recepcion", user.getLogin());
		assertEquals("clave", user.getPassword());
		assertEquals(21090, user.getTerminal().getNumeroTerminal());
		frm.dispose();
	}

	@Test
	public void consultaUsuariosYEliminarUsuario(){
		nuevoTerminal(21090, false);
		NuevoUsuarioTVSFrame nuevo = new NuevoUsuarioTVSFrame();
		// updateData loads the terminal before the save; no password is typed, yet the user is
		// stored and listed.
		nuevo.updateData();
		busca(nuevo, NuevoUsuarioTVSPanel.class).getJtxtLogin().setText("recepcion");
		nuevo.actionPerformed(null);
		nuevo.dispose();
		UsuariosTVSFrame frm = new UsuariosTVSFrame();
		UsuariosTVSPanel panel = busca(frm, UsuariosTVSPanel.class);
		assertEquals("recepcion", panel.getComboUsuarios().getSelectedItem().toString());
		assertEquals("21090", panel.getJlblNumeroTerminal().getText());
		// Deleting closes the frame and removes the only user.
		boton(frm, "Eliminar Usuario").doClick();
		assertFalse(frm.isShowing());
		assertEquals(0, new UsuarioTVSBean().getUsuariosTVS().size());
	}

	@Test
	public void consultaCompaniasYEspecialidades(){
		CompaniasSanitariasPanel companias = busca(new CompaniasSanitariasFrame(), CompaniasSanitariasPanel.class);
		// The counts and codes come from the rows limpiaBaseDeDatos leaves: index 1 is company
		// 300, and the first specialty, selected by default, has code 4.
		assertEquals(3, companias.getComboCompanias().getItemCount());
		companias.getComboCompanias().setSelectedIndex(1);
		assertEquals("Mutualidad Sanitaria General", companias.getComboCompanias().getSelectedItem().toString());
		assertEquals("300", companias.getJlblCodigoCompañia().getText());
		EspecialidadesSanitariasPanel especialidades = busca(new EspecialidadesSanitariasFrame(), EspecialidadesSanitariasPanel.class);
		assertEquals(4, especialidades.getComboEspecialidades().getItemCount());
		assertEquals("Análisis Clínicos", especialidades.getComboEspecialidades().getSelectedItem().toString());
		assertEquals("4", especialidades.getjlblCodigoEspecialidad().getText());
	}

	/**
	 * Returns the first item with exactly that text, or null if there is none; getItem gives null
	 * for entries that are not menu items, such as separators, so those are skipped.
	 */
	private static JMenuItem item(JMenu menu, String sTexto){
		for(int i = 0; i < menu.getItemCount(); i++)
			if(menu.getItem(i) != null && sTexto.equals(menu.getItem(i).getText()))
				return menu.getItem(i);
		return null;
	}

	@Test
	public void importarDatosCuentaLoAlmacenado() throws Exception{
		File xml = File.createTempFile("datos", ".xml");
		// Each section has one good row and one that the import must not store: a Prof with no
		// nombre, an LA whose espe is not a number, and an AM with code 0.
		Files.writeString(xml.toPath(), "<Datos><Profesionales>"
				+ "<Prof><code>H4444444400</code><nombre>Dra. Ruiz</nombre></Prof><Prof><code>H1</code></Prof>"
				+ "</Profesionales><ListasDeActos>"
				+ "<LA><comp>300</comp><espe>1</espe><code>1</code><nombre>Consultas</nombre></LA>"
				+ "<LA><comp>300</comp><espe>x</espe><code>2</code><nombre>Mala</nombre></LA>"
				+ "</ListasDeActos><ActosMedicos>"
				+ "<AM><ter>21090</ter><comp>300</comp><espe>1</espe><prof>H4444444400</prof><lactos>1</lactos><code>15</code><nombre>Primera consulta</nombre></AM>"
				+ "<AM><ter>21090</ter><comp>300</comp><espe>1</espe><prof>H4444444400</prof><lactos>1</lactos><code>0</code><nombre>Sin código</nombre></AM>"
				+ "</ActosMedicos></Datos>");
		JMenuItem importar = item(WebServiceTrayIcon.getInstance().createConfigurationMenu(), "Importar Datos");
		for(int nVez = 1; nVez <= 2; nVez++){
			// doClick runs on another thread so this one can wait for the chooser and answer it.
			enOtroHilo(() -> importar.doClick());
			JFileChooser fc = esperaComponente(JFileChooser.class);
			// On the event thread, where the chooser is still filling its list.
			SwingUtilities.invokeAndWait(() -> {
				fc.setSelectedFile(xml);
				fc.approveSelection();
			});
			// The second import repeats every row, so nothing more is stored.
			String sCuenta = (nVez == 1 ? "1" : "0");
			esperaMensaje("Importados " + sCuenta + " Profesionales Sanitarios");
			esperaMensaje("Importadas " + sCuenta + " Lista de Actos");
			esperaMensaje("Importados " + sCuenta + " Actos Médicos");
			// Closing the messages lets the second round's waits see only that round's messages.
			cierraMensajes();
		}
		// The act stored by the first round is found by company 300, specialty 1, list 1 and act
		// 15.
		assertEquals("Primera consulta", new ActoMedicoBean().getActoMedicoByCompAndEspeAndIDLActosAndIDActo(300, 1, 1, 15).toString());
	}

	@Test
	public void aparienciaCambiaElAspecto(){
		JMenu apariencia = (JMenu)item(WebServiceTrayIcon.getInstance().createConfigurationMenu(), "Apariencia");
		// Each item switches the look and feel at once; the SkinGel item's look reports the name
		// Liquid.
		item(apariencia, "Metal").doClick();
		assertEquals("Metal", UIManager.getLookAndFeel().getName());
		item(apariencia, "SkinGel").doClick();
		assertEquals("Liquid", UIManager.getLookAndFeel().getName());
	}
}
