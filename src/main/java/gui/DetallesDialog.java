/*
 * Shows an error in a non-modal dialog owned by a JFrame, with an icon and the error text, an
 * Aceptar button that disposes the dialog and a Descripción button that switches between a
 * 110-pixel and a 200-pixel height, passing the message to the Editor in red when it grows. The
 * two constructors taking error and message run initialize, which lazily builds components cached
 * in the ivj fields, places them by absolute bounds and wires both buttons to actionPerformed. The
 * caller still has to make the dialog visible. setAutomaticClose starts a thread whose run
 * disposes the dialog on the event thread after the given seconds.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DetallesDialog extends JDialog implements Runnable,ActionListener {
	private JButton ivjAceptar = null;
	private JButton ivjDescripcion = null;
	private JLabel ivjEtiqueta = null;
	private JPanel ivjJInternalFrameContentPane = null;
	private JPanel ivjPanel = null;
	private Editor edit = new Editor();
	String mensaje = new String();
	String error = new String();
	Toolkit t = Toolkit.getDefaultToolkit();
	Icon icono = (Icon)UIManager.get("OptionPane.errorIcon");
	private Thread objThread = null;
	/**
	 * These are the seconds run waits; setAutomaticClose stores them before it starts the thread.
	 */
	private int intNumeroSegundos = -1;
	
	public DetallesDialog(JFrame f,String strTitle,String error,String mensaje) {
		this(f,strTitle,error,mensaje,null);
	}

	public DetallesDialog(JFrame f,String strTitle,String error,String mensaje,Icon icon) {
		super(f,strTitle);

		this.mensaje = mensaje;
		this.error = error;
		// A given icon replaces the error icon. It must be set before initialize, because
		// getEtiqueta reads icono only when it first builds the label.
		if(icon != null)
			icono = icon;
		
		initialize();
	}
	
	public DetallesDialog(JFrame f,String title, boolean resizable) {
		super(f,title);
		this.setResizable(resizable);
	}
	
	public DetallesDialog(JFrame f,String title, boolean resizable, boolean closable) {
		super(f,title);
		this.setResizable(resizable);
	}
	
	public DetallesDialog(JFrame f,String title, boolean resizable, boolean closable, boolean maximizable) {
		super(f,title);
		this.setResizable(resizable);
	}
	
	public DetallesDialog(JFrame f,String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(f,title);
		this.setResizable(resizable);
	}
	
	public static void centerDialog(Window frame){

		// The window's current size is used, so call this after sizing: a 317x110 window on a
		// 1920x1080 screen goes to 960-158 = 802 and 540-55 = 485.
		Dimension dialogSize = frame.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		frame.setLocation(screenSize.width / 2 - dialogSize.width / 2,
				screenSize.height / 2 - dialogSize.height / 2);
	}
	
	public void aceptar_ActionPerformed(ActionEvent actionEvent) {
		try {
			this.dispose();
		}catch ( Exception pve ) {}

		return;
	}
	
	public void setAutomaticClose(int intSeconds){
		
		intNumeroSegundos = intSeconds;
		// Each call starts another thread, and whichever thread finishes first disposes the
		// dialog.
		objThread = new Thread(this);
		objThread.start();
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getAceptar()) connEtoC2(e);
		if (e.getSource() == getDescripcion()) connEtoC3(e);
		return;
	}
	
	private void connEtoC2(ActionEvent arg1) {
		try {
			aceptar_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC3(ActionEvent arg1) {
		try {
			descripcion_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	public void descripcion_ActionPerformed(ActionEvent actionEvent) {
		// Any height below 200 counts as collapsed, so a height the window system adjusted still
		// expands: below 200 the dialog grows to 200 and adds the message, and at 200 or more it
		// shrinks to 110 and calls edit.remove().
		if (getSize().height < 200) {
			ivjDescripcion.setText( "« Descripción" );
			setSize( getSize().width, 200 );
			edit.append( mensaje, Color.RED );
		}
		else {
			ivjDescripcion.setText( "Descripción »" );
			setSize( getSize().width, 110 );
			edit.remove();
		}
		
		// The dialog is laid out again and repainted so the new size and the editor content show
		// at once.
		this.validate();
		this.repaint();
		return;
	}
	
	public JButton getAceptar() {
		if ( ivjAceptar == null ) {
			try {
				ivjAceptar = new JButton();
				ivjAceptar.setName("Aceptar");
				ivjAceptar.setText("Aceptar");
				ivjAceptar.setBounds( 33, 56, 85, 17 );
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAceptar;
	}
	
	private JButton getDescripcion() {
		if ( ivjDescripcion == null ) {
			try {
				ivjDescripcion = new JButton();
				ivjDescripcion.setName("Descripcion");
				ivjDescripcion.setText("Descripción »");
				ivjDescripcion.setBounds( 170, 56, 115, 17 );
				ivjDescripcion.setActionCommand("Descripcion");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDescripcion;
	}
	
	private JLabel getEtiqueta() {
		if ( ivjEtiqueta == null ) {
			try {
				ivjEtiqueta = new JLabel();
				ivjEtiqueta.setName("Etiqueta");
				ivjEtiqueta.setIcon(icono);
				ivjEtiqueta.setText(error);
				ivjEtiqueta.setBounds( 15, 14, 258, 28 );
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEtiqueta;
	}
	
	public JPanel getJInternalFrameContentPane() {
		if ( ivjJInternalFrameContentPane == null ) {
			try {
				ivjJInternalFrameContentPane = new JPanel();
				ivjJInternalFrameContentPane.setName("JInternalFrameContentPane");
				ivjJInternalFrameContentPane.setLayout( null );

				// The field is assigned above, so these nested calls return the cached pane
				// instead of recursing; the names passed have no effect under the null layout.
				getJInternalFrameContentPane().add(getAceptar(), getAceptar().getName());
				getJInternalFrameContentPane().add(getEtiqueta(), getEtiqueta().getName());
				getJInternalFrameContentPane().add(getPanel(), getPanel().getName());
				getJInternalFrameContentPane().add(getDescripcion(), getDescripcion().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJInternalFrameContentPane;
	}

	private JPanel getPanel() {
		if ( ivjPanel == null ) {
			try {
				ivjPanel = new JPanel();
				ivjPanel.setName("Panel");
				ivjPanel.setLayout( new BorderLayout() );
				ivjPanel.setBounds( 12, 91, 282, 50 );

				ivjPanel.add( "Center", edit );
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel;
	}

	/**
	 * Empty body: a Throwable caught in a getter or a connEtoC method ends here, and the getter
	 * then returns whatever its field holds.
	 */
	private void handleException(Throwable exception) {}

	private void initConnections(){
		getAceptar().addActionListener(this);
		getDescripcion().addActionListener(this);
	}

	private void initialize(){
		setName("Detalles");
		// On a 1920x1080 screen this gives x (1920-317)/2 = 801 and y 485, one pixel left of where
		// centerDialog would put the same window.
		setBounds( (t.getScreenSize().width - 317)/2, (t.getScreenSize().height - 110)/2, 317, 110);
		setContentPane(getJInternalFrameContentPane());
		initConnections();
	}

	public void run() {
		
		try{
			// Seconds become milliseconds, so 3 gives 3000. A negative value makes sleep throw
			// IllegalArgumentException, which is caught, and the dialog closes at once. Above
			// 2147483 seconds the int product wraps: 2147484 gives -2147483296 and the same
			// immediate close.
			Thread.sleep(intNumeroSegundos * 1000);
		}catch(Exception e){}

		// Disposed on the event thread.
		javax.swing.SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				dispose();
			}
		});
	}
	
}
