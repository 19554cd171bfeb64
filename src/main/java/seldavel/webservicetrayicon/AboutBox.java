/*
 * Shows an undecorated about window whose background is an image held in a label, with the product
 * name, the version from WebServiceTrayIcon.VERSION and a Cerrar button laid over part of it. The
 * button and the window-closing event both dispose the frame.
 */
package seldavel.webservicetrayicon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialogo de Informacion de la interface grafica
 */
public class AboutBox extends JFrame
{
	/** Imagen de fondo */
	public static final ImageIcon fondo= new ImageIcon(WebServiceTrayIcon.loadImage("acercade02.gif"));
	
	/**
	 * Construye el diálogo
	 */
	public AboutBox()
	{		
		// The frame has no title bar, so it is closed by its Cerrar button, the window listener or
		// code.
		super("Acerca de");
		setUndecorated(true);
		JLabel panel = new JLabel();
		panel.setIcon(fondo);
		panel.setSize(new Dimension(fondo.getIconWidth(), fondo.getIconHeight()));
		// With no layout manager, the container keeps the absolute bounds set below. This places
		// the text and button at x 195, y 15, in a 185 by 220 area over the image.
		panel.setLayout(null);
		final JPanel container = new JPanel();
		container.setBounds(195,15,185,220);
		panel.add(container);
		container.setLayout(new BorderLayout());
		final JPanel txt = new JPanel();
		txt.setLayout(new GridLayout(0, 1));
		txt.add(new JLabel("<html>TVS Web Service<br>Tray Icon</html>"));
		txt.add(new JLabel("Versión " + WebServiceTrayIcon.VERSION));
		container.add(txt, BorderLayout.CENTER);
		JButton btnCerrar = new JButton("Cerrar");
		btnCerrar.addActionListener(new CloseListener());
		container.add(btnCerrar, BorderLayout.SOUTH);
		addWindowListener(new CloseWindowListener());
		container.setBorder(new EmptyBorder(4, 4, 4, 4));
		setContentPane(panel);
		panel.validate();
		// The label is the content pane, so pack sizes the frame from the label's preferred size,
		// which its icon sets.
		pack();
	}

	private class CloseListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			dispose();
		}
	}

	private class CloseWindowListener extends WindowAdapter
	{
		public void windowClosing(WindowEvent evt)
		{
			dispose();
		}
	}

}
