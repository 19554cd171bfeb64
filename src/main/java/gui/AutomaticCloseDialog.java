package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Non-modal dialog with a message and an accept button that closes itself when the button is
 * pressed or when the given number of seconds has passed.
 */
public class AutomaticCloseDialog extends JDialog implements ActionListener,Runnable {

	private int intNumeroSegundos = 5;
	private Thread objThread = null;
	private ActionListener listener = null;

	public AutomaticCloseDialog(String strTitle,String strMensaje, int intNumeroSegundos){

		super();
		this.setUndecorated(false);
		this.setSize(320, 150);
		this.intNumeroSegundos = intNumeroSegundos;
		this.setTitle(strTitle);
		getContentPane().setLayout(null);

		JLabel label = new JLabel(strMensaje);
		label.setBounds(40, 40, 300, 20);
		getContentPane().add(label);

		JButton btnAceptar = new JButton("Aceptar");
		btnAceptar.setActionCommand("Aceptar");
		btnAceptar.addActionListener(this);
		btnAceptar.setBounds(115, 80, 90, 20);
		getContentPane().add(btnAceptar);

		objThread = new Thread(this);
		this.validate();
		// Centering reads the current size, so it must come after setSize above.
		centerOnScreen(this);

		// The timer starts just before the dialog is shown, so the countdown covers the time it is
		// on screen.
		objThread.start();
		this.show();
	}

	public AutomaticCloseDialog(String strTitle,String strMensaje, int intNumeroSegundos, JFrame parent, int intMessageType){
		this(strTitle,strMensaje,intNumeroSegundos,parent,intMessageType,null);
	}

	/**
	 * Owned by parent, with the message type's icon and every line of the message. The listener,
	 * if any, is told of Aceptar. A negative number of seconds keeps the dialog open until Aceptar.
	 */
	public AutomaticCloseDialog(String strTitle,String strMensaje, int intNumeroSegundos, JFrame parent, int intMessageType, ActionListener listener){

		super(parent);
		this.intNumeroSegundos = intNumeroSegundos;
		this.listener = listener;
		this.setTitle(strTitle);
		JPanel panel = new JPanel(new BorderLayout(15, 15));
		panel.setBorder(new EmptyBorder(15, 15, 10, 15));
		panel.add(new JLabel(UtilGUI.getIconForType(intMessageType)), BorderLayout.WEST);
		JTextArea txtMensaje = new JTextArea(strMensaje);
		txtMensaje.setEditable(false);
		txtMensaje.setOpaque(false);
		txtMensaje.setFocusable(false);
		panel.add(txtMensaje, BorderLayout.CENTER);

		JButton btnAceptar = new JButton("Aceptar");
		btnAceptar.setActionCommand("Aceptar");
		btnAceptar.addActionListener(this);
		JPanel jpButtons = new JPanel();
		jpButtons.add(btnAceptar);
		panel.add(jpButtons, BorderLayout.SOUTH);
		setContentPane(panel);
		pack();
		// Centred by location alone: setting the bounds again would fix the outer size to the
		// insets guessed before the window manager frames the dialog, cutting the message when the
		// real frame is larger.
		setLocationRelativeTo(null);

		if(intNumeroSegundos >= 0){
			objThread = new Thread(this);
			objThread.start();
		}
		this.show();
	}

	public void actionPerformed(ActionEvent e) {

		this.hide();
		this.dispose();
		if(listener != null)
			listener.actionPerformed(e);
	}

	public static void centerOnScreen(javax.swing.JDialog dialog){

		if(dialog == null) return;

		Dimension dimFrame = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDialog = dialog.getSize();

		int distanceWidth = dimFrame.width - dimDialog.width;
		distanceWidth /= 2;
		int distanceHeight = dimFrame.height - dimDialog.height;
		distanceHeight /= 2;

		dialog.setBounds (distanceWidth, distanceHeight,
				dimDialog.width, dimDialog.height);
	}

	public void run() {

		try{
			// Seconds are turned into milliseconds. A negative value makes sleep throw, and the
			// dialog then closes at once (the constructors with a parent start no timer for it).
			Thread.sleep(intNumeroSegundos * 1000);
		}catch(Exception e){}

		// Closed on the event thread.
		javax.swing.SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				dispose();
			}
		});
	}
}
