/*
 * Runs the card-only authorisation round trip from a window. The constructor builds the window
 * only when at least one health terminal and one TVS user exist. On Aceptar, actionPerformed puts
 * the patient from the card dialog and the panel's selections into a SoloTarjeta. It then builds a
 * ClienteServicioWeb with that request, this frame and the endpoint from the URL combo, and starts
 * a progress bar while the window is disabled. recibeRespuesta may be called from another thread,
 * so it moves to the event thread, hides the progress window, re-enables the frame and stores or
 * reports the reply. The window stays disabled from a send until recibeRespuesta or the send's
 * catch block re-enables it.
 */
package seldavel.webservicetrayicon;

import gui.UtilGUI;
import gui.VentanaProgreso;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import seldavel.webservicetrayicon.accesodatos.ActoMedico;
import seldavel.webservicetrayicon.accesodatos.Autorizacion;
import seldavel.webservicetrayicon.accesodatos.AutorizacionesBean;
import seldavel.webservicetrayicon.accesodatos.CompaniaSanitaria;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitaria;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;
import seldavel.webservicetrayicon.messages.AutRes;
import seldavel.webservicetrayicon.messages.Msg;
import seldavel.webservicetrayicon.messages.SoloTarjeta;

/**
 * Frame for sending a card-only authorisation request to the TVS. It is also its own response
 * controller: each authorisation of the reply is stored locally and shown.
 */
