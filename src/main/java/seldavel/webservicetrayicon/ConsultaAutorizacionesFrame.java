/*
 * Lists the recorded authorisations and lets the user ask the web service to cancel one. The
 * constructor first checks that health terminals and TVS users exist. If either is missing, it
 * opens the matching setup window and disposes itself. Otherwise init builds the table panel and a
 * popup menu. The menu item leads through actionPerformed to anulaAutorizacion, which sends an
 * AnulReq on a ClienteServicioWeb thread while the frame is disabled and a progress bar runs. The
 * reply returns through recibeRespuesta, which re-enables the frame, stores cancelled
 * authorisations locally and refreshes the table.
 */
package seldavel.webservicetrayicon;

import gui.UtilGUI;
import gui.VentanaProgreso;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import seldavel.webservicetrayicon.accesodatos.Autorizacion;
import seldavel.webservicetrayicon.accesodatos.AutorizacionesBean;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;
import seldavel.webservicetrayicon.messages.AnulReq;
import seldavel.webservicetrayicon.messages.AutRes;
import seldavel.webservicetrayicon.messages.Msg;

/**
 * Frame con el panel donde se muestran las autorizaciones realizadas y se permite su anulación
 * 
 */
public class ConsultaAutorizacionesFrame extends JFrame implements ControladorRespuestas, ActionListener{

	/**
	 * Loaded once for the class and set as the frame's window icon.
	 */
	public static final Image icon = WebServiceTrayIcon.loadImage("consultaAut16.gif");
	
	/**
	 * Returns the given reply unchanged.
	 */
	public String devuelveRespuesta(String sRespuesta) {
		return sRespuesta;
	}

	/**
	 * Assigned only in init, so it stays null when the setup checks stop construction.
	 */
	private ConsultaAutorizacionesPanel jpAutorizacionesPanel = null;
	
	private JButton btnAceptar = null;
	
	/**
	 * Used both to look up an authorisation before cancelling it and to store the cancelled state
	 * once the reply arrives.
	 */
	private AutorizacionesBean autBean = new AutorizacionesBean();
	
	private UsuarioTVSBean userBean = new UsuarioTVSBean();
	
	private TerminalSanitarioBean terBean = new TerminalSanitarioBean();
	
	private JPopupMenu anulacionPopupMenu = new JPopupMenu();
	
	/**
	 * Created hidden once and reused for every request: anulaAutorizacion shows it and
	 * recibeRespuesta hides it.
	 */
	private VentanaProgreso progressWindow = null;
	
	public ConsultaAutorizacionesFrame(){
		super();
		setIconImage(icon);
		progressWindow = new VentanaProgreso(this,"Solicitando anulación");
		progressWindow.setVisible(false);
		setTitle("Consulta de Autorizaciones");
		Vector vTer = terBean.getTerminalesSanitarios();
		// Users are checked only after at least one terminal exists, so the terminal setup window
		// always comes first.
		if(vTer.size()==0){
			NuevoTerminalFrame frmT = new NuevoTerminalFrame();
			WebServiceTrayIcon.showMessage(frmT,getTitle(),"Es necesario configurar antes Terminales Sanitarios",JOptionPane.WARNING_MESSAGE,10);
			dispose();
		}else{
			Vector vUsers = userBean.getUsuariosTVS();
			if(vUsers.size()==0){
				NuevoUsuarioTVSFrame frmU = new NuevoUsuarioTVSFrame();
				// The user setup window's data is loaded before the warning is shown over it.
				frmU.updateData();
				WebServiceTrayIcon.showMessage(frmU,getTitle(),"Es necesario configurar antes algún Usuario del TVS",JOptionPane.WARNING_MESSAGE,10);
				dispose();
			}else{
				init();
			}
		}
	}
	
	private void init(){
		getContentPane().setLayout(new BorderLayout());
		jpAutorizacionesPanel = new ConsultaAutorizacionesPanel();
		// pack uses this preferred size, giving the table area 800 by 600 pixels.
		jpAutorizacionesPanel.setPreferredSize(new Dimension(800,600));
		JPanel jpButtons = new JPanel();
		jpButtons.setLayout(new FlowLayout());
		jpButtons.add(getButtonAceptar()); 
		getContentPane().add(jpAutorizacionesPanel,BorderLayout.CENTER);
		getContentPane().add(jpButtons,BorderLayout.SOUTH);
		pack();	
		show();	
		UtilGUI.centerOnScreen(this);
		jpAutorizacionesPanel.getJTable().addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent evt){
			}		

