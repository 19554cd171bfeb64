/*
 * Collects a user, service URL and timestamp from an AnulacionesPanel, builds an AnulReq and sends
 * it to the chosen endpoint through ClienteServicioWeb, passing itself as the
 * ControladorRespuestas that receives the reply. Pressing Aceptar disables the frame and starts a
 * progress window. Each path that stops before sending re-enables the frame; otherwise
 * recibeRespuesta re-enables it and hides the progress window when the reply arrives. The reply is
 * parsed with Msg.createMsgFromString and shown as an error dialog or as transaction info. The
 * constructor only builds the window when at least one terminal and one TVS user are configured.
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

import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;
import seldavel.webservicetrayicon.messages.AnulReq;
import seldavel.webservicetrayicon.messages.AutRes;
import seldavel.webservicetrayicon.messages.Msg;

public class AnulacionesFrame 
extends JFrame
implements ActionListener, ControladorRespuestas{

	private AnulacionesPanel jpAnulPanel = new AnulacionesPanel();
	private JButton btnAceptar = null;
	private JButton btnCancelar = null;

	
	/**
	 * Read only in the constructor, to check that terminals and users exist before the window is
	 * built.
	 */
	private	TerminalSanitarioBean terBean = new TerminalSanitarioBean();
	private	UsuarioTVSBean userBean = new UsuarioTVSBean();
	
	/**
	 * Ventana de progreso durante la llamada al servicio web
	 */
	private VentanaProgreso progressWindow = null;
	
	public String devuelveRespuesta(String respuesta){
		return respuesta;
	}
	
	/**
	 * Constructor
	 */
	public AnulacionesFrame(){
	
		super();
		this.setIconImage(WebServiceTrayIcon.image_authorizations_16);
		// Crear el objeto ventana de progreso
		progressWindow = new VentanaProgreso(this, "Solicitando anulación");
		progressWindow.setVisible(false);
		// Poner el título del marco y Crear el panel de contenidos
		setTitle("Anulaciones");
		// Without terminals, the terminal setup frame is opened with a warning and this frame is
		// disposed before init runs, so it never gets content. The same happens for users below,
		// whose frame is loaded with updateData first.
		Vector vTer = terBean.getTerminalesSanitarios();
		if (vTer.size() == 0){
			NuevoTerminalFrame frmT = new NuevoTerminalFrame();
			WebServiceTrayIcon.showMessage(frmT, getTitle(),"Es necesario configurar antes Terminales Sanitarios", JOptionPane.WARNING_MESSAGE, 10);
			dispose();
		}else{
			Vector vUsers = userBean.getUsuariosTVS();
			if (vUsers.size() == 0){
				NuevoUsuarioTVSFrame frmU = new NuevoUsuarioTVSFrame();
				frmU.updateData();
				WebServiceTrayIcon.showMessage(frmU, getTitle(),"Es necesario configurar antes algún Usuario del TVS", JOptionPane.WARNING_MESSAGE, 10);
				dispose();
			}else{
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
		// Row 0 holds the request panel and row 1 the button bar, both stretched horizontally.
		pn.add(jpAnulPanel, gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy++ ;
		JPanel jpButtons = new JPanel();
		jpButtons.setLayout(new FlowLayout());
		jpButtons.add(getButtonAceptar());
		jpButtons.add(getButtonCancelar());
		pn.add(jpButtons, gridBagConstraints);
		getContentPane().add(pn, BorderLayout.CENTER);
		
		// The user combo is filled before pack, so its items count in the frame's size.
		jpAnulPanel.updateData();
		pack();
		this.show();
		// Centering after pack and show uses the frame's final size.
		UtilGUI.centerOnScreen(this);
		
}
	
	private JButton getButtonAceptar()
	{
		if (btnAceptar == null)
		{
			btnAceptar = new JButton();
			btnAceptar.setText("Aceptar");
			btnAceptar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("aceptar32.gif")));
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

	public AnulacionesPanel getAnulacionesPanel(){
		return jpAnulPanel;
	}

	/**
	 * Invocado al pulsar el botón Aceptar
	 */
	public void actionPerformed(ActionEvent evt)
	{
		AnulReq anulRequest;
		String sURL;
		URL endPointURL;
		// Crear el objeto peticion
		UsuarioTVS user = (UsuarioTVS)getAnulacionesPanel().getCmbImageComboUsuarios().getSelectedItem();
		// An empty user combo yields null, and the method stops before disabling anything.
		if (user == null){
			showErrorMessage("Se debe seleccionar un usuario");
			return;
		}
		// Sacar un dialogo para leer la pista de la tarjeta
		DialogoTarjetaSanitaria objDialog = new DialogoTarjetaSanitaria(this);
		
		objDialog.dispose();

		
		
		// The frame stays disabled while the request is out; each branch below that does not send
		// calls setEnabled(true) again.
		setEnabled(false);
		anulRequest = null;
		try{
			// The terminal number comes from the selected user's own terminal, and the timestamp
			// text is passed exactly as typed.
			anulRequest = new AnulReq(user.getTerminal().getNumeroTerminal(), getAnulacionesPanel().getJtxtTimestamp().getText(), user);
		}catch(Exception err){
			err.printStackTrace();
			WebServiceTrayIcon.showErrorMessage(getTitle(), "No se pudo componer la solicitud de anulación a enviar:" + err.getMessage());
			setEnabled(true);
		}
		if (anulRequest != null){
			// Ir al servicio web para enviar la petición y devolver y recibir la respuesta
			sURL = getAnulacionesPanel().getCmbURLService().getSelectedItem().toString();
			endPointURL = null;
			try{
				endPointURL = new URL(sURL);
				
			}catch(Exception err){
				err.printStackTrace();
				WebServiceTrayIcon.showErrorMessage(getTitle(), "No se pudo enviar la solicitud de anulación a '" + sURL + "' debido al error:" + err.getMessage());
			}
			if (endPointURL != null){
				// The progress window is reset to zero and made non-modal, so showing it does not
				// block the event thread.
				progressWindow.setProgressState(0);
				progressWindow.setModal(false);
				UtilGUI.centerOnWindow(progressWindow, this);
				ClienteServicioWeb objClienteServicioWeb = new ClienteServicioWeb(anulRequest, this, endPointURL);
				// The bar thread is given the client's timeout in seconds as its duration.
				ProgressBarThread PBTh = new ProgressBarThread(progressWindow, objClienteServicioWeb.getSegundosTimeout());
				PBTh.start();
			}else
				setEnabled(true);

		}else{
			 setEnabled(true);
		}
	}

	/**
	 * @see seldavel.webservicetrayicon.ControladorRespuestas#recibeRespuesta(java.lang.String)
	 */
	public String recibeRespuesta(final String sResponse){
		// The client's thread hands the reply to the event thread, which updates the screen.
		if(!SwingUtilities.isEventDispatchThread()){
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					recibeRespuesta(sResponse);
				}
			});
			// This empty return only ends the off-thread call; the rescheduled call does the work,
			// and its return value is discarded.
			return "";
		}
		// From here on this runs on the event thread. The progress window is hidden and the frame
		// re-enabled whether or not the reply can be parsed.
		if (progressWindow != null)
			progressWindow.setVisible(false);
		this.setEnabled(true);
		// A null reply only re-enables the frame, with no message shown.
		if (sResponse != null){
			Msg objResponse = null;
			try{
				objResponse = Msg.createMsgFromString(sResponse);
				// Error messages show their code and description, CCRES replies are shown as
				// transaction info, and any other message type is ignored.
				if (objResponse.getTypeOfMessage() == Msg.TYPE_OF_MESSAGE_ERROR){
					seldavel.webservicetrayicon.messages.Error errorMes = (seldavel.webservicetrayicon.messages.Error)objResponse;
					showErrorMessage("Se ha producido el error con código " + errorMes.getErrorCode() +
								".\nDescripción:" + errorMes.getErrorDescription());
				}else if (objResponse.getTypeOfMessage() == Msg.TYPE_OF_MESSAGE_CCRES){
					AutRes autResMes = (AutRes)objResponse;
					// Escribir el mensaje informativo correspondiente
					WebServiceTrayIcon.showTransactionInfo(autResMes, this);
				}
			}catch(Exception err){
				// Parse or cast failures are shown in an error dialog instead of propagating out
				// of the event-thread call.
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
		// Besides the frame itself, the panel and both buttons are toggled, and the wait cursor
		// marks the disabled state.
		super.setEnabled(blnEnabled);
		getAnulacionesPanel().setEnabled(blnEnabled);
		getButtonAceptar().setEnabled(blnEnabled);
		getButtonCancelar().setEnabled(blnEnabled);
		if (blnEnabled == false)
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		else
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		validate();
		repaint();
	}

	
	/**
	 * Muestra un diálogo de error
	 */
	private void showErrorMessage(String sMessage){
		// Dialogs are owned by this frame and titled with its title.
		WebServiceTrayIcon.showMessage(this, getTitle(), sMessage, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Muestra un diálogo de información
	 */
	private void showInformationMessage(String sMessage){
		WebServiceTrayIcon.showMessage(this, getTitle(), sMessage, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Muestra una advertencia
	 */
	private void showWarningMessage(String sMessage){
		WebServiceTrayIcon.showMessage(this, getTitle(), sMessage, JOptionPane.WARNING_MESSAGE);
	}




		
		
	
}