public class AutorizacionesFrame
extends JFrame
implements ActionListener, ControladorRespuestas{

	/**
	 * Created with the frame, so getAutorizacionesPanel never returns null, even on the paths
	 * where the constructor disposes the frame without calling init.
	 */
	private AutorizacionesPanel jpAutPanel = new AutorizacionesPanel();
	/**
	 * Both buttons are made on first use by their getters; setEnabled goes through the getters, so
	 * it works even before init has added them.
	 */
	private JButton btnAceptar = null;
	private JButton btnCancelar = null;

	private	TerminalSanitarioBean terBean = new TerminalSanitarioBean();
	private	UsuarioTVSBean userBean = new UsuarioTVSBean();
	/**
	 * Receives every authorisation of a CCRES reply in recibeRespuesta; each insert opens and
	 * closes its own connection through BeanLocal.
	 */
	private AutorizacionesBean autBean = new AutorizacionesBean();

	/**
	 * Ventana de progreso durante la llamada al servicio web
	 */
	private VentanaProgreso progressWindow = null;

	/**
	 * Constructor
	 */
	public AutorizacionesFrame(){

		super();
		this.setIconImage(WebServiceTrayIcon.image_authorizations_16);
		// Owned by this frame and hidden until a request is sent; actionPerformed resets and
		// positions it, and recibeRespuesta hides it again.
		progressWindow = new VentanaProgreso(this, "Solicitando autorización");
		progressWindow.setVisible(false);
		setTitle("Autorizaciones");
		// As in AnulacionesFrame: with no terminal or no user the matching configuration frame is
		// opened with a warning instead.
		Vector vTer = terBean.getTerminalesSanitarios();
		if (vTer.size() == 0){
			NuevoTerminalFrame frmT = new NuevoTerminalFrame();
			WebServiceTrayIcon.showMessage(frmT, getTitle(),"Es necesario configurar antes Terminales Sanitarios", JOptionPane.WARNING_MESSAGE, 10);
			// The object is still returned to whoever called the constructor, but init never ran,
			// so its window has no content and is not shown.
			dispose();
		}else{
			Vector vUsers = userBean.getUsuariosTVS();
			if (vUsers.size() == 0){
				NuevoUsuarioTVSFrame frmU = new NuevoUsuarioTVSFrame();
				frmU.updateData();
				WebServiceTrayIcon.showMessage(frmU, getTitle(),"Es necesario configurar antes algún Usuario del TVS", JOptionPane.WARNING_MESSAGE, 10);
				dispose();
			}else{
				// Only on this path are the combos filled and the window shown.
				init();
			}
		}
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
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		// Row 0 holds the data panel and row 1 the buttons; the same constraints object is reused
		// because the layout keeps its own copy on each add.
		pn.add(jpAutPanel, gridBagConstraints);
		gridBagConstraints.gridy++ ;
		JPanel jpButtons = new JPanel();
		jpButtons.setLayout(new FlowLayout());
		jpButtons.add(getButtonAceptar());
		jpButtons.add(getButtonCancelar());
		pn.add(jpButtons, gridBagConstraints);
		getContentPane().add(pn, BorderLayout.CENTER);

		// The combos are filled before pack so that their preferred widths already account for the
		// loaded items, and the window is centred once it is shown.
		jpAutPanel.updateData();
		pack();
		this.show();
		UtilGUI.centerOnScreen(this);
	}

	private JButton getButtonAceptar()
	{
		if (btnAceptar == null)
		{
			btnAceptar = new JButton();
			btnAceptar.setText("Aceptar");
			btnAceptar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("aceptar32.gif")));
			// In this file only Aceptar registers the frame itself as a listener, so a call to
			// actionPerformed always means a send.
			btnAceptar.addActionListener(this);
		}
		return btnAceptar;
	}

	private JButton getButtonCancelar()
	{
		if (btnCancelar == null)
		{
			btnCancelar = new JButton();
			btnCancelar.setText("Cancelar");
			btnCancelar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("cancelar32.gif")));
			// Cancel closes the window without sending anything; while a request is in flight,
			// setEnabled(false) has disabled this button too.
			btnCancelar.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					setVisible(false);
					dispose();
				}
			});
		}
		return btnCancelar;
	}

	public AutorizacionesPanel getAutorizacionesPanel(){
		return jpAutPanel;
	}

	/**
	 * Invocado al pulsar el botón Aceptar: reads the card and sends the request.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// Both casts give null when the combo is empty or has nothing selected, and the two checks
		// below turn that into a message.
		UsuarioTVS user = (UsuarioTVS)getAutorizacionesPanel().getCmbImageComboUsuarios().getSelectedItem();
		ActoMedico acto = (ActoMedico)getAutorizacionesPanel().getCmbActos().getSelectedItem();
		if (user == null){
			showErrorMessage("Se debe seleccionar un usuario");
			return;
		}
		if (acto == null){
			showErrorMessage("Se debe seleccionar un acto médico");
			return;
		}
		// Sacar un dialogo para leer la pista de la tarjeta
		DialogoTarjetaSanitaria objDialog = new DialogoTarjetaSanitaria(this);
		// The request carries a one-element act array with the selected act; the company,
		// specialty, professional and list go in as the panel's current selections.
		SoloTarjeta autRequest = new SoloTarjeta(user, objDialog.getPaciente(),
				(CompaniaSanitaria)getAutorizacionesPanel().getCmbCompanias().getSelectedItem(),
				(EspecialidadSanitaria)getAutorizacionesPanel().getCmbEspecialidades().getSelectedItem(),
				(ProfesionalSanitario)getAutorizacionesPanel().getCmbProfesionales().getSelectedItem(),
				(ListaActos)getAutorizacionesPanel().getCmbListasActos().getSelectedItem(),
				new ActoMedico[]{acto});
		// The dialog is released only after its patient has been read into the request.
		objDialog.dispose();

		// Disabled until recibeRespuesta runs.
		setEnabled(false);
		// The URL combo is editable, so this may be text the user typed; new URL below rejects a
		// malformed one by throwing into the catch.
		String sURL = getAutorizacionesPanel().getCmbURLService().getSelectedItem().toString();
		try{
			URL endPointURL = new URL(sURL);
			progressWindow.setProgressState(0);
			// Non-modal, so showing it does not block the event thread that later runs
			// recibeRespuesta to hide it.
			progressWindow.setModal(false);
			UtilGUI.centerOnWindow(progressWindow, this);
			ClienteServicioWeb objClienteServicioWeb = new ClienteServicioWeb(autRequest, this, endPointURL);
			// The bar is given the client's timeout in seconds.
			ProgressBarThread PBTh = new ProgressBarThread(progressWindow, objClienteServicioWeb.getSegundosTimeout());
			PBTh.start();
		}catch(Exception err){
			err.printStackTrace();
			WebServiceTrayIcon.showErrorMessage(getTitle(), "No se pudo enviar la solicitud de autorización a '" + sURL + "' debido al error:" + err.getMessage());
			setEnabled(true);
		}
	}

	/**
	 * Each authorisation of a CCRES reply is stored locally, then shown; an Error reply is shown as
	 * an error.
	 */
	public String recibeRespuesta(final String sResponse){
		// The client's thread hands the reply to the event thread, which updates the screen.
		if(!SwingUtilities.isEventDispatchThread()){
			// The call re-posts itself to the event thread and returns an empty string at once;
			// the reply is handled when the posted call runs.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					recibeRespuesta(sResponse);
				}
			});
			return "";
		}
		if (progressWindow != null)
			progressWindow.setVisible(false);
		// Re-enabled before parsing, so a reply that fails to parse still leaves the window
		// usable.
		this.setEnabled(true);
		// A null reply only hides the progress window and re-enables the frame, with no message.
		if (sResponse != null){
			try{
				Msg objResponse = Msg.createMsgFromString(sResponse);
				// Only Error and CCRES replies are acted on; any other message type passes without
				// effect.
				if (objResponse.getTypeOfMessage() == Msg.TYPE_OF_MESSAGE_ERROR){
					seldavel.webservicetrayicon.messages.Error errorMes = (seldavel.webservicetrayicon.messages.Error)objResponse;
					showErrorMessage("Se ha producido el error con código " + errorMes.getErrorCode() +
								".\nDescripción:" + errorMes.getErrorDescription());
				}else if (objResponse.getTypeOfMessage() == Msg.TYPE_OF_MESSAGE_CCRES){
					AutRes autResMes = (AutRes)objResponse;
					// Each authorisation is inserted in turn. insertInLocal reports a failure,
					// such as a repeated terminal and timestamp, with -1, and the loop carries on,
					// so the transaction info below is shown either way.
					Vector vAutorizaciones = WebServiceTrayIcon.AutResMes2Autorizacion(autResMes);
					for (int i = 0; i < vAutorizaciones.size(); i++)
						autBean.insertInLocal((Autorizacion)vAutorizaciones.elementAt(i));
					WebServiceTrayIcon.showTransactionInfo(autResMes, this);
				}
			}catch(Exception err){
				// A failed parse or cast lands here and is shown as an error; the window was
				// already re-enabled above.
				err.printStackTrace();
				showErrorMessage("Se ha producido un error al procesar la respuesta.\nDescripción:" + err.getMessage());
			}
		}
		return "";
	}

	/**
	 * Activa/desactiva los componentes
	 */
	public void setEnabled(boolean blnEnabled){
		// Besides the frame, the panel's labels and combos and both buttons follow the flag, and
		// the cursor shows WAIT while the window is disabled.
		super.setEnabled(blnEnabled);
		getAutorizacionesPanel().setEnabled(blnEnabled);
		getButtonAceptar().setEnabled(blnEnabled);
		getButtonCancelar().setEnabled(blnEnabled);
		setCursor(Cursor.getPredefinedCursor(blnEnabled ? Cursor.DEFAULT_CURSOR : Cursor.WAIT_CURSOR));
	}

	/**
	 * Muestra un diálogo de error
	 */
	private void showErrorMessage(String sMessage){
		WebServiceTrayIcon.showMessage(this, getTitle(), sMessage, JOptionPane.ERROR_MESSAGE);
	}
}
