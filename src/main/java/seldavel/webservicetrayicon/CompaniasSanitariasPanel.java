/*
 * Lets the user pick a health company by name from an image combo and shows that company's code
 * beside it. update clears the combo and reloads every company from CompaniaSanitariaBean.
 * Choosing an entry fires the combo's action listener, which writes the selected company's code
 * into the label. showOn queues the same reload to run later on the Swing event thread, and
 * showOff does nothing.
 */
package seldavel.webservicetrayicon;

import gui.ImageComboBox;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import seldavel.webservicetrayicon.accesodatos.CompaniaSanitaria;
import seldavel.webservicetrayicon.accesodatos.CompaniaSanitariaBean;

public class CompaniasSanitariasPanel extends JPanel{
	
	private JPanel jpPrincipal = new JPanel();
	/**
	 * Holds CompaniaSanitaria objects, and the selection listener casts the selected item back to
	 * that type.
	 */
	private ImageComboBox cmbImageComboCompanias = new ImageComboBox(); 
	/**
	 * Stays empty until the first company is selected.
	 */
	private JLabel jlblCodigoCompañia = new JLabel("");

	public CompaniasSanitariasPanel(){
		super();
		init();
	}
	
	private void init(){
		setLayout(new BorderLayout());
		initPane();
		final JPanel pn = new JPanel();
		pn.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
		pn.add(jpPrincipal, gridBagConstraints);

		gridBagConstraints.gridx = 1;		
		add(pn,BorderLayout.CENTER);
		
		cmbImageComboCompanias.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// This can be null when nothing is selected, and showCompaniaSanitaria then
				// returns without touching the label.
				CompaniaSanitaria p = (CompaniaSanitaria)cmbImageComboCompanias.getSelectedItem();
				showCompaniaSanitaria(p);
			}
		});

	}
	
	private void showCompaniaSanitaria(CompaniaSanitaria p){
		if(p==null) return;
		getComboCompanias().setSelectedItem(p);
		// The company code is turned into text for the label.
		String sCode = String.valueOf(p.getCodigoCompañia());
		getJlblCodigoCompañia().setText(sCode);
	}
	
	private void initPane(){
		jpPrincipal.setLayout(new GridBagLayout());
		jpPrincipal.setBorder(new TitledBorder("Compañías Sanitarias"));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		// gridy starts at 1 and is incremented before the first row, so the name row lands at 2
		// and the code row at 3. Only their order matters to the layout.
		gridBagConstraints.gridy = 1;			
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridy++;
		JLabel label = new JLabel("Nombre Compañía:");
		jpPrincipal.add(label,gridBagConstraints);
		// Each caption sits in column 0 and its value in column 1.
		gridBagConstraints.gridx++;
		jpPrincipal.add(cmbImageComboCompanias,gridBagConstraints);	
		
		gridBagConstraints.gridy++;
		gridBagConstraints.gridx = 0;
		label = new JLabel("Código Compañía:");
		jpPrincipal.add(label,gridBagConstraints);
		gridBagConstraints.gridx++;
		jpPrincipal.add(jlblCodigoCompañia,gridBagConstraints);		
	}	
	
	/**
	 * Clearing first means each call leaves exactly the bean's current list in the combo, in the
	 * bean's order, with nothing left over from an earlier load.
	 */
	public void update(){
		this.cmbImageComboCompanias.removeAllItems();
		CompaniaSanitariaBean b = new CompaniaSanitariaBean();
		Vector v = b.getCompañiasSanitarias();
		for(int i=0;i<v.size();i++){
			CompaniaSanitaria p = (CompaniaSanitaria)v.elementAt(i);
			this.cmbImageComboCompanias.addItem(p);
		}
	}
	
	/**
	 * Defers the reload to the Swing event thread, so a caller on another thread never touches the
	 * combo directly.
	 */
	public void showOn(){
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				update();
			}
		});
	}

	public void showOff(){}

	public ImageComboBox getComboCompanias() {
		return cmbImageComboCompanias;
	}

	public JLabel getJlblCodigoCompañia() {
		return jlblCodigoCompañia;
	}
}
