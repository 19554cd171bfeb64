/*
 * Shows an error as an internal frame, with an icon and the error text at the top, an Aceptar
 * button that closes the frame and a Descripción button that switches between a 110-pixel and a
 * 193-pixel height, passing the message to the Editor in red when it grows. Components are built
 * lazily by getters that cache them in the ivj fields, and they are placed by absolute bounds on a
 * pane with no layout manager. Only the three-string constructor runs initialize, which builds
 * that pane and wires both buttons to actionPerformed.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class Detalles extends JInternalFrame implements ActionListener {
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
	
	public Detalles(String strTitle,String error,String mensaje) {
		// The title is always "Error"; mensaje and error are stored before initialize because the
		// label built there and the toggle both read them.
		super("Error");

		this.mensaje = mensaje;
		this.error = error;
		
		initialize();
	}
	
	public Detalles(String title, boolean resizable) {
		super(title, resizable);
	}
	
	public Detalles(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
	}
	
	public Detalles(String title, boolean resizable, boolean closable, boolean maximizable) {
		super(title, resizable, closable, maximizable);
	}
	
	public Detalles(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
	}
	
	public void aceptar_ActionPerformed(ActionEvent actionEvent) {
		// setClosed throws PropertyVetoException when a vetoable listener refuses, and the frame
		// then stays open.
		try { setClosed( true ); } catch ( PropertyVetoException pve ) {};
		return;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Each getter returns its cached button, so the source test matches the same instances
		// that initConnections registered.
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
		// The collapsed state is recognised only by the exact height 110 set in initialize: from
		// 110 the frame grows to 193 and adds the message, and any other height, such as 193,
		// shrinks it back to 110 and calls edit.remove().
		if (getSize().height == 110) {
			ivjDescripcion.setText( "« Descripción" );
			setSize( getSize().width, 193 );
			edit.append( mensaje, Color.RED );
		}
		else {
			ivjDescripcion.setText( "Descripción »" );
			setSize( getSize().width, 110 );
			edit.remove();
		}
		
		return;
	}
	
	private JButton getAceptar() {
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
	
	private JPanel getJInternalFrameContentPane() {
		if ( ivjJInternalFrameContentPane == null ) {
			try {
				ivjJInternalFrameContentPane = new JPanel();
				ivjJInternalFrameContentPane.setName("JInternalFrameContentPane");
				ivjJInternalFrameContentPane.setLayout( null );

				// The field is assigned above, so these nested calls return the cached pane
				// instead of recursing; the name passed with each component has no effect under
				// the null layout.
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
				// At y 91 and 50 pixels high, most of this panel lies below the bottom of a
				// 110-pixel frame, and the 193 height makes room for it.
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

	private void initConnections() {
		getAceptar().addActionListener(this);
		getDescripcion().addActionListener(this);
	}

	private void initialize() {
		setName("Detalles");
		// The position comes from the screen size: on a 1920x1080 screen x is (1920-317)/2 = 801
		// and y is (1080-110)/2 = 485.
		setBounds( (t.getScreenSize().width - 317)/2, (t.getScreenSize().height - 110)/2, 317, 110);
		setContentPane(getJInternalFrameContentPane());
		initConnections();
	}
	
}
