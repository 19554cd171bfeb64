/*
 * Runs a desktop tray application. main sets the configuration paths and logging, installs a look
 * and feel, and builds the tray icon with its popup menu and toolbar window. It then makes sure
 * only one copy runs, by talking to a local socket on port 9064, and keeps serving that socket.
 * The popup menu opens the other frames, or imports an XML file into the local beans for
 * professionals, act lists and medical acts. Static helpers show auto-closing dialogs paired with
 * tray balloons and center windows. They also turn an AutRes authorization response into text
 * dialogs or into Autorizacion records. The popup, toolbar frame, tray icon and beans are static
 * fields that every caller shares.
 */
package seldavel.webservicetrayicon;

import com.rtspain.tray.SwingTrayPopup;
import com.rtspain.tray.WindowsTrayIcon;

import es.chipcard.util.SerClsDebug;
import es.chipcard.util.SerClsXMLProperties;
import es.chipcard.util.SerClsXMLUtils;

import gui.AutomaticCloseDialog;
import gui.UtilGUI;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import seldavel.webservicetrayicon.accesodatos.ActoMedico;
import seldavel.webservicetrayicon.accesodatos.ActoMedicoBean;
import seldavel.webservicetrayicon.accesodatos.Autorizacion;
import seldavel.webservicetrayicon.accesodatos.CompaniaSanitariaBean;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitariaBean;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.ListaActosBean;
import seldavel.webservicetrayicon.accesodatos.Paciente;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitarioBean;
import seldavel.webservicetrayicon.messages.Aut;
import seldavel.webservicetrayicon.messages.AutRes;

public class WebServiceTrayIcon implements ActionListener, ItemListener
{
  public static final int ENABLE_ITEM = 0;
  public static final int BOLD_ITEM = 1;
  public static final int CHECK_ITEM = 2;
  static private final String APP_NAME = ""; 
  /**
   * Cached popup menu. getPopupMenu builds it the first time, and every later call returns this
   * same object.
   */
  private static SwingTrayPopup popup = null;
  /**
   * The constructor sets this singleton itself, so both getInstance and the direct construction in
   * main fill it.
   */
  private static WebServiceTrayIcon instance = null;
  private static JFrame objFrame = null; 	
  /**
   * Static initializers run top to bottom, so the toolbar frame is built here before the image
   * constants below are assigned. Code that runs during this construction sees those constants
   * unset.
   */
  private static ToolbarFrame frmToolbarFrame = getToolbarFrame();
  /**
   * loadImage resolves these names under the img directory of the current working directory, so
   * the program must start from the folder that holds img.
   */
  public static final Image tvsTrayIcon_16 = loadImage("duke.gif");
  public static final Image image_authorizations_32 = loadImage("Autorizaciones_32.gif");
  public static final Image image_authorizations_16 = loadImage("Autorizaciones_16.jpg");
  public static final Image image_query_authorizations_32 = loadImage("consultaAut32.gif");
  public static final Image image_tools_32 = loadImage("Barra_herramientas_32.gif");
  public static final Image image_toolbar_conf_32 = loadImage("ToolBarConfiguracion.gif");
  public static final Image image_terminal_configuration_32 = loadImage("Configuracion_Terminal_32.gif");
  public static final Image image_services_32 = loadImage("services.gif"); 
  public static final Image image_about_32 = loadImage("Acerca_De_32.gif");
  public static final Image image_exit_32 = loadImage("Salir_32.gif");
  private static CompaniaSanitariaBean beanCompSani = null;
  private static EspecialidadSanitariaBean beanEspeSani = null;
  private static ProfesionalSanitarioBean beanProfSani = null;
  private static ListaActosBean beanLA = null;
  private static ActoMedicoBean beanAM = null;
  public static final String VERSION = "1.0.0.0";
  private static final String BUILD_TIMESTAMP = "";
  
  SystemTray tray = null;
  private static TrayIcon tray_icon = null;
  /**
   * The listener that showBalloon last attached to balloon clicks, kept so it can be detached
   * before a new one is attached.
   */
  private static ActionListener currentBalloonActionListener = null;
  private JPopupMenu menu = null;
  private static String strAPIVersion = null;
  private static WindowsTrayIcon windows_tray_icon = null;
  protected static boolean blnDebugState = false;
	private static String strSupportPhone = null;
	private static String strSupportWeb = null;

