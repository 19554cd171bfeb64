/*
 * Drives the gui dialogs and controls directly and checks what they show, using the Pantallas
 * helpers to find buttons, wait for dialogs and sleep. The dialog tests open real windows, so they
 * need a display.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static seldavel.webservicetrayicon.Pantallas.*;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

import seldavel.webservicetrayicon.WSTRConstantes;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;

/**
 * The dialogs and controls of the gui package, used as another program would.
 */
public class GuiTest
{
	@Test
	public void automaticCloseDialogSeCierraSoloOConAceptar(){
		// A close delay of 1 must be over by the end of the 2.5 s sleep. The -1 dialog is still
		// found after 1.5 s and closes only when Aceptar is clicked, which also passes its action
		// command to the listener.
		AutomaticCloseDialog dlg = new AutomaticCloseDialog("Aviso", "breve", 1);
		assertTrue(dlg.isShowing());
		duerme(2500);
		assertFalse(dlg.isShowing());
		dlg.dispose();
		String[] arrAviso = new String[1];
		dlg = new AutomaticCloseDialog("Aviso", "uno\ndos", -1, null, JOptionPane.INFORMATION_MESSAGE,
				e -> arrAviso[0] = e.getActionCommand());
		duerme(1500);
		assertEquals("uno\ndos", esperaMensaje("dos"));
		boton(dlg, "Aceptar").doClick();
		assertFalse(dlg.isShowing());
		assertEquals("Aceptar", arrAviso[0]);
	}

	@Test
	public void detallesMuestraYOcultaLaDescripcion(){
		Detalles det = new Detalles("Error", "No se pudo enviar", "Tiempo de espera agotado");
		boton(det.getContentPane(), "Descripción »").doClick();
		// Opening the description grows the dialog from 110 to 193 pixels and fills the pane, with
		// a newline after the text; closing it empties the pane again.
		assertEquals(193, det.getHeight());
		assertEquals("Tiempo de espera agotado\n", busca(det.getContentPane(), JTextPane.class).getText());
		boton(det.getContentPane(), "« Descripción").doClick();
		assertEquals(110, det.getHeight());
		assertEquals("", busca(det.getContentPane(), JTextPane.class).getText());
	}

	@Test
	public void hiloDialogoPasaLaRespuestaAlOyente(){
		// -2 marks that no answer has come yet; the loop polls at most 50 times, 100 ms apart, and
		// clicking Si must give 0 as the event's id.
		int[] arrRespuesta = {-2};
		new hiloDialogo(null, "Atención", "¿Continuar?", JOptionPane.QUESTION_MESSAGE, e -> arrRespuesta[0] = e.getID());
		boton(esperaComponente(JOptionPane.class), "Si").doClick();
		for(int i = 0; i < 50 && arrRespuesta[0] == -2; i++)
			duerme(100);
		assertEquals(0, arrRespuesta[0]);
	}

	@Test
	public void imageComboBoxDaSuIconoYQuitaElElemento(){
		ImageComboBox cmb = new ImageComboBox();
		UsuarioTVS user = new UsuarioTVS();
		user.setLogin("recepcion");
		cmb.addItem("sin icono");
		cmb.addItem(user);
		JLabel celda = (JLabel)cmb.getRenderer().getListCellRendererComponent(new JList(), user, 1, false, false);
		assertSame(WSTRConstantes.defaultUserIcon, celda.getIcon());
		JList lista = new JList();
		// A selected row takes the list's selection background.
		assertEquals(lista.getSelectionBackground(), cmb.getRenderer().getListCellRendererComponent(lista, user, 1, true, false).getBackground());
		cmb.removeItemAt(1);
		assertEquals(1, cmb.getItemCount());
		assertEquals("sin icono", cmb.getItemAt(0));
	}

	@Test
	public void editorPoneCadaTextoEnSuLinea(){
		Editor edit = new Editor();
		edit.append("uno", Color.RED);
		edit.append("dos", Color.BLUE);
		// Each append ends its text with a newline, whatever the colour.
		assertEquals("uno\ndos\n", busca(edit, JTextPane.class).getText());
	}
}
