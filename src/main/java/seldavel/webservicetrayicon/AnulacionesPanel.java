/*
 * Lays out a titled form with an editable URL combo filled by WebServiceTrayIcon.fillURLServices,
 * a user combo and a timestamp field. Each control has a getter, so AnulacionesFrame can read it
 * when it builds the request. updateData refills the user combo from UsuarioTVSBean, and
 * setEnabled toggles every child together.
 */
package seldavel.webservicetrayicon;

import gui.ImageComboBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;

/**
 * Panel Java para realizar las anulaciones
 */
public class AnulacionesPanel extends JPanel
{
	private ImageComboBox cmbImageComboUsuarios = new ImageComboBox();
	private JComboBox cmbURLService = new JComboBox();
	/**
	 * Its text is read by AnulacionesFrame and passed to AnulReq unchanged.
	 */
	private JTextField jtxtTimestamp = new JTextField();
	
	/**
	 * Constructor
	 */
	public AnulacionesPanel()
	{
		super();
		init();
	}
	
	/**
	 * Inicializa el panel
	 */
	private void init(){
		initPane();
	}
	
	/**
	 * Construye el panel interno con los componentes 
	 */
	private void initPane(){
		setLayout(new GridBagLayout());
		setBorder(new TitledBorder("Datos de la Solicitud de anulación al TVS"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		// Rows start at 1 and each field increments the row before use. The three label and field
		// pairs therefore land on rows 2, 3 and 4, in columns 0 and 1.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.gridwidth = 1;
		
		gridBagConstraints.gridy++;
		gridBagConstraints.gridx = 0;			
		JLabel label = new JLabel("URL Servicio Web:");
		add(label, gridBagConstraints);
		gridBagConstraints.gridx++;
		// Editable, so a URL not in the stored list can be typed.
		cmbURLService.setEditable(true);
		WebServiceTrayIcon.fillURLServices(cmbURLService);
		add(cmbURLService, gridBagConstraints);

		gridBagConstraints.gridy++;
		gridBagConstraints.gridx = 0;			
		label = new JLabel("Usuario:");
		add(label, gridBagConstraints);
		gridBagConstraints.gridx++;
		add(cmbImageComboUsuarios, gridBagConstraints);

		gridBagConstraints.gridy++;
		gridBagConstraints.gridx = 0;			
		label = new JLabel("Timestamp:");
		add(label, gridBagConstraints);
		gridBagConstraints.gridx++;
		add(jtxtTimestamp, gridBagConstraints);

	}

	/**
	 * Actualiza los datos del combo de usuarios
	 */
	public void updateData(){
		// Clearing first means repeated calls replace the list rather than appending duplicates.
		// With no stored users, the combo stays empty and the frame's selected user is null.
		getCmbImageComboUsuarios().removeAllItems();
		UsuarioTVSBean bean = new UsuarioTVSBean();
		Vector vUsuarios = bean.getUsuariosTVS();
		for (int i = 0; i < vUsuarios.size(); i++){
			UsuarioTVS obj = (UsuarioTVS)vUsuarios.elementAt(i);
			getCmbImageComboUsuarios().addItem(obj);
		}
	}
	
	
	public ImageComboBox getCmbImageComboUsuarios() {
		return cmbImageComboUsuarios;
	}
	

	public JComboBox getCmbURLService() {
		return cmbURLService;
	}

	
	/**
	 * Activa / desactiva el panel
	 */
	public void setEnabled(boolean blnEnabled){
		super.setEnabled(blnEnabled);
		Component [] arrComp = getComponents();
		// Only direct children are toggled, which covers the labels, both combos and the timestamp
		// field added in initPane.
		for (int i = 0; i < getComponentCount(); i++)
			arrComp[i].setEnabled(blnEnabled);
		validate();
		repaint();
	}

	public JTextField getJtxtTimestamp() {
		return jtxtTimestamp;
	}
	
}
