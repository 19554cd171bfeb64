package seldavel.webservicetrayicon;

import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;

import gui.AutomaticCloseDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import plataformatvs.ServidorPlataformaTVS;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;

/**
 * Helpers of the tests: an empty local store, and the windows that the program opens.
 */
public class Pantallas
{
	private static HttpServer plataforma = null;

	/**
	 * The address of the platform's stand-in, started on a free port for all the tests.
	 */
	public static synchronized String plataforma() throws Exception{
		if(plataforma == null)
			plataforma = ServidorPlataformaTVS.arrancar(0);
		return "http://localhost:" + plataforma.getAddress().getPort() + ServidorPlataformaTVS.RUTA;
	}

	public static void limpiaBaseDeDatos() throws Exception{
		new TerminalSanitarioBean().getTerminalesSanitarios();
		try(Connection con = DriverManager.getConnection("jdbc:h2:./localdb/webservicetrayicon;AUTO_SERVER=TRUE", "sa", "");
				Statement st = con.createStatement()){
			for(String sTabla : new String[]{"AUTORIZACIONES", "ACTOS_MEDICOS", "LISTAS_ACTOS", "PROFESIONALES_SANITARIOS",
					"USUARIOS_TVS", "TERMINALES_SANITARIOS"})
				st.executeUpdate("DELETE FROM " + sTabla);
		}
		cierraMensajes();
	}

	public static void cierraMensajes(){
		for(Window w : Window.getWindows())
			if(w instanceof AutomaticCloseDialog)
				w.dispose();
	}

	/**
	 * The text of a message dialog on screen that holds sTexto, once there is one.
	 */
	public static String esperaMensaje(String sTexto){
		for(int i = 0; i < 200; i++){
			for(String s : mensajes())
				if(s.contains(sTexto))
					return s;
			duerme(100);
		}
		return fail("No se mostró '" + sTexto + "'; se muestran: " + mensajes());
	}

	public static List<String> mensajes(){
		List<String> lista = new ArrayList<String>();
		for(Window w : Window.getWindows())
			if(w instanceof AutomaticCloseDialog && w.isShowing())
				lista.add(busca(w, JTextArea.class).getText());
		return lista;
	}

	/**
	 * A component of the class, or in a window of the class, on screen once there is one. A modal
	 * dialog is then given time to start waiting, since one closed before that never returns.
	 */
	public static <T> T esperaComponente(Class<T> clase){
		for(int i = 0; i < 200; i++){
			for(Window w : Window.getWindows()){
				Object obj = (clase.isInstance(w) ? w : busca(w, clase));
				if(w.isShowing() && obj != null){
					duerme(500);
					return clase.cast(obj);
				}
			}
			duerme(100);
		}
		return fail("No se mostró " + clase.getSimpleName());
	}

	/**
	 * The first component of the class in c, depth first, or null.
	 */
	public static <T> T busca(Container c, Class<T> clase){
		for(Component hijo : c.getComponents()){
			if(clase.isInstance(hijo))
				return clase.cast(hijo);
			if(hijo instanceof Container && busca((Container)hijo, clase) != null)
				return busca((Container)hijo, clase);
		}
		return null;
	}

	public static AbstractButton boton(Container c, String sTexto){
		return (AbstractButton)componente(c, sTexto);
	}

	/**
	 * The first button or label in c that shows sTexto, or null.
	 */
	public static Component componente(Container c, String sTexto){
		for(Component hijo : c.getComponents()){
			String s = (hijo instanceof AbstractButton ? ((AbstractButton)hijo).getText()
					: hijo instanceof JLabel ? ((JLabel)hijo).getText() : null);
			if(sTexto.equals(s))
				return hijo;
			if(hijo instanceof Container && componente((Container)hijo, sTexto) != null)
				return componente((Container)hijo, sTexto);
		}
		return null;
	}

	/**
	 * Swipes a card through the card dialog that is on screen, or is about to be.
	 */
	public static void pasaTarjeta(String sPista){
		busca(esperaComponente(DialogoTarjetaSanitaria.class), JPasswordField.class).setText(sPista);
	}

	public static void noCapturaTarjeta(){
		JCheckBox chk = busca(esperaComponente(DialogoTarjetaSanitaria.class), JCheckBox.class);
		SwingUtilities.invokeLater(() -> chk.doClick());
	}

	/**
	 * For what blocks on a modal dialog, such as Aceptar before the card dialog.
	 */
	public static void enOtroHilo(Runnable r){
		new Thread(r).start();
	}

	public static void duerme(int nMilisegundos){
		try{
			Thread.sleep(nMilisegundos);
		}catch(InterruptedException e){
		}
	}
}
