/*
 * Lays out seven labelled combos, one per row, and keeps the dependent ones in step with the local
 * store. updateData fills users, companies, specialties and professionals. The act lists and the
 * acts are filled only by the listeners set in initPane, which rebuild them from ListaActosBean
 * and ActoMedicoBean whenever a combo they depend on fires an action event. The frame reads the
 * selections through the getters, and setEnabled turns every row on or off together.
 */
package seldavel.webservicetrayicon;

import gui.ImageComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import seldavel.webservicetrayicon.accesodatos.CompaniaSanitaria;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitaria;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;

/**
 * Panel Java para realizar las autorizaciones. The act lists follow the chosen company and
 * specialty; the acts follow the chosen user's terminal, professional and act list.
 */
public class AutorizacionesPanel extends JPanel
{
	/**
	 * Filled with the service URLs in initPane; the frame takes its selected item, or typed text,
	 * as the endpoint.
	 */
	private JComboBox cmbURLService = new JComboBox();
	private ImageComboBox cmbImageComboUsuarios = new ImageComboBox();
	private ImageComboBox cmbCompanias = new ImageComboBox();
	private ImageComboBox cmbEspecialidades = new ImageComboBox();
	private ImageComboBox cmbProfesionales = new ImageComboBox();
	private ImageComboBox cmbListasActos = new ImageComboBox();
	/**
	 * Filled only by updateActos; the frame sends the act selected here.
	 */
	private ImageComboBox cmbActos = new ImageComboBox();

	public AutorizacionesPanel()
	{
		super();
		initPane();
	}

	private void initPane(){
		setLayout(new GridBagLayout());
		setBorder(new TitledBorder("Datos de la Solicitud de autorización al TVS"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Starts at 1 because addFila increments before placing, so the first row lands at gridy
		// 2; only the relative order of rows matters.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		// Editable, so a URL missing from the list can be typed in.
		cmbURLService.setEditable(true);
		WebServiceTrayIcon.fillURLServices(cmbURLService);
		addFila("URL Servicio Web:", cmbURLService, gridBagConstraints);
		addFila("Usuario:", cmbImageComboUsuarios, gridBagConstraints);
		addFila("Compañía:", cmbCompanias, gridBagConstraints);
		addFila("Especialidad:", cmbEspecialidades, gridBagConstraints);
		addFila("Profesional:", cmbProfesionales, gridBagConstraints);
		addFila("Lista de Actos:", cmbListasActos, gridBagConstraints);
		addFila("Acto Médico:", cmbActos, gridBagConstraints);

		// Company and specialty together select the act lists, so a change in either rebuilds
		// them.
		ActionListener listasListener = new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				updateListasActos();
			}
		};
		cmbCompanias.addActionListener(listasListener);
		cmbEspecialidades.addActionListener(listasListener);
		// The acts depend on the user through that user's terminal, and on the professional and
		// the act list, so a change in any of the three rebuilds them.
		ActionListener actosListener = new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				updateActos();
			}
		};
		cmbImageComboUsuarios.addActionListener(actosListener);
		cmbProfesionales.addActionListener(actosListener);
		cmbListasActos.addActionListener(actosListener);
	}

	/**
	 * Each call moves to the next row and puts the label in column 0 and the combo in column 1;
	 * the constraints object is shared, so the order of calls is the order of rows.
	 */
	private void addFila(String sEtiqueta, JComboBox cmb, GridBagConstraints gridBagConstraints){
		gridBagConstraints.gridy++;
		gridBagConstraints.gridx = 0;
		add(new JLabel(sEtiqueta), gridBagConstraints);
		gridBagConstraints.gridx++;
		add(cmb, gridBagConstraints);
	}

	/**
	 * Fills the combos from the local store.
	 */
	public void updateData(){
		// Only the four independent combos are loaded here; the act lists and acts follow through
		// the listeners when these selections change.
		rellena(cmbImageComboUsuarios, new UsuarioTVSBean().getUsuariosTVS());
		rellena(cmbCompanias, WebServiceTrayIcon.getBeanCompSani().getCompañiasSanitarias());
		rellena(cmbEspecialidades, WebServiceTrayIcon.getBeanEspeSani().getEspecialidadesSanitarias());
		rellena(cmbProfesionales, WebServiceTrayIcon.getBeanProfSani().getProfesionalesSanitarios());
	}

	/**
	 * Both selections are needed. For example, company 3 with specialty 7 loads the lists with
	 * ID_COMP 3 and ID_ESPE 7, sorted by name; if either combo has no selection, the list combo is
	 * emptied.
	 */
	private void updateListasActos(){
		CompaniaSanitaria comp = (CompaniaSanitaria)cmbCompanias.getSelectedItem();
		EspecialidadSanitaria espe = (EspecialidadSanitaria)cmbEspecialidades.getSelectedItem();
		if(comp != null && espe != null)
			rellena(cmbListasActos, WebServiceTrayIcon.getBeanLA().getListasActosByCompAndEspe(comp.getCodigoCompañia(), espe.getCodigoEspecialidad()));
		else
			cmbListasActos.removeAllItems();
	}

	/**
	 * The query takes company and specialty from the chosen act list, not from their combos, and
	 * the terminal number from the chosen user's terminal; if any of the three selections is
	 * missing, the acts are cleared.
	 */
	private void updateActos(){
		UsuarioTVS user = (UsuarioTVS)cmbImageComboUsuarios.getSelectedItem();
		ProfesionalSanitario prof = (ProfesionalSanitario)cmbProfesionales.getSelectedItem();
		ListaActos la = (ListaActos)cmbListasActos.getSelectedItem();
		if(user != null && prof != null && la != null)
			rellena(cmbActos, WebServiceTrayIcon.getBeanAM().getActosMedicosByTerAndCompAndEspeAndProfAndIDLActos(
					user.getTerminal().getNumeroTerminal(), la.getCodigoCompania(), la.getCodigoEspecialidad(),
					prof.getCodProfesional(), la.getCodigoListaActos()));
		else
			cmbActos.removeAllItems();
	}

	/**
	 * Clears and refills the combo in the vector's order, so the ORDER BY of each query sets the
	 * order on screen; an empty vector leaves the combo empty.
	 */
	private void rellena(JComboBox cmb, Vector v){
		cmb.removeAllItems();
		for(int i = 0; i < v.size(); i++)
			cmb.addItem(v.elementAt(i));
	}

	public JComboBox getCmbURLService(){
		return cmbURLService;
	}

	public ImageComboBox getCmbImageComboUsuarios(){
		return cmbImageComboUsuarios;
	}

	public ImageComboBox getCmbCompanias(){
		return cmbCompanias;
	}

	public ImageComboBox getCmbEspecialidades(){
		return cmbEspecialidades;
	}

	public ImageComboBox getCmbProfesionales(){
		return cmbProfesionales;
	}

	public ImageComboBox getCmbListasActos(){
		return cmbListasActos;
	}

	public ImageComboBox getCmbActos(){
		return cmbActos;
	}

	/**
	 * Activa / desactiva el panel
	 */
	public void setEnabled(boolean blnEnabled){
		super.setEnabled(blnEnabled);
		for(int i = 0; i < getComponentCount(); i++)
			getComponent(i).setEnabled(blnEnabled);
	}
}