			public void mousePressed(MouseEvent evt){
			}		
			
			public void mouseClicked(MouseEvent e){
				// The popup opens on a double click or a right-button click, and only while a row
				// is selected, so the menu action has a row to read.
				if((e.getClickCount() == 2 || e.isMetaDown()) && (jpAutorizacionesPanel.getJTable().getSelectedRow()!=-1)){
					anulacionPopupMenu.show(e.getComponent(),e.getX(),e.getY());
				}
			}
		});
		
		// The single menu item routes its action to this frame's actionPerformed.
		JMenuItem item = new JMenuItem("Solicitar Anulación de Autorización",new ImageIcon(WebServiceTrayIcon.loadImage("eliminar.gif")));
		item.addActionListener(this);
		anulacionPopupMenu.add(item);	

	}
	
    /**
     * Nothing is sent when the authorisation is not found locally, when the URL text is not a
     * valid URL (an error is shown) or when no TVS user is selected.
     */
    private void anulaAutorizacion(int nTerminal,String sTimeStamp){
    	Autorizacion aut = this.autBean.getAutorizacionByID(nTerminal,sTimeStamp);
    	if(aut!=null){
			// The endpoint comes as text from the panel's URL combo, and a malformed value makes
			// new URL throw.
			String sURL = this.jpAutorizacionesPanel.getCmbURLService().getSelectedItem().toString();
			URL endPointURL = null;
			try{
				endPointURL = new URL(sURL);	
			}catch(Exception err){
				err.printStackTrace();
				WebServiceTrayIcon.showErrorMessage(getTitle(),"No se pudo enviar la solicitud a '"+sURL+"' debido al error:"+err.getMessage());
			}
			if(endPointURL!=null){
				UsuarioTVS userTVS = (UsuarioTVS)this.jpAutorizacionesPanel.getCmbImageComboUsuarios().getSelectedItem();
				if(userTVS!=null){
					try{
						// The progress window is reset to zero and centred over this frame before
						// the request starts.
						this.progressWindow.setVisible(true);
				  		this.progressWindow.setProgressState(0);
				  		this.progressWindow.setModal(false);
				  		UtilGUI.centerOnWindow(this.progressWindow,this);
						AnulReq anulReqMes = new AnulReq(nTerminal,sTimeStamp,userTVS);
						// The frame is disabled before the client is created because
						// ClienteServicioWeb starts its thread in its constructor, and its reply
						// re-enables the frame. Disabling afterwards could undo a fast reply and
						// leave the frame locked.
						this.setEnabled(false);
						ClienteServicioWeb objClienteServicioWeb = new ClienteServicioWeb(anulReqMes,this,endPointURL);
				  		// The progress bar thread gets the client's timeout in seconds, which is
				  		// 60 unless changed, to match the longest the request can wait.
				  		ProgressBarThread PBTh = new ProgressBarThread(this.progressWindow,objClienteServicioWeb.getSegundosTimeout());
				  		PBTh.start();
					}catch(Exception err){
						err.printStackTrace();
					}
				}
			}
    	}
    }
    
	/**
	 * Called from the client's thread, and run on the event thread; null means the call failed. The
	 * frame is re-enabled and progress hidden first, whatever the outcome. Replies that are neither
	 * an error nor CCRES are ignored.
	 */
	public String recibeRespuesta(final String sResponse){
		// The client's thread hands the reply to the event thread, which updates the screen.
		if(!SwingUtilities.isEventDispatchThread()){
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					recibeRespuesta(sResponse);
				}
			});
			// Returns at once, and the real handling happens when the queued call runs on the
			// event thread.
			return "";
		}
		this.setEnabled(true);
		if(this.progressWindow!=null)this.progressWindow.setVisible(false);
		if(sResponse!=null){
			Msg objResponse = null;
			try{
				objResponse = Msg.createMsgFromString(sResponse);
				// An error reply is cast to the messages package's Error, and its code and
				// description are shown in a dialog.
				if(objResponse.getTypeOfMessage()==Msg.TYPE_OF_MESSAGE_ERROR){
					seldavel.webservicetrayicon.messages.Error errorMes = (seldavel.webservicetrayicon.messages.Error)objResponse;
					this.showErrorMessage("Se ha producido el error con código "+errorMes.getErrorCode()+".\nDescripción:"+errorMes.getErrorDescription());
				}else if(objResponse.getTypeOfMessage()==Msg.TYPE_OF_MESSAGE_CCRES){
					// A CCRES reply is read as an AutRes. Only the authorisations whose state is
					// ANULADA are written to the local store, and the service's information is
					// shown before the table reloads, so the new state appears.
					AutRes autResMes = (AutRes)objResponse;
					Vector vAutorizaciones = WebServiceTrayIcon.AutResMes2Autorizacion(autResMes);
					for(int i=0;i<vAutorizaciones.size();i++){
						Autorizacion aut = (Autorizacion)vAutorizaciones.elementAt(i);
						//Si se ha anulado la autorización se actualiza el estado en local
						if(aut.getESTADO().equals("ANULADA")){
							this.autBean.updateInLocal(aut);
						}						
					}
					//Se muestra la información devuelta por el servicio
					WebServiceTrayIcon.showTransactionInfo(autResMes,this);
					this.jpAutorizacionesPanel.updateData();
					return "";
				}
			}catch( Exception err){
				err.printStackTrace();
				// A parse failure or a failed cast on the reply ends up here and is reported in a
				// dialog.
				this.showErrorMessage("Se ha producido un error al procesar la respuesta.\nDescripción:"+err.getMessage());
			}
		}
		return "";
	}	
	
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
	public void actionPerformed(ActionEvent evt) {
		// Reads column 0 (terminal), column 1 (timestamp) and column 3 (state) of the selected row
		// as strings. For example, terminal "3" with state "AUTORIZADA" leads to
		// anulaAutorizacion(3, timestamp). A null state does nothing, and any other state shows an
		// error.
		int nRow = this.jpAutorizacionesPanel.getJTable().getSelectedRow(); 
		String sTerminal = (String)this.jpAutorizacionesPanel.getTableModel().getValueAt(nRow,0);
		String sTimeStamp = (String)this.jpAutorizacionesPanel.getTableModel().getValueAt(nRow,1);
		String sEstado = (String)this.jpAutorizacionesPanel.getTableModel().getValueAt(nRow,3);
		if(sEstado!=null){
			if(sEstado.equals("AUTORIZADA")){
				this.anulaAutorizacion(Integer.parseInt(sTerminal),sTimeStamp);
			}else{
				WebServiceTrayIcon.showMessage(this,getTitle(),"La Autorización debe estar AUTORIZADA para poder anularse",JOptionPane.ERROR_MESSAGE,10);
			}
		}
	}
	
	/**
	 * Also disables the table panel and the Aceptar button and shows the wait cursor while a
	 * request is pending. Enabling the frame reverses all three.
	 */
	public void setEnabled(boolean blnEnabled){
		super.setEnabled(blnEnabled);
		this.getJpAutorizacionesPanel().setEnabled(blnEnabled);
		this.getButtonAceptar().setEnabled(blnEnabled);
		if(!blnEnabled){
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}else{
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		this.validate();
		this.repaint();
	}
	
	/**
	 * Sets configFiles to ./conf/ before the frame and its beans are created.
	 */
	public static void main(String[] args) throws Exception{
	  
	  System.setProperty("configFiles", "./conf/");
	  ConsultaAutorizacionesFrame objF = new ConsultaAutorizacionesFrame();
	  // Without terminals or users the constructor has already disposed the frame.
	  if(objF.getJpAutorizacionesPanel()!=null)
	  	objF.show();
	  
	}

	/**
	 * @return Returns the jpAutorizacionesPanel.
	 */
	public ConsultaAutorizacionesPanel getJpAutorizacionesPanel() {
		return jpAutorizacionesPanel;
	}
	
	/**
	 * The dialog is parented to this frame and uses its title.
	 */
	private void showErrorMessage(String sMessage){
		WebServiceTrayIcon.showMessage(this,getTitle(),sMessage,JOptionPane.ERROR_MESSAGE);
	}

	private void showInformationMessage(String sMessage){
		WebServiceTrayIcon.showMessage(this,getTitle(),sMessage,JOptionPane.INFORMATION_MESSAGE);
	}

	private void showWarningMessage(String sMessage){
		WebServiceTrayIcon.showMessage(this,getTitle(),sMessage,JOptionPane.WARNING_MESSAGE);
	}
}
