package org.jdesktop.jdic.tray;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Stand-in for JDIC's tray icon, a host these machines lack. The icon and its tooltip are shown in a
 * small window at the top right of the screen: a left click fires the icon's action listeners, a
 * right click opens its popup menu. A balloon's text is printed and shown under the icon; a click on
 * it fires the balloon's action listeners.
 */
public class TrayIcon
{
	private JFrame ventana = new JFrame("Bandeja del sistema");
	private JLabel lblIcono = new JLabel();
	private JLabel lblGlobo = new JLabel(" ");
	private JPopupMenu popup = null;
	private Vector vListeners = new Vector();
	private Vector vBalloonListeners = new Vector();

	public TrayIcon(Icon icon, String sCaption, JPopupMenu popup){
		this.popup = popup;
		lblIcono.setIcon(icon);
		lblIcono.setText(sCaption);
		lblIcono.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent evt){
				if(SwingUtilities.isRightMouseButton(evt))
					TrayIcon.this.popup.show(lblIcono, evt.getX(), evt.getY());
				else
					avisa(vListeners, new ActionEvent(TrayIcon.this, ActionEvent.ACTION_PERFORMED, ""));
			}
		});
		lblGlobo.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent evt){
				avisa(vBalloonListeners, new ActionEvent(TrayIcon.this, ActionEvent.ACTION_PERFORMED, lblGlobo.getText()));
			}
		});
		ventana.getContentPane().add(lblIcono, BorderLayout.CENTER);
		ventana.getContentPane().add(lblGlobo, BorderLayout.SOUTH);
		ventana.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	void mostrar(){
		ventana.pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		ventana.setLocation(screen.width - ventana.getWidth() - 10, 10);
		ventana.setVisible(true);
	}

	private void avisa(Vector vDestinos, ActionEvent evt){
		for(int i = 0; i < vDestinos.size(); i++)
			((ActionListener)vDestinos.elementAt(i)).actionPerformed(evt);
	}

	public void setIconAutoSize(boolean blnAutoSize){
	}

	public void addActionListener(ActionListener l){
		vListeners.add(l);
	}

	public void setToolTip(String sTexto){
		lblIcono.setToolTipText(sTexto);
		lblIcono.setText(sTexto);
		ventana.pack();
	}

	public void setIcon(Icon icon){
		lblIcono.setIcon(icon);
	}

	public void addBalloonActionListener(ActionListener l){
		vBalloonListeners.add(l);
	}

	public void removeBalloonActionListener(ActionListener l){
		vBalloonListeners.remove(l);
	}

	public void displayMessage(String sCaption, String sTexto, int nTipo){
		System.out.println("[Globo] " + sCaption + ": " + sTexto);
		lblGlobo.setText(sCaption + ": " + sTexto);
		ventana.pack();
	}
}
