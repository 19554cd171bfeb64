package seldavel.webservicetrayicon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static seldavel.webservicetrayicon.Pantallas.*;

import gui.AutomaticCloseDialog;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/**
 * The toolbar's own start, its Ayuda menu, the About box and the program's message dialog.
 */
public class VentanasTest
{
	private static int barrasEnPantalla(){
		int n = 0;
		for(Window w : Window.getWindows())
			if(w instanceof ToolbarFrame && w.isShowing())
				n++;
		return n;
	}

	@Test
	public void dialogoSinSegundosEsperaAAceptar(){
		String[] arrAviso = new String[1];
		AutomaticCloseDialog dlg = new AutomaticCloseDialog("Aviso", "uno\ndos", -1, null, JOptionPane.INFORMATION_MESSAGE,
				e -> arrAviso[0] = e.getActionCommand());
		duerme(1500);
		assertTrue(dlg.isShowing());
		assertEquals("uno\ndos", esperaMensaje("dos"));
		boton(dlg, "Aceptar").doClick();
		assertFalse(dlg.isShowing());
		assertEquals("Aceptar", arrAviso[0]);
		dlg = new AutomaticCloseDialog("Aviso", "breve", 0, null, JOptionPane.INFORMATION_MESSAGE);
		duerme(1500);
		assertFalse(dlg.isShowing());
	}

	@Test
	public void mainMuestraLaBarra(){
		int nAntes = barrasEnPantalla();
		ToolbarFrame.main(new String[0]);
		assertEquals(nAntes + 1, barrasEnPantalla());
	}

	@Test
	public void ayudaAbreAcercaDeQueSeCierra(){
		ToolbarFrame barra = new ToolbarFrame();
		barra.setVisible(true);
		boton(barra, "Ayuda").doClick();
		((JMenuItem)barra.jpopupAyuda.getComponent(0)).doClick();
		AboutBox box = esperaComponente(AboutBox.class);
		assertNotNull(componente(box, "Versión " + WebServiceTrayIcon.VERSION));
		boton(box, "Cerrar").doClick();
		assertFalse(box.isDisplayable());
		barra.dispose();
	}
}
