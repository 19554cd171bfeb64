/*
 * Window that shows a UsuariosTVSPanel above an accept button and a delete button. The constructor
 * builds the layout, packs, shows and centres the window, then loads the users, so callers only
 * need to create it. The delete button removes the selected user through
 * UsuarioTVSBean.deleteInLocal, and both buttons then hide and dispose the window, so reopening
 * needs a new instance.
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

import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;

public class UsuariosTVSFrame 
      extends JFrame
    {

    /**
     * Built as a field initialiser, so the panel exists before the constructor runs init.
     */
    private UsuariosTVSPanel jpPanel = new UsuariosTVSPanel();

    private JButton btnAceptar = null;

    private JButton btnEliminar = null;

    public UsuariosTVSFrame() {
        setTitle("Usuarios TVS");
        init();
    }

    private void init() {
        getContentPane().setLayout(new BorderLayout());
        JPanel pn = new JPanel();
        pn.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        pn.add(jpPanel,gridBagConstraints);
        gridBagConstraints.gridx++;
        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;        
        JPanel jpButtons = new JPanel();
        jpButtons.setLayout(new FlowLayout());
        jpButtons.add(getButtonAceptar());
        jpButtons.add(getButtonEliminar());
        pn.add(jpButtons, gridBagConstraints);
        getContentPane().add(pn, BorderLayout.CENTER);
        // pack runs before showing and centring so the window already has its final size.
        pack();
        // show is the older Swing equivalent of setVisible(true).
        show();
        UtilGUI.centerOnScreen(this);
        // Fills the user list synchronously after the window is shown; the panel's own constructor
        // has also queued an update through showOn.
        jpPanel.update();
        
    }    
        
        
     /**
      * This method initializes jButton
      * 
      * @return javax.swing.JButton
      */
     private JButton getButtonAceptar() {
         if (btnAceptar == null) {
             btnAceptar = new JButton();
             btnAceptar.setText("Aceptar");
             btnAceptar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("aceptar32.gif")));
             btnAceptar.addActionListener(
                     new ActionListener() {
                         public void actionPerformed(ActionEvent evt) {
                             setVisible(false);
                             dispose();
                         }
                     });
         }
         return btnAceptar;
     }

     /**
      * This method initializes jButton
      * 
      * @return javax.swing.JButton
      */
     private JButton getButtonEliminar() {
         if (btnEliminar == null) {
             btnEliminar = new JButton();
             btnEliminar.setText("Eliminar Usuario");
             btnEliminar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("cancelar32.gif")));
             btnEliminar.addActionListener(
                     new ActionListener() {
                         public void actionPerformed(ActionEvent evt) {
                             // Reads the selection through the panel's public getter; an empty
                             // list gives null, so nothing is deleted but the window still closes.
                             UsuarioTVS user = (UsuarioTVS)jpPanel.getComboUsuarios().getSelectedItem();
                             if (user != null)
                                 new UsuarioTVSBean().deleteInLocal(user);
                             setVisible(false);
                             dispose();
                         }
                     });
         }
         return btnEliminar;
     }    

}
