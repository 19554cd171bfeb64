/*
 * Checks the program's windows. One test runs the program in a second JVM to reach its listener on
 * port 9064. The others drive the toolbar, the tray window and the About box in this JVM, counting
 * showing ToolbarFrame windows through barrasEnPantalla.
 */
package seldavel.webservicetrayicon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static seldavel.webservicetrayicon.Pantallas.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * The program's start and its single-instance guard, the toolbar and the tray icon, the Ayuda
 * menu and the About box.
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
	public void laInstanciaEscuchaYTerminaConClose() throws Exception{
		// A separate JVM with this test's class path lets the program exit without ending the test
		// run; its output is discarded.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				WebServiceTrayIcon.class.getName()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		try{
			Socket socket = null;
			// Up to 300 tries 100 ms apart, about 30 seconds, for the program to open the port.
			for(int i = 0; i < 300 && socket == null; i++){
				try{
					socket = new Socket("localhost", 9064);
				}catch(IOException e){
					duerme(100);
				}
			}
			assertNotNull(socket, "No escucha en el puerto 9064");
			// What a second start sends once Si is chosen.
			PrintStream out = new PrintStream(socket.getOutputStream());
			out.println("close");
			out.close();
			// The close line must make the program exit on its own, with status 0, within 20
			// seconds.
			assertTrue(p.waitFor(20, TimeUnit.SECONDS));
			assertEquals(0, p.exitValue());
		}finally{
			// Runs even when an assertion fails, so the process can't outlive the test and keep
			// holding the port.
			p.destroyForcibly();
		}
	}

	@Test
	public void cerrarLaBarraLaOcultaHastaPulsarElIcono(){
		WebServiceTrayIcon.getInstance().showToolbarFrame();
		for(Window w : Window.getWindows())
			if(w instanceof ToolbarFrame && w.isShowing())
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		assertEquals(0, barrasEnPantalla());
		JFrame bandeja = null;
		// The tray window is found by its title; its icon label's text is the tooltip that the
		// next assertion looks for.
		for(Frame f : Frame.getFrames())
			if("Bandeja del sistema".equals(f.getTitle()))
				bandeja = (JFrame)f;
		assertNotNull(componente(bandeja, "TVS Web Service Tray Icon: TVS Web Service Tray Icon sigue iniciado"));
		Component icono = busca(bandeja.getContentPane(), JLabel.class);
		// A left-button press fires the tray icon's action listeners, which must show the bar
		// again.
		icono.dispatchEvent(new MouseEvent(icono, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
		assertEquals(1, barrasEnPantalla());
	}

	@Test
	public void mainMuestraLaBarra(){
		// The count is taken relative to before, since other tests may leave bars showing.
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
