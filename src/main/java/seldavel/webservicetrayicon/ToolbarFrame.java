/*
 * Builds a hidden window with one row of four buttons that open authorisation and cancellation
 * windows, a configuration popup and a help popup. The first three buttons share the frame's own
 * actionPerformed, which routes by action command, while the help button has its own listener.
 * Each button getter creates its button on the first call and caches it, so later calls return the
 * same instance to use as a popup anchor. Both popups are built on their first click and cached;
 * updateUI drops only the configuration one so it is rebuilt from WebServiceTrayIcon on the next
 * click. Closing the window only hides it and shows a tray balloon, so the same frame can be shown
 * again.
 */
package seldavel.webservicetrayicon;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ToolbarFrame
     extends JFrame
  implements ActionListener
{

    private JButton btnToolbarAutorizaciones = null;
    private JButton btnToolbarAnulaciones = null;
    private JButton btnToolbarAltaViajeros = null;
    private JButton btnToolbarBajaViajeros = null;
    private JButton btnToolbarConsultaViajeros = null;
    private JButton btnToolbarConfiguracion = null;
    private JButton btnToolbarHelp = null;


    protected JPopupMenu jpopupConfiguration = null;
    protected JPopupMenu jpopupAyuda = null;


    /**
     * Loaded once, when the class is initialised, so any use of ToolbarFrame, main included, needs
     * WebServiceTrayIcon.loadImage to work at that point.
     */
    public static final Image iconoFrameToolbar = WebServiceTrayIcon.loadImage("Barra_herramientas_16.gif");

    public ToolbarFrame() {
        super("Barra Herramientas");
        // Read before any button is added, so d covers only the frame itself; d2 below, taken
        // after validate, covers the filled content pane.
        Dimension d = getPreferredSize();
        addButtons();
        // With DO_NOTHING_ON_CLOSE the window is never disposed; the listener below hides it
        // instead, and the same instance stays reusable.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        WindowListener l = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                ToolbarFrame.this.setVisible(false);
                WebServiceTrayIcon.showInfoBalloon("TVS Web Service Tray Icon sigue iniciado");
            }
        };
        addWindowListener(l);
        setIconImage(ToolbarFrame.iconoFrameToolbar);

        validate();
        Dimension d2 = getContentPane().getPreferredSize();

        // Width is 1.2 times the larger of the two widths and height is 1.3 times their sum; for
        // example, a 20-high frame part and a 400 by 70 content pane give about 480 by 117.
        d.setSize(1.2 * Math.max(d.getWidth(), d2.getWidth()), 1.3 * (d.getHeight() + d2.getHeight()));
        setSize(d);

        // The frame stays hidden after construction, so callers must call setVisible(true), as
        // main does.
        setVisible(false);
    }

    /**
     * All four buttons sit in row 0, in columns 0 to 3, with equal weights, so they share extra
     * space evenly and fill their cells.
     */
    private void addButtons() {
       getContentPane().setLayout(new GridBagLayout());
       int columna = 0;
       int fila = 0;

       getContentPane().add(getButtonToolbarAutorizaciones(),
                            new GridBagConstraints(columna, fila, 1, 1, 1., 1.,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(0,
                                       0, 0, 0), 0,
                            0));
       columna++;
       getContentPane().add(getButtonToolbarAnulaciones(),
                            new GridBagConstraints(columna, fila, 1, 1, 1., 1.,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(0,
                                       0, 0, 0), 0,
                            0));

        columna++;
        getContentPane().add(getButtonToolbarConfiguracion(),
                           new GridBagConstraints(columna,
                                                  fila, 1, 1, 1., 1.,
                                                  GridBagConstraints.WEST,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(0, 0, 0, 0), 0,
                                                  0));

        columna++;
        getContentPane().add(getButtonToolbarHelp(),
                             new GridBagConstraints(columna, fila, 1, 1, 1., 1.,
                             GridBagConstraints.WEST, GridBagConstraints.BOTH,
                             new Insets(0,
                                        0, 0, 0), 0,
                             0));
    }

    /**
     * Only forgets the cached configuration popup, so the next configuration click rebuilds it
     * from createConfigurationMenu; the help popup stays cached.
     */
    public void updateUI() {
        jpopupConfiguration = null;
    }

    /**
     * Every command other than the two checked first falls through to the configuration popup,
     * including "Configuracion" from the configuration button, so a new command routed here would
     * open that popup.
     */
    public void actionPerformed(ActionEvent evt) {
        if(evt.getActionCommand().equals("ToolbarAutorizaciones")) {
            // Each click creates a new window; no earlier instance is reused.
            new AutorizacionesFrame();
        } else if (evt.getActionCommand().equals("ToolbarAnulaciones")) {
            new AnulacionesFrame();
        } else {
            if (jpopupConfiguration == null) {
                jpopupConfiguration = new JPopupMenu();
                jpopupConfiguration.add(WebServiceTrayIcon.getInstance().createConfigurationMenu());
            }
            // Shows the popup at the top-left corner of the configuration button.
            jpopupConfiguration.show(getButtonToolbarConfiguracion(),0,0 );
        }
    }

    /**
     * This method initializes jButton
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtonToolbarAnulaciones() {
        if (btnToolbarAnulaciones == null) {
            btnToolbarAnulaciones = new JButton("Anulaciones", 
                       new ImageIcon(WebServiceTrayIcon.loadImage("ToolBarAutorizaciones.gif")));

            // Must match the string tested in actionPerformed; if they differ, the click falls
            // into the configuration branch.
            btnToolbarAnulaciones.setActionCommand("ToolbarAnulaciones");
            btnToolbarAnulaciones.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            btnToolbarAnulaciones.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            btnToolbarAnulaciones.setToolTipText("Anulaciones a ChipCard");
            btnToolbarAnulaciones.addActionListener(this);
        }
        return btnToolbarAnulaciones;
    }


    /**
     * This method initializes jButton
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtonToolbarAutorizaciones() {
        if (btnToolbarAutorizaciones == null) {
            btnToolbarAutorizaciones = new JButton("Autorizaciones", 
                       new ImageIcon(WebServiceTrayIcon.loadImage("ToolBarAutorizaciones.gif")));
            
            btnToolbarAutorizaciones.setActionCommand("ToolbarAutorizaciones");
            btnToolbarAutorizaciones.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            btnToolbarAutorizaciones.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            btnToolbarAutorizaciones.setToolTipText("Autorizaciones a ChipCard");
            btnToolbarAutorizaciones.addActionListener(this);
        }
        return btnToolbarAutorizaciones;
    }

    /**
     * This method initializes jButton
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtonToolbarConfiguracion() {
        if (btnToolbarConfiguracion == null) {
            btnToolbarConfiguracion = new JButton("Configuración", 
                       new ImageIcon(WebServiceTrayIcon.loadImage("ToolBarConfiguracion.gif")));
            btnToolbarConfiguracion.setToolTipText("Configuración");
            btnToolbarConfiguracion.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            btnToolbarConfiguracion.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            // This command is not tested by name; it reaches the configuration popup only through
            // the else branch.
            btnToolbarConfiguracion.setActionCommand("Configuracion");
            btnToolbarConfiguracion.addActionListener(this);
        }
        return btnToolbarConfiguracion;
    }

    /**
     * This method initializes jButton
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getButtonToolbarHelp() {
        if (btnToolbarHelp == null) {
            btnToolbarHelp = new JButton("Ayuda", 
                       new ImageIcon(WebServiceTrayIcon.loadImage("Ayuda.gif")));
            btnToolbarHelp.setToolTipText("Ayuda");
            btnToolbarHelp.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            btnToolbarHelp.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            // The help button bypasses the frame's actionPerformed, so its clicks never reach the
            // configuration branch.
            btnToolbarHelp.addActionListener(
                                             new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    if (jpopupAyuda == null) {
                        jpopupAyuda = new JPopupMenu();
                        JMenuItem itemAbout = new JMenuItem("Acerca de...", new ImageIcon(WebServiceTrayIcon.image_about_32));
                        // The About item's listener is an inner AboutListener bound to the
                        // WebServiceTrayIcon singleton.
                        itemAbout.addActionListener(WebServiceTrayIcon.getInstance().new AboutListener());
                        jpopupAyuda.add(itemAbout);
                    }
                    // getButtonToolbarHelp returns the cached button here, so the popup opens at
                    // the top-left of the button that was clicked.
                    jpopupAyuda.show(getButtonToolbarHelp(),0,0 );
                }
            });
        }
        return btnToolbarHelp;
    }
    
    /**
     * Opens the toolbar on its own, outside the tray icon.
     */
    public static void main(String[] args) {
        new ToolbarFrame().setVisible(true);
    }

}
