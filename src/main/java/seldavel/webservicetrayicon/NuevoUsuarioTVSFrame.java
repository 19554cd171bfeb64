/*
 * Window for storing a new TVS user. It wraps a NuevoUsuarioTVSPanel, whose terminal picker, login
 * and password fields are read when Aceptar is pressed, and it opens itself packed and centred
 * when built. updateData asks the panel to reload its terminal list; the constructor does not call
 * it. On Aceptar, actionPerformed requires a selected TerminalSanitario. It then builds a
 * UsuarioTVS from that terminal and the typed credentials and passes it to
 * UsuarioTVSBean.insertInLocal, showing the result. Only Cancelar closes the window.
 */
package seldavel.webservicetrayicon;

import gui.UtilGUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import seldavel.webservicetrayicon.accesodatos.TerminalSanitario;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;

public class NuevoUsuarioTVSFrame extends JFrame
                                 implements ActionListener    {


    private NuevoUsuarioTVSPanel jpInternalPanel= new NuevoUsuarioTVSPanel();

    /** Botón Aceptar */
    private JButton btnAceptar= null;

    /** Botón Cancelar */
    private JButton btnCancelar= null;

    public NuevoUsuarioTVSFrame() {

        this.setTitle("Nuevo Usuario del TVS");
        init();


    }

    private void init() {
        getContentPane().setLayout(new BorderLayout());

        JPanel pn= new JPanel();
        pn.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints= new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 0;
        gridBagConstraints.anchor= GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets= new java.awt.Insets(5,5,5,5);
        pn.add(jpInternalPanel, gridBagConstraints);


        gridBagConstraints.gridx= 1;
        gridBagConstraints.gridwidth= 2;
        gridBagConstraints.anchor= GridBagConstraints.CENTER;
        gridBagConstraints.gridwidth= 1;

        gridBagConstraints.gridy++;
        gridBagConstraints.gridx= 0;
        // The buttons sit on the row below the form, in column 0.
        JPanel jpButtons= new JPanel();
        jpButtons.setLayout(new FlowLayout());
        jpButtons.add(getButtonAceptar());
        jpButtons.add(getButtonCancelar());
        pn.add(jpButtons, gridBagConstraints);


        getContentPane().add(pn, BorderLayout.CENTER);

        // The window is packed, shown and centred from inside the constructor, so creating the
        // frame is enough to display it.
        this.pack();
        this.show();

        UtilGUI.centerOnScreen(this);
    }

    /**
     * Reloads the terminal choices through NuevoUsuarioTVSPanel into its TerminalesPanel.
     */
    public void updateData() {
        jpInternalPanel.updateTerminals();
    }
    
    private JButton getButtonAceptar() {
        if(btnAceptar== null) {
            btnAceptar= new JButton();
            btnAceptar.setText("Aceptar");
            btnAceptar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("aceptar32.gif")));
            btnAceptar.addActionListener(this);
        }
        return btnAceptar;
    }
    
    private JButton getButtonCancelar() {
        if(btnCancelar== null) {
            btnCancelar= new JButton();
            btnCancelar.setText("Cancelar");
            btnCancelar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("cancelar32.gif")));
            // Closes without storing anything.
            btnCancelar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    NuevoUsuarioTVSFrame.this.setVisible(false);
                    NuevoUsuarioTVSFrame.this.dispose();
                }
            });
        }
        return btnCancelar;
    }
    
    public void actionPerformed(ActionEvent evt) {
     
        TerminalSanitario objTer= null;

        // Any exception while reading the selection, such as a ClassCastException if the combo
        // holds another type, leaves objTer null. It then ends in the same error as an empty
        // selection.
        try {
            objTer= (TerminalSanitario)jpInternalPanel.getTerminalesPanel().
                                          getCmbImageComboTerminales().getSelectedItem();
        }
        catch(Exception e) {

        }
        
        if(objTer == null) {
                WebServiceTrayIcon.showMessage(this, getTitle(),
                                               "El usuario debe estar asociado a un Terminal Sanitario",
                                               JOptionPane.ERROR_MESSAGE);
            return;
        }

        
        // Only the terminal is checked. The login is passed with surrounding blanks removed, and
        // the password exactly as typed, built from the char array that JPasswordField returns.
        String sLogin= jpInternalPanel.getJtxtLogin().getText().trim();
        String sPass= new String(jpInternalPanel.getJtxtPassword().getPassword());

        UsuarioTVSBean objBean= new UsuarioTVSBean();

        UsuarioTVS objUser= new UsuarioTVS();
        objUser.setTerminal(objTer);
        objUser.setLogin(sLogin);
        objUser.setPassword(sPass);

        // A positive return counts as stored, and anything else is shown as a failure. The fields
        // keep their text either way.
        int nRetorno= objBean.insertInLocal(objUser);

        if(nRetorno > 0)
            WebServiceTrayIcon.showMessage(this, this.getTitle(),
                    "Nuevo Usuario TVS almacenado",
                    JOptionPane.INFORMATION_MESSAGE);
        else
            WebServiceTrayIcon.showMessage(this, this.getTitle(),
                   "Usuario TVS no pudo ser almacenado",
                   JOptionPane.ERROR_MESSAGE);

    }

}