  /**
   * Builds the tray icon from the 16-pixel image and the shared popup menu, registers it with the
   * system tray, and opens the toolbar frame.
   */
  private WebServiceTrayIcon()
  {
  	// Stored first, so instance is already set if a later step of this constructor throws.
  	instance = this;
    tray = SystemTray.getDefaultSystemTray();
    // The look and feel is applied before the menu is built, so the new components are created
    // with it.
    setLookAndFeel();
    String strTooltipText = "TVS Web Service TrayIcon iniciado";
    Image trayIconImage = tvsTrayIcon_16;
    menu = getPopupMenu();
    ImageIcon tray_icon_image = new ImageIcon(trayIconImage);
    tray_icon = new TrayIcon(tray_icon_image, "", menu);
    
    tray_icon.setIconAutoSize(true);
    // An action fired by the tray icon reopens the toolbar frame, the same as the Barra
    // Herramientas menu item.
    tray_icon.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
    	  showToolbarFrame();
      }
    });

    tray_icon.setToolTip(strTooltipText);

    // The icon shows only once it is added to the tray. The steps above only configure it.
    tray.addTrayIcon(tray_icon);

    showToolbarFrame();
  }

  /**
   * Builds the popup once, in this order: toolbar, authorizations, authorization query, the
   * configuration submenu, about, exit. Separators go between the groups, and later calls return
   * the cached menu.
   */
  public SwingTrayPopup getPopupMenu()
  {
    if (popup == null){
      popup = new SwingTrayPopup();
      popup.setLightWeightPopupEnabled(true);

      //Tools bar frame
      JMenuItem item = new JMenuItem("Barra Herramientas", new ImageIcon(image_tools_32));
      item.setActionCommand("BarraHerramientas");
      // RestoreListener matches the BarraHerramientas action command and calls showToolbarFrame.
      item.addActionListener(new RestoreListener(true));
      Font m_Font = item.getFont();
      // Bold marks this first item as the main entry of the menu.
      item.setFont(m_Font.deriveFont(Font.BOLD));
      popup.add(item);

      //Autorizaciones
      JMenuItem menuItemAutorizaciones = new JMenuItem("Autorizaciones", new ImageIcon(image_authorizations_32));
      menuItemAutorizaciones.setActionCommand("Autorizaciones");
      menuItemAutorizaciones.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
              	// Each click builds a new frame, and no reference to it is kept here.
              	new AutorizacionesFrame();
              }
          });
      popup.add(menuItemAutorizaciones);
      popup.addSeparator();
      
      //Consultas Autorizaciones
      JMenuItem menuItemConsultaAutorizaciones = new JMenuItem("Consulta Autorizaciones", new ImageIcon(image_query_authorizations_32));
      menuItemConsultaAutorizaciones.setActionCommand("ConsultaAutorizaciones");
      menuItemConsultaAutorizaciones.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
              	new ConsultaAutorizacionesFrame();
              }
          });
      popup.add(menuItemConsultaAutorizaciones);
      popup.addSeparator();
    
      //Configuration menu items
      popup.add(createConfigurationMenu());  
      
      //Acerca de...
      popup.addSeparator();
      JMenuItem menuItemAbout = new JMenuItem("Acerca de...",new ImageIcon(image_about_32));
      menuItemAbout.addActionListener(new AboutListener());
      popup.add(menuItemAbout);
      
			//Salir
			popup.addSeparator();
			//Exit item
			item = new JMenuItem("Salir",new ImageIcon(image_exit_32));
			item.addActionListener(new ExitListener());
			popup.add(item);
    }
    
    return popup;
  }
 
  /**
   * Builds a new Configuracion submenu on each call. It has submenus for terminals, TVS users,
   * health companies and specialities that open their frames, and an item that runs
   * importarDatosFromXML on a chosen file. Its Apariencia items carry action commands that
   * RestoreListener maps to look-and-feel class names.
   */
  public JMenu createConfigurationMenu(){
    JMenu subMenuConfiguracion = new JMenu("Configuracion");
    subMenuConfiguracion.setMinimumSize(new Dimension(subMenuConfiguracion.getWidth()*2,subMenuConfiguracion.getHeight()));
    subMenuConfiguracion.setIcon(new ImageIcon(image_toolbar_conf_32));
    
    //Configuracion terminales
    JMenu subMenuTerminal = new JMenu("Terminales");
    subMenuConfiguracion.addSeparator();
    subMenuConfiguracion.add(subMenuTerminal); 	
    if (subMenuTerminal != null){
      subMenuTerminal.setIcon(new ImageIcon(loadImage("Terminal_32.gif")));
			JMenuItem itemNuevoTerminal = new JMenuItem("Nuevo",new ImageIcon(loadImage("Nuevo.gif")));
			itemNuevoTerminal.setActionCommand("NuevoTerminal");
			itemNuevoTerminal.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent evt) {
				new NuevoTerminalFrame();
			    }
			});
			subMenuTerminal.add(itemNuevoTerminal);
			JMenuItem itemListaTerminales = new JMenuItem("Consulta",new ImageIcon(loadImage("consulta32.gif")));
			itemListaTerminales.setActionCommand("ConsultaTerminales");
			itemListaTerminales.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent evt) {
									new TerminalesFrame();
			    }
			});
			subMenuTerminal.add(itemListaTerminales);	    
    }
    
    //Configuracion Usuarios terminales
    JMenu subMenuUsuariosTerminal = new JMenu("Usuarios TVS");
    subMenuConfiguracion.addSeparator();
    subMenuConfiguracion.add(subMenuUsuariosTerminal);  
    if (subMenuUsuariosTerminal != null)
    {
	    subMenuUsuariosTerminal.setIcon(new ImageIcon(loadImage("Usuarios32.gif")));
	    //Nuevo
			JMenuItem itemNuevo = new JMenuItem("Nuevo",new ImageIcon(loadImage("Nuevo.gif")));
			itemNuevo.setActionCommand("NuevoUsuario");
			itemNuevo.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent evt) {
			      	// The new user frame is filled by updateData right after it is built.
			      	NuevoUsuarioTVSFrame objFr = new NuevoUsuarioTVSFrame();
			      	objFr.updateData();
			    }
			});
			subMenuUsuariosTerminal.add(itemNuevo);
	    //Consulta
			JMenuItem itemLista = new JMenuItem("Consulta",new ImageIcon(loadImage("consulta32.gif")));
			itemLista.setActionCommand("ConsultaUsuarios");
			itemLista.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent evt) {
									new UsuariosTVSFrame();
			    }
			});
			subMenuUsuariosTerminal.add(itemLista);
    }
    
    // Configuracion companias Sanitarias
    JMenu subMenuCompañiasSanitarias = new JMenu("Compañias Sanitarias");
    subMenuConfiguracion.addSeparator();
    subMenuConfiguracion.add(subMenuCompañiasSanitarias);  
    if (subMenuCompañiasSanitarias!= null){
      subMenuCompañiasSanitarias.setIcon(new ImageIcon(loadImage("CompSani32.gif")));
	    //Lista
			JMenuItem itemLista = new JMenuItem("Consulta",new ImageIcon(loadImage("consulta32.gif")));
			itemLista.setActionCommand("ConsultaCompanias");
			itemLista.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent evt) {
									new CompaniasSanitariasFrame();
			    }
			});
			subMenuCompañiasSanitarias.add(itemLista);    	
    }
    
    // Configuracion especialidades Sanitarias
    JMenu subMenuEspecialidadesSanitarias = new JMenu("Especialidades Sanitarias");
    subMenuConfiguracion.addSeparator();
    subMenuConfiguracion.add(subMenuEspecialidadesSanitarias);  
    if (subMenuEspecialidadesSanitarias!= null){
      subMenuEspecialidadesSanitarias.setIcon(new ImageIcon(loadImage("EspeSani32.gif")));
	    //Lista
			JMenuItem itemLista = new JMenuItem("Consulta",new ImageIcon(loadImage("consulta32.gif")));
			itemLista.setActionCommand("ConsultaEspecialidades");
			itemLista.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent evt) {
									new EspecialidadesSanitariasFrame();
			    }
			});
			subMenuEspecialidadesSanitarias.add(itemLista);    	
    }
    
    //Importacion de datos
    JMenuItem itemImportar = new JMenuItem("Importar Datos",new ImageIcon(loadImage("AddXML32.gif")));
    itemImportar.setActionCommand("ImportarDatos");
    itemImportar.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	    	// The XML filter becomes the current choice, but the chooser keeps its all-files
	    	// filter, so other files can still be picked.
	    	JFileChooser fc = new JFileChooser();
	    	fc.addChoosableFileFilter(new XMLFileFilter());
	    	fc.showOpenDialog(null); 
	    	// The return value of showOpenDialog is not checked. The import runs whenever
	    	// getSelectedFile returns a non-null file.
	    	File selFile = fc.getSelectedFile();
	    	if (selFile != null){
	    		importarDatosFromXML(selFile);
	    	}
	    }
    });
    subMenuConfiguracion.add(itemImportar);
    
    //Aspecto
    JMenu subMenuSkin = new JMenu("Apariencia");
    subMenuConfiguracion.addSeparator();
    subMenuConfiguracion.add(subMenuSkin); 
    if (subMenuSkin != null){
      subMenuSkin.setIcon(new ImageIcon(loadImage("Apariencia.gif")));
			JMenuItem itemMenuSkinWindows = new JMenuItem("Windows",new ImageIcon(loadImage("estilo_windows_32.gif")));
			itemMenuSkinWindows.setActionCommand("SkinWindows");
			// The skin items all use RestoreListener. The action command, not the listener
			// instance, picks the look and feel.
			itemMenuSkinWindows.addActionListener(new RestoreListener(true));
			subMenuSkin.add(itemMenuSkinWindows);
			JMenuItem itemMenuSkinJava = new JMenuItem("Java",new ImageIcon(loadImage("Estilo_java_32.gif")));
			itemMenuSkinJava.setActionCommand("SkinJava");
			itemMenuSkinJava.addActionListener(new RestoreListener(true));
			subMenuSkin.add(itemMenuSkinJava);
			JMenuItem itemMenuSkinGel = new JMenuItem("SkinGel",new ImageIcon(loadImage("Estilo_Gel_32.gif")));
			itemMenuSkinGel.setActionCommand("SkinGel");
			itemMenuSkinGel.addActionListener(new RestoreListener(true));
			subMenuSkin.add(itemMenuSkinGel);
			JMenuItem itemMenuSkinMetal = new JMenuItem("Metal",new ImageIcon(loadImage("Estilo_metal_32.gif")));
			itemMenuSkinMetal.setActionCommand("SkinMetal");
			itemMenuSkinMetal.addActionListener(new RestoreListener(true));
			subMenuSkin.add(itemMenuSkinMetal);	    	
    }
    
    return subMenuConfiguracion;
  }  
 
  /**
   * Builds the path as img plus the platform separator plus the name, so duke.gif becomes
   * img/duke.gif on Unix and img\duke.gif on Windows. The Toolkit loads the image lazily from that
   * path.
   */
  public static Image loadImage(String fileName)
  {
    return Toolkit.getDefaultToolkit().getImage("img" + File.separator + fileName);
  }

  /**
   * Empty implementations required by ActionListener and ItemListener. The menu items use their
   * own listeners instead.
   */
  public void actionPerformed(ActionEvent e){
  }

  public void itemStateChanged(ItemEvent e){
  }

  /**
   * Creates the toolbar frame on first use. The static field initializer and every later caller
   * then share that one frame.
   */
  private static ToolbarFrame getToolbarFrame(){
    if(frmToolbarFrame==null){
    	frmToolbarFrame = new ToolbarFrame();
    }
    return frmToolbarFrame;
  }
  
  /**
   * Opens a new AboutBox each time, centered on the screen before it is shown.
   */
  class AboutListener implements ActionListener
  {
      public void actionPerformed(ActionEvent evt)
      {
        AboutBox box = new AboutBox();
        
        // Centering uses the box's current size, so it must run before setVisible to avoid a
        // visible jump.
        centerDialog(box);
        box.setVisible(true);
      }
  }
  
  private class ExitListener implements ActionListener
  {
      public void actionPerformed(ActionEvent evt)
      {
        doExit(); 
      }
  }
  
  /**
   * Opens the toolbar frame when the tray area is double-clicked with the left button.
   */
  private class TestMouseListener extends MouseAdapter
  {
    public void mousePressed(MouseEvent evt)
    {
      // on a left button double click, show the toolbar frame

      if ((evt.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
      {
        // Only the second press of a double click reacts. Single presses fall through.
        if (evt.getClickCount() == 2)
        {
          System.out.println("[Tray icon double clicked].");
          showToolbarFrame();
        }
      }
    }
  }

  /**
   * Dispatches on the exact action-command string. It opens the toolbar, calls requestCardRead, or
   * switches the look and feel through the singleton. An unknown command is only logged.
   */
  public class RestoreListener implements ActionListener
  {
    protected boolean from_menu = true;
    
    public RestoreListener(boolean fromMenu)
    {
      from_menu = fromMenu;
    }

    public void actionPerformed(ActionEvent evt)
    {
      System.out.println("WebServiceTrayIcon: Commando=" + evt.getActionCommand());
      
      if (evt.getActionCommand().equals("BarraHerramientas"))
			{
				showToolbarFrame();
			}
      else if (evt.getActionCommand().equals("Autorizaciones"))
        requestCardRead();
			else if (evt.getActionCommand().equals("SkinGel")){
				// SkinGel maps to the Liquid look and feel, the same one the static setLookAndFeel
				// tries first.
				WebServiceTrayIcon.getInstance().setLookAndFeel("com.birosoft.liquid.LiquidLookAndFeel");						
			}
			else if (evt.getActionCommand().equals("SkinWindows")){
				WebServiceTrayIcon.getInstance().setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");	
			}
			else if (evt.getActionCommand().equals("SkinMotif")){
				WebServiceTrayIcon.getInstance().setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");			
			}
			else if (evt.getActionCommand().equals("SkinJava")){
				// SkinJava takes the cross-platform default name from UIManager, while SkinMetal
				// names the Metal class directly.
				WebServiceTrayIcon.getInstance().setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
			}
			else if (evt.getActionCommand().equals("SkinMetal")){
				WebServiceTrayIcon.getInstance().setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			}
    }
  }
  
  /**
   * Returns the singleton and builds it on first call. A constructor exception is printed and
   * swallowed. If it happened after the constructor's first line, instance already holds the
   * partly built object; otherwise null is returned.
   */
  public static WebServiceTrayIcon getInstance(){
  	if(instance==null)
			try	
			{
  			instance = new WebServiceTrayIcon();
			}
			catch(Exception e){           
			    e.printStackTrace();         
			}  	
		return instance;
  }  
  
  /**
   * Startup look and feel. It tries Liquid first and falls back to the Windows look and feel if
   * that fails. If the fallback also fails, the error is ignored and whatever look and feel was
   * current stays.
   */
  public static void setLookAndFeel(){
		try {
			UIManager.setLookAndFeel("com.birosoft.liquid.LiquidLookAndFeel");
			setLookAndFeelCharacteristics();
			// Components built before the switch keep their old UI until updateComponentTreeUI, so
			// the toolbar frame, which is created at class load, is refreshed here.
			SwingUtilities.updateComponentTreeUI(getToolbarFrame());
		
		} catch (Exception ex) {
			
			try {
	     	UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	     	setLookAndFeelCharacteristics();
			} 
	    catch (Exception e) {
			} 			
		} 
  } 
  
  public static void setLookAndFeelCharacteristics(){
  } 
  
  /**
   * Switches to the named look-and-feel class and refreshes the popup and the toolbar frame. A bad
   * class name is printed and the current look stays.
   */
  public void setLookAndFeel(String strName){
  	try{
  		UIManager.setLookAndFeel(strName);
			setLookAndFeelCharacteristics();
			SwingUtilities.updateComponentTreeUI(getPopupMenu());
			// The frame is refreshed only if it already exists; calling getToolbarFrame without
			// this check would create it here.
			if(WebServiceTrayIcon.frmToolbarFrame!= null){
				SwingUtilities.updateComponentTreeUI(getToolbarFrame());
  		
				getToolbarFrame().updateUI();
			}
    }
 		catch(Exception err){
			err.printStackTrace();
		}
  }
  
  /**
   * Convenience overloads. They fill in a null parent frame and a timeout of -1, which the
   * five-argument showMessage turns into its default.
   */
  public static void showInformationMessage(String strTitle,String strMessage, int intTimeout){
  	showMessage(strTitle,strMessage,JOptionPane.INFORMATION_MESSAGE,intTimeout);
  }

  public static void showInformationMessage(String strTitle,String strMessage){
  	showMessage(strTitle,strMessage,JOptionPane.INFORMATION_MESSAGE);
  }
  
  public static void showErrorMessage(String strTitle,String strMessage){  	
  	showMessage(strTitle,strMessage,JOptionPane.ERROR_MESSAGE);
  }
  
  public static void showMessage(String strTitle,String strMessage, int intDialogType, int intTimeout){
  	showMessage(null,strTitle,strMessage,intDialogType,intTimeout);
  }
  
  public static void showMessage(String strTitle,String strMessage, int intDialogType){  	
  	showMessage(null,strTitle,strMessage,intDialogType);
  }

  public static void showMessage(JFrame frame, String strTitle,String strMessage, int intDialogType){
  	 showMessage(frame,strTitle,strMessage,intDialogType,-1);
  }
  
  /**
   * Shows an auto-closing dialog and the matching tray balloon: the error balloon for
   * ERROR_MESSAGE and the info balloon for any other type. A negative timeout becomes 10, so -1
   * gives 10, while 0 or 5 pass through unchanged.
   */
  public static void showMessage(JFrame frame, String strTitle,String strMessage, int intDialogType,int intTimeout){
  	if(intDialogType!= JOptionPane.ERROR_MESSAGE){
  		new AutomaticCloseDialog(strTitle,strMessage,(intTimeout<0?10:intTimeout),frame,intDialogType);
  		showInfoBalloon(strMessage);
  	}
  	else{
  		new AutomaticCloseDialog(strTitle,strMessage,(intTimeout<0?10:intTimeout),frame,intDialogType);
  		showErrorBalloon(strMessage);
  	}
  }
  
  /**
   * Variant with a listener handed to the dialog. The timeout is fixed at 10 and no balloon is
   * shown.
   */
  public static void showMessage(JFrame frame, String strTitle,String strMessage, int intDialogType, ActionListener listener){  	
  	new AutomaticCloseDialog(strTitle,strMessage,10, frame, intDialogType, listener);
  }
  
  /**
   * Modal dialog that blocks until dismissed. With no frame given, it uses the toolbar frame
   * through getJFrame, which shows that frame if it is hidden.
   */
  public static void showMessageBlockedDialog(JFrame frame, String strTitle,String strMessage, int intDialogType){
  	if (frame==null)
  		frame = getJFrame();
  	JOptionPane.showMessageDialog(frame, strMessage, strTitle, intDialogType);	  	
  }
  
  public static int showQuestion(String strTitle,String strMessage, int intDialogType){
  	return showQuestion(null,strTitle,strMessage,intDialogType);
  }
  
	/**
	 * Returns the JOptionPane option constant chosen by the user. A null frame is replaced by the
	 * toolbar frame, as in showMessageBlockedDialog.
	 */
	public static int showQuestion(JFrame frame, String strTitle,String strMessage, int intDialogType){
		return JOptionPane.showConfirmDialog((frame!= null?frame:getJFrame()), strMessage, strTitle, intDialogType);
	}
  
  /**
   * Logs the request, releases the native WindowsTrayIcon resources set up in main, and ends the
   * JVM with status 0.
   */
  public void doExit()
  {
    SerClsDebug.aLog("[Exit selected / Close requested].");
    WindowsTrayIcon.cleanUp();
    SerClsDebug.aLog("Application ends", 2);
		System.exit(0);
  }

  /**
   * Centers on the whole screen. For a 1280x1024 screen and a 400x300 window the location is
   * (640-200, 512-150) = (440, 362).
   */
  public static void centerDialog(Window frame){
    Dimension dialogSize = frame.getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    frame.setLocation(((screenSize.width/2)-(dialogSize.width/2)), (screenSize.height/2)-(dialogSize.height/2));
  }

  /**
   * Order matters here. Configuration and look and feel come first, then the tray UI, then the
   * single-instance handshake on localhost port 9064, and finally an endless accept loop that
   * keeps this copy closable by a later one.
   */
  public static void main (String args[])
  {
    try
    {
    	// The config directory and properties file name are set before anything reads
    	// configuration, including the toolbar frame built during class load.
    	System.setProperty("configFiles","./conf/");
    	SerClsXMLProperties.setPropertiesFileName("PropiedadesGenerales.xml");
      showPlatformInformation();
      setLookAndFeel();
      // WindowsTrayIcon is initialised here and released in doExit.
      WindowsTrayIcon.initTrayIcon(APP_NAME);
      // The tray UI is built before the instance check, so a second copy already shows its own
      // icon and toolbar while it asks the user.
      new WebServiceTrayIcon();
      boolean blnUniqueInstance = false;
      Socket socket = null;
      //Determinar si hay otra instancia en ejecucion
			try{
				// A successful connection means another copy is listening on the port. A refused
				// connection marks this copy as the only one.
				socket = new Socket("localhost",9064);
			}
			catch(Exception err){
				blnUniqueInstance = true;
			}
			// Repeats until no copy answers on the port. Each round asks the user again.
			while(!blnUniqueInstance){
				String[] options = {"Si","No"};
				// Option 1 is No, which exits this new copy. Si, and closing the dialog (which
				// returns -1), both ask the running copy to close.
				if(JOptionPane.showOptionDialog(null, "Existe otra instancia", "Atencion", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == 1)
				{
					//exit normally
					System.exit(0);
				}
				else{// ask the other instance to close
					try{	
						// Sends the single line close, which the other copy's accept loop checks
						// for before calling System.exit.
						PrintStream pout = new PrintStream(socket.getOutputStream());	
					  pout.println("close");
					  pout.close();
					  // Waits a second so the other copy can exit and free the port before the
					  // next probe.
					  Thread.sleep(1000); // give the other instance time to exit
					 }	
					 catch(Exception e){
					  //nothing
					 }
					}
				
				// Probes again. If the other copy is still running, the question repeats.
				try{
					socket = new Socket("localhost",9064);
				}
				catch(Exception err){
					blnUniqueInstance = true;
				}
			}			
      // Binds the port that later copies probe. If binding fails, the outer catch logs the error
      // and main returns.
      ServerSocket server = new ServerSocket(9064);
      String strCommand = null;
      // Serves one connection at a time. Each client may send one line, and only the exact text
      // close ends this process. Any other text, or a read error, just closes that connection.
      while(true){
  			try
        {
					socket = server.accept();

					try
        	{
            BufferedReader bin = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            strCommand = bin.readLine();
            if(strCommand!= null && strCommand.equals("close"))
            	System.exit(0);
        	}
					catch(Exception err){
				  	//nothing
					}
					socket.close();
        }
				catch(Exception err){
				  //nothing
				}
      }
      
    }catch(Exception e)
    {
      // Anything thrown in main, such as a bind failure, is logged and printed, and main returns.
      SerClsDebug.aLog(e);
      System.out.println("Error: "+e.getMessage());
    }
    
  }

  /**
   * Logs the start and the runtime environment. It prepends the current directory to
   * java.library.path twice: first as a dot, then as the absolute user.dir.
   */
  public static void showPlatformInformation(){
		SerClsDebug.aLog("Application started", 2);
	    // Prepend the current directory to java.library.path

	String strAdditionalPath = ".;";	    
	// Prepends the relative dot entry with a Windows-style semicolon separator, so C:\lib becomes
	// .;C:\lib.
	System.setProperty("java.library.path", strAdditionalPath + System.getProperty("java.library.path"));
	SerClsDebug.aLog("Entorno:",2);
	SerClsDebug.aLog("OS:"+System.getProperty("os.name"),2);
	SerClsDebug.aLog("JAVA:"+System.getProperty("java.version"),2);
	
	try
	  {
	    // Prepends the absolute working directory. With user.dir C:\app, the value .;C:\lib
	    // becomes C:\app;.;C:\lib.
	    System.setProperty("java.library.path", System.getProperty("user.dir") + ";" + System.getProperty("java.library.path"));
	  }
	catch (Exception ex)
	  {
	  }
	SerClsDebug.aLog("PATH:"+System.getProperty("java.library.path"),2);
	SerClsDebug.aLog("CLASSPATH:"+System.getProperty("java.class.path"),2);
	SerClsDebug.aLog("TEMP DIR:"+System.getProperty("java.io.tmpdir"),2);
	SerClsDebug.aLog("SYSTEM DIR:"+System.getProperty("user.home"),2);
	SerClsDebug.aLog("CURRENT DIR:"+System.getProperty("user.dir"),2);
	SerClsDebug.aLog("JVM Paths to search when loading libraries: "+System.getProperty("java.library.path"),2);
  }
  
  /**
   * Shows the shared frame, or keeps it shown, then validates and repaints it so layout changes
   * made while it was hidden appear.
   */
  public void showToolbarFrame(){
  	getToolbarFrame().setVisible(true);
  	getToolbarFrame().validate();
  	getToolbarFrame().repaint();
  }
  
  public static void requestCardRead(){
  }
  
  /**
   * Centers a dialog on a frame, or on the screen when the frame is null. For a frame at (100,50)
   * of size 800x600 and a 200x100 dialog, the dialog goes to (100+300, 50+250) = (400, 300). A
   * null dialog returns at once.
   */
  public static void centerOnFrame(JDialog dialog, JFrame frame){
  	//return if dialog reference is null
  	if(dialog== null)
			return;
  	Dimension dimFrame = null;
  	int intFrameX = 0;
  	int intFrameY = 0;
  	if(frame== null)
			dimFrame = Toolkit.getDefaultToolkit().getScreenSize();
  	else{
  		dimFrame = frame.getSize();
			intFrameX = frame.getX();
			intFrameY = frame.getY();
  	}
  	Dimension dimDialog = dialog.getSize();
  	int distanceWidth = (dimFrame.width - dimDialog.width);
  	distanceWidth /= 2;
  	int distanceHeight = (dimFrame.height - dimDialog.height);
  	distanceHeight /= 2;
  	dialog.setBounds(intFrameX + distanceWidth, intFrameY + distanceHeight, dimDialog.width, dimDialog.height);
  }

  /**
   * Returns true only if the tray icon took the new image. A missing tray icon or a failure inside
   * setIcon gives false.
   */
  public static boolean setIcon(java.awt.Image img)
  {
    boolean blnRetorno = false;
    try{
    	tray_icon.setIcon(new ImageIcon(img));
    	blnRetorno = true;
    }
    catch(Exception e){
		//nothing
    }
    return blnRetorno;
  }

  /**
   * The null check lets this be called before the tray icon exists.
   */
  public void setToolTipText(String strValue){
    if (tray_icon != null)
    {
      tray_icon.setToolTip(strValue);
    }
  }
  
	/**
	 * The three balloon helpers differ only in the flag 0, 1 or 2 passed through showBalloon to
	 * displayMessage. None of them sets a title or a listener.
	 */
	public static void showInfoBalloon(String message)
	{
		showBalloon(null, message, 0, null);
	}   

	public static void showErrorBalloon(String message)
	{
	  showBalloon(null, message, 1, null);
	}

	public static void showWarningBalloon(String message)
	{
		showBalloon(null, message, 2, null);
	}

  /**
   * Puts the message in the tooltip and, when a tray icon exists, shows it as a balloon. Only the
   * given listener is attached to balloon clicks, and errors are printed and logged instead of
   * thrown.
   */
  private static void showBalloon(String title, String message, int flags, ActionListener listener)
  {
    // also set the tooltip text of the tray icon to be shown if mouse is over the icon
  	getInstance().setToolTipText(message);
  	
	  try
	  {
	  	if (tray_icon != null)
	    {
	    	// remove the current balloon action listener first, if exists
	      if (currentBalloonActionListener != null)
	        tray_icon.removeBalloonActionListener(currentBalloonActionListener);
	
	      if (listener != null)
	      {
	        tray_icon.addBalloonActionListener(listener);
	      	currentBalloonActionListener = listener;
	      }
	      
	    	// A null title is replaced by the fixed application title, which is what all the shown
	    	// helpers pass.
	    	tray_icon.displayMessage((title == null ? "TVS Web Service Tray Icon" : title), message, flags);
	
	  	}
	  }catch (Exception e)
	  {
	  	e.printStackTrace();
	  	SerClsDebug.aLog(e);
	    System.out.println("Error showing balloon message");      
	  }
	  
	}
	
	/**
	 * Gives a parent for modal dialogs. The toolbar frame is shown and centered if hidden, then
	 * made focusable so the dialog has a visible owner.
	 */
	private static JFrame getJFrame(){
		if(!(getToolbarFrame().isVisible())){
			getToolbarFrame().setVisible(true);
			UtilGUI.centerDialog(getToolbarFrame());
		}
		getToolbarFrame().setFocusable(true);
		return getToolbarFrame();
	}
	
	/**
	 * Reads an XML file and inserts its entries into the local stores through the shared beans.
	 * There are three optional sections: professionals, act lists and medical acts. Each section
	 * that is present ends with a message counting the inserts that returned a positive result.
	 */
	private void importarDatosFromXML(File xmlFile){
		Document xmlDoc = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(xmlFile));
			try {
				xmlDoc = SerClsXMLUtils.parsearDocumento(reader);
			} finally {
				// The reader is closed in finally, so a parse failure still releases the file
				// before the outer catch prints the error.
				reader.close();
			}
			//Importar profesionales
			Element xmlProfesionales = SerClsXMLUtils.dameElemento(xmlDoc.getDocumentElement(),"Profesionales");
			if(xmlProfesionales!= null){
				int nProfesionalesInsertados = 0;
				// getElementsByTagName returns all Prof elements below the section, not only its
				// direct children.
				NodeList nl = xmlProfesionales.getElementsByTagName("Prof");
				for(int i=0; i < nl.getLength() ; i++){
				    if(nl.item(i).getNodeType()  == Node.ELEMENT_NODE) {
				        Element xmlProf = (Element)nl.item(i);
					      String sCode = SerClsXMLUtils.dameValorEl(xmlProf,"code");
					      String sName = SerClsXMLUtils.dameValorEl(xmlProf,"nombre");
					      // An entry is inserted only when both its code and its name are present;
					      // otherwise it is skipped and not counted.
					      if (sCode != null && sName != null){
						      ProfesionalSanitario objPS = new ProfesionalSanitario();
						      objPS.setCodProfesional(sCode);
						      objPS.setNombreProfesional(sName);
						      // Only a positive return from insertInLocal counts as an insert, so
						      // rejected rows do not raise the total.
						      if(getBeanProfSani().insertInLocal(objPS) > 0)
							      nProfesionalesInsertados++;
					      }
				    }
				}
				showInformationMessage("Importar Datos", "Importados "
																					+ nProfesionalesInsertados + " Profesionales Sanitarios");
			}
			//Importar listas de actos
			Element xmlListasDeActos = SerClsXMLUtils.dameElemento(xmlDoc.getDocumentElement(),"ListasDeActos");
			if(xmlListasDeActos!= null){
				int nListasDeActosInsertados = 0;
				NodeList nl = xmlListasDeActos.getElementsByTagName("LA");
				for(int i=0; i < nl.getLength() ; i++){
				    if(nl.item(i).getNodeType()  == Node.ELEMENT_NODE) {
				        Element xmlLA = (Element)nl.item(i);
					      String sComp = SerClsXMLUtils.dameValorEl(xmlLA,"comp");
					      String sEspe = SerClsXMLUtils.dameValorEl(xmlLA,"espe");
					      String sCode = SerClsXMLUtils.dameValorEl(xmlLA,"code");
					      String sName = SerClsXMLUtils.dameValorEl(xmlLA,"nombre");
					      // The -1 values stay whenever parsing stops. Because the three parses
					      // share one try block, comp 3, espe x, code 7 gives nComp 3, nEspe -1
					      // and nCodeLA -1, and the entry is skipped.
					      int nComp = -1, nEspe=-1, nCodeLA=-1;
					      try	{
					      	nComp = Integer.parseInt(sComp);
					      	nEspe = Integer.parseInt(sEspe);
					      	nCodeLA = Integer.parseInt(sCode);
					      }catch(Throwable th){
					      	//nothing
					      }
					      // All three codes must be positive and the name present. Zero, negative,
					      // missing or non-numeric values drop the entry.
					      if (nComp > 0 && nEspe > 0 && nCodeLA > 0 && sName != null){
						      ListaActos objLA = new ListaActos();
						      objLA.setCodigoCompania(nComp);
						      objLA.setCodigoEspecialidad(nEspe);
						      objLA.setCodigoListaActos(nCodeLA);
						      objLA.setNombreListaActos(sName);
						      if(getBeanLA().insertInLocal(objLA) > 0)
							      nListasDeActosInsertados++;
					      }
				    }
				}
				showInformationMessage("Importar Datos", "Importadas "
																					+ nListasDeActosInsertados + " Lista de Actos");
			}			
			//Importar Acto
			Element xmlActos = SerClsXMLUtils.dameElemento(xmlDoc.getDocumentElement(),"ActosMedicos");
			if(xmlActos!= null){
				int nActosInsertados = 0;
				NodeList nl = xmlActos.getElementsByTagName("AM");
				for(int i=0; i < nl.getLength() ; i++){
				    if(nl.item(i).getNodeType()  == Node.ELEMENT_NODE) {
				      Element xmlAM = (Element)nl.item(i);
				      String sTer = SerClsXMLUtils.dameValorEl(xmlAM,"ter");
				      String sComp = SerClsXMLUtils.dameValorEl(xmlAM,"comp");
				      String sEspe = SerClsXMLUtils.dameValorEl(xmlAM,"espe");
				      String sProf = SerClsXMLUtils.dameValorEl(xmlAM,"prof");
				      String sLactos = SerClsXMLUtils.dameValorEl(xmlAM,"lactos");
				      String sCode = SerClsXMLUtils.dameValorEl(xmlAM,"code");
				      String sName = SerClsXMLUtils.dameValorEl(xmlAM,"nombre");
				      // Same sentinel scheme as the act lists. The first failing parse leaves it
				      // and the remaining fields at -1, and the check below then skips the act.
				      int nComp = -1, nEspe=-1, nCodeLA=-1, nTerminal=-1, nActo=-1;
				      try {
				      	nComp = Integer.parseInt(sComp);
				      	nEspe = Integer.parseInt(sEspe);
				      	nCodeLA = Integer.parseInt(sLactos);
				      	nTerminal = Integer.parseInt(sTer);
				      	nActo = Integer.parseInt(sCode);
				      }catch(Throwable th){
				      	th.printStackTrace();
				      }
				      // The professional code is kept as text and needs only to be present, while
				      // the five numeric codes must all be positive.
				      if(nActo > 0 &&nTerminal > 0 && nComp > 0 && nEspe > 0 && nCodeLA > 0 && sProf != null && sName != null){
					      ActoMedico objAM = new ActoMedico();
					      objAM.setCodigoTerminal(nTerminal);
					      objAM.setCodigoCompania(nComp);
					      objAM.setCodigoEspecialidad(nEspe);
					      objAM.setCodigoProf(sProf);
					      objAM.setCodigoLActos(nCodeLA);
					      objAM.setCodigoActo(nActo);
					      objAM.setNombreActo(sName);
					      if(getBeanAM().insertInLocal(objAM) > 0)
						      nActosInsertados++;
				      }
				    }
				}
				showInformationMessage("Importar Datos", "Importados "
																					+ nActosInsertados + " Actos Médicos");				
			}
		}catch(Exception err){
			err.printStackTrace();	
		}
	}
	
	/**
	 * Returns 0 once the command has been launched and -1 if launching threw. It does not wait for
	 * the process or check its outcome.
	 */
	public static int startsBrowserWithURL(String strURL){
		int intRetorno = -1;
    try {
      // Passes the URL to the Windows explorer command as part of one command string.
      Runtime.getRuntime().exec("explorer " + strURL);
      intRetorno = 0;
    } catch (Exception err) {
    	SerClsDebug.aLog(err);
    }
    return intRetorno;
	}
  
  /**
   * Chooser filter that accepts directories, so the user can move through folders, and names
   * ending in lowercase .xml. The test is case-sensitive, so data.xml passes and DATA.XML does
   * not.
   */
  class XMLFileFilter extends FileFilter {
    //Accept all directories and xml files.
    public boolean accept(File file) {
        String filename = file.getName();
        if(!(filename.endsWith(".xml"))&& !file.isDirectory())
        		return false;
        return true;
    }    
    //The description of this filter
    public String getDescription() {
        return "XML(*.xml)";
    }
  }
  
  /**
   * Shows one dialog per authorization in the response. Each dialog holds its state, description,
   * a shared header (operation type, terminal, professional, company, speciality, act list), its
   * medical acts and any returned references. Authorized or annulled results use the information
   * icon; all others use the error icon.
   */
  public static void showTransactionInfo(AutRes objResponse, JFrame parentFrame){
		StringWriter sWriter = new StringWriter();
		PrintWriter pWriter = new PrintWriter(sWriter);
		try
		{
			String strTypeOfOperation = objResponse.getTipAut();
			// Only the four codes ST, DU, VC and VM give an operation-type line. Any other or null
			// code gives none.
			if(strTypeOfOperation!= null){
				if(strTypeOfOperation.equals("ST"))
					pWriter.println("Tipo Operación: SOLO TARJETA");
				else if(strTypeOfOperation.equals("DU"))
			  	pWriter.println("Tipo Operación: DOCUMENTO UNICO");
			  else if(strTypeOfOperation.equals("VC"))
			    pWriter.println("Tipo Operación: VOLANTE CLINICO");
			  else if(strTypeOfOperation.equals("VM"))
			  	pWriter.println("Tipo Operación: VOLANTE MEDICO");
			}
		 	pWriter.println("Terminal: " + objResponse.getCodigoTerminal());
			pWriter.println("Profesional: " + WebServiceTrayIcon.getBeanProfSani().getProfesionalSanitariosByID(objResponse.getCodigoProfesional()));
		  pWriter.println("Compañia: " + WebServiceTrayIcon.getBeanCompSani().getCompaniaSanitariaById(objResponse.getCodigoCompañia()));
			// A positive speciality is printed. Zero or negative is replaced by 4 for the lookups
			// of the act list and acts below, and is not printed.
			int nEspecialidad = objResponse.getCodigoEspecialidad();
			if(nEspecialidad > 0)
				pWriter.println("Especialidad: "+WebServiceTrayIcon.getBeanEspeSani().getEspecialidadSanitariaById(nEspecialidad));
			else
				nEspecialidad = 4;//default
			// The act list line appears only for a positive list code, and its lookup uses the
			// possibly defaulted speciality.
			if(objResponse.getCodigoListaActos() > 0)		
			pWriter.println("Lista de Actos: "+WebServiceTrayIcon.getBeanLA().getListaActosByCompAndEspeAndIDLActos(objResponse.getCodigoCompañia(), nEspecialidad,  objResponse.getCodigoListaActos()));
			// The header writer is closed here. sWriter still holds the text, which is copied into
			// every per-authorization message below.
			pWriter.flush();
			pWriter.close();
			Aut[] arrAut = objResponse.getAut();
			// Loops up to getNumAut rather than the array length. The dialog title comes from
			// parentFrame, so a null frame throws on the first pass, the outer catch prints the
			// error, and no dialog is shown.
			for(int i=0; i< objResponse.getNumAut(); i++){
				StringWriter sWriter2 = new StringWriter();
				PrintWriter pWriter2 = new PrintWriter(sWriter2);
				//Operation states
      	if(arrAut[i].estaAutorizada())
					pWriter2.println("Operación AUTORIZADA");
			  else if(arrAut[i].estaDenegada())
			  	pWriter2.println("Operación DENEGADA");
			  else if(arrAut[i].esError())
			    pWriter2.println("Operación ERROR");
			  else if(arrAut[i].estaAnulada())
			     pWriter2.println("Operación ANULADA");
				//Operation descriptions
			  pWriter2.println(arrAut[i].getDescription()); 
			  // The shared header goes after the state and description lines of each
			  // authorization.
			  pWriter2.print(sWriter.toString());
			  for(int j=0; j< arrAut[i].getNumActos(); j++){
			  	// Act positions are 1-based, so j = 0 asks for act 1. Zero or negative codes are
			  	// left out of the message.
			  	int nActoMedicoCode = arrAut[i].getActoMedico(j+1);
			  	if(nActoMedicoCode > 0)
			  		pWriter2.println("Acto Médico "+(j+1)+":" + WebServiceTrayIcon.getBeanAM().getActoMedicoByCompAndEspeAndIDLActosAndIDActo(objResponse.getCodigoCompañia(), nEspecialidad, objResponse.getCodigoListaActos(), nActoMedicoCode));
			  }
			  //Operations Response Data
			  String sDU = arrAut[i].getDocUnico();
			  if (sDU != null)
			  	pWriter2.println("Documento Unico:"+sDU);
			  String sVolante = arrAut[i].getVolante();
			  if (sVolante != null)
			  	pWriter2.println("Volante:"+sVolante);
			  String sFechaHoraAut = arrAut[i].getFechaHoraAut();
			  if (sFechaHoraAut != null)
			  	pWriter2.println("Fecha/Hora Autorización:"+sFechaHoraAut);
			  String sCodigoAut = arrAut[i].getNumRef();
			  if (sCodigoAut != null)
			  	pWriter2.println("Código de Autorización:"+sCodigoAut);
			  String sURLBoleta = arrAut[i].getUrlBoleta();
			  if (sURLBoleta != null)
			  	pWriter2.println("URL Boleta:"+sURLBoleta);
			  String sNumFactura = arrAut[i].getNumFactura();
			  if (sNumFactura != null)
			  	pWriter2.println("Numero Factura Asociada:"+sNumFactura);
			  //Display message	
				new AutomaticCloseDialog(parentFrame.getTitle(), sWriter2.toString(), -1, parentFrame, (arrAut[i].estaAutorizada() || arrAut[i].estaAnulada()?JOptionPane.INFORMATION_MESSAGE:JOptionPane.ERROR_MESSAGE));
			}	
		}
		catch(Exception err){
			err.printStackTrace();
		}		
  }
    
	/**
	 * Converts each authorization in the response into an Autorizacion record carrying the shared
	 * response fields (type, patient card, professional, company, speciality, act list) plus its
	 * own terminal, timestamp, state, description, first three acts and references. The vector
	 * gets one element per index up to getNumAut.
	 */
	public static Vector AutResMes2Autorizacion(AutRes objResponse){
		Vector vAutorizaciones = new Vector();
		Autorizacion objAutorizacion = null;
  	String strTypeOfOperation = objResponse.getTipAut();
  	Aut[] arrAut = objResponse.getAut();
		for(int i=0; i< objResponse.getNumAut(); i++){
			try
			{
				objAutorizacion = new Autorizacion();
				objAutorizacion.setTIPOOPERACION(strTypeOfOperation); 
				// Patient data is attached only when the response says a card is present.
				// Otherwise the record has no patient set.
				if(objResponse.hayTarjeta()){
				Paciente objPaciente = new Paciente();
				objPaciente.setTarjeta(objResponse.getNumeroTarjeta());
				objPaciente.setCobertura(objResponse.getCoberturaTarjeta());
				objPaciente.setVersion(objResponse.getVersionTarjeta());
				objPaciente.setFAlta(objResponse.getFechaAltaTarjeta());
				objPaciente.setFBaja(objResponse.getFechaBajaTarjeta());
				objAutorizacion.setPaciente(objPaciente);
				}
				objAutorizacion.setID_PROF(objResponse.getCodigoProfesional());
				objAutorizacion.setID_COMP(objResponse.getCodigoCompañia());
				int nEspecialidad = objResponse.getCodigoEspecialidad();
				// Only negative codes become 4 here, so 0 is stored unchanged. showTransactionInfo
				// also replaces 0.
				if(nEspecialidad < 0)
					nEspecialidad = 4;
				objAutorizacion.setID_ESPE(nEspecialidad);
				// The act list id is set only for a positive code. Otherwise the record keeps
				// whatever default Autorizacion has.
				if(objResponse.getCodigoListaActos() > 0)
					objAutorizacion.setID_LACTOS(objResponse.getCodigoListaActos());
			  //Aut data
				objAutorizacion.setID_TER(arrAut[i].getTerminal());
				objAutorizacion.setID_TIMESTAMP(arrAut[i].getTimestamp());
				objAutorizacion.setESTADO(arrAut[i].getResponse());
				objAutorizacion.setDESCRIPCION(arrAut[i].getDescription());
			  //Obtain the info of first three acts medics
			  int nActoMedicoCode = arrAut[i].getActoMedico(1);
			  if(nActoMedicoCode > 0){
			  	objAutorizacion.setID_ACTO1(nActoMedicoCode);
			  	nActoMedicoCode = arrAut[i].getActoMedico(2);
			  	if(nActoMedicoCode > 0){
			  		objAutorizacion.setID_ACTO2(nActoMedicoCode);
			  		nActoMedicoCode = arrAut[i].getActoMedico(3);
		  		if(nActoMedicoCode > 0)
		  			objAutorizacion.setID_ACTO3(nActoMedicoCode);
			  	}
			  }
				//Operations Response Data
			  String sDU = arrAut[i].getDocUnico();
			  if (sDU != null)
			  	objAutorizacion.setDU(sDU);
			  String sVolante = arrAut[i].getVolante();
			  if (sVolante != null)
			  	objAutorizacion.setVOL(sVolante);
			  String sFechaHoraAut = arrAut[i].getFechaHoraAut();
			  if (sFechaHoraAut != null)
			  	objAutorizacion.setFECHAHORAAUT(sFechaHoraAut);
			  String sCodigoAut = arrAut[i].getNumRef();
			  if (sCodigoAut != null)
			  	objAutorizacion.setNUMREF(sCodigoAut);
			  String sURLBoleta = arrAut[i].getUrlBoleta();
			  if (sURLBoleta != null)
			  	objAutorizacion.setURLBOLETA(sURLBoleta);
			  String sNumFactura = arrAut[i].getNumFactura();
			  if (sNumFactura != null)
			  	objAutorizacion.setNUMFACTURA(sNumFactura);
			}
			catch(Exception err){
				err.printStackTrace();
			}
			// The add is outside the try, so an exception is printed and whatever objAutorizacion
			// then holds is still added for that index.
			vAutorizaciones.add(objAutorizacion);
		}
		return vAutorizaciones;
	}

  /**
   * Each lookup bean is created on first use and then shared by the import, the display and the
   * conversion code.
   */
  public static ActoMedicoBean getBeanAM(){
		if(beanAM== null)
			beanAM = new ActoMedicoBean();
  	return beanAM;
  }
  
	public static CompaniaSanitariaBean getBeanCompSani(){
		if(beanCompSani== null)
			beanCompSani = new CompaniaSanitariaBean();
  	return beanCompSani;
  }

	public static EspecialidadSanitariaBean getBeanEspeSani(){
		if(beanEspeSani== null)
			beanEspeSani = new EspecialidadSanitariaBean();
  	return beanEspeSani;
  }

	public static ListaActosBean getBeanLA(){
		if(beanLA== null)
			beanLA = new ListaActosBean();
  	return beanLA;
  }

	public static ProfesionalSanitarioBean getBeanProfSani(){
		if(beanProfSani== null)
			beanProfSani = new ProfesionalSanitarioBean();
  	return beanProfSani;
  }
	
	/**
	 * Appends every configured URLServicioWeb value to the combo box without clearing its existing
	 * items. If the property lookup returns null, nothing is added.
	 */
	public static void fillURLServices(JComboBox cmbURLService){
		Vector vValues = SerClsXMLProperties.obtenerValoresPropiedad("URLServicioWeb");
		if(vValues!= null){
			for(int i=0;i<vValues.size();i++){
				cmbURLService.addItem(vValues.elementAt(i));
			}
		}
	}
}
