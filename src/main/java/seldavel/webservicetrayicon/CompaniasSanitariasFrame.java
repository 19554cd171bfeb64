/*
 * Shows the list of health companies in a CompaniasSanitariasPanel above an Aceptar button. The
 * constructor does all the work: it loads the companies into the panel, sizes the window, shows it
 * and centres it. The button then hides and disposes the window.
 */
package seldavel.webservicetrayicon;

import gui.UtilGUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Frame con el panel donde se muestra la lista de Compañías Sanitarias
 *
 */
public class CompaniasSanitariasFrame extends JFrame{

	/**
	 * Created with the field, so it already exists when init places it in the first grid row.
	 */
	private CompaniasSanitariasPanel jpCompaniasPanel = new CompaniasSanitariasPanel();
	private JButton btnAceptar = null;

	public CompaniasSanitariasFrame(){
		super();
		setTitle("Compañias Sanitarias");
		init();
	}
	
	private void init(){
		getContentPane().setLayout(new BorderLayout());
		JPanel pn = new JPanel();
		pn.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
		pn.add(jpCompaniasPanel, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy ++;
		JPanel jpButtons = new JPanel();
		jpButtons.setLayout(new FlowLayout());
		jpButtons.add(getButtonAceptar()); 
		pn.add(jpButtons,gridBagConstraints);
		getContentPane().add(pn,BorderLayout.CENTER);
		// The panel is filled before pack, so the window is sized around the loaded combo entries.
		jpCompaniasPanel.update();
		pack();	
		show();	
		// Centring comes after pack, once the window has its final size.
		UtilGUI.centerOnScreen(this);
	}
	
	/**
	 * Builds the button on the first call and returns the same instance on every later call.
	 */
	private JButton getButtonAceptar(){
		if(this.btnAceptar==null){
			this.btnAceptar = new JButton();
			btnAceptar.setText("Aceptar");
			btnAceptar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("aceptar32.gif")));
			btnAceptar.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					setVisible(false);
					dispose();
				}	
			});
		}
		return this.btnAceptar;
	}
}
