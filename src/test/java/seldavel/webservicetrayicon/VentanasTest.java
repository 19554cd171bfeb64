package seldavel.webservicetrayicon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static seldavel.webservicetrayicon.Pantallas.*;

import java.awt.Window;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * The toolbar's own start, its Ayuda menu and the About box.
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
