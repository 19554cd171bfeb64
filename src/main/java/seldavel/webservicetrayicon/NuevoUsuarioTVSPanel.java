/*
 * Form for a new TVS user: a TerminalesPanel across the top row to pick the user's terminal, then
 * Login and Password rows, all inside a titled inner panel. The panel holds no logic of its own.
 * updateTerminals forwards a reload to the TerminalesPanel, and the getters hand the live controls
 * to NuevoUsuarioTVSFrame, which reads them when saving.
 */
package seldavel.webservicetrayicon;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class NuevoUsuarioTVSPanel extends JPanel {

    private JPanel jpPanelPrincipal= new JPanel();

    /**
     * Created with the panel and kept; its combo is where the frame reads the chosen terminal.
     */
    private TerminalesPanel objTerminalesPanel= new TerminalesPanel();

    private JTextField jtxtLogin= new JTextField("");
    private JPasswordField jtxtPassword= new JPasswordField("");


    public NuevoUsuarioTVSPanel() {
        init();
    }

    /**
     * initPane must fill the titled panel before it is placed in the wrapper grid.
     */
    private void init() {
        setLayout(new BorderLayout());

        initPane();

        JPanel pn= new JPanel();
        pn.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints= new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 0;
        gridBagConstraints.anchor= GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets= new java.awt.Insets(5,5,5,5);
        pn.add(jpPanelPrincipal, gridBagConstraints);
        
        gridBagConstraints.gridx= 1;

        add(pn, BorderLayout.CENTER);
        
    }
    
    private void initPane() {
        jpPanelPrincipal.setLayout(new GridBagLayout());
        jpPanelPrincipal.setBorder(new TitledBorder("Nuevo Usuario del TVS"));
        GridBagConstraints gridBagConstraints= new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 1;
        gridBagConstraints.anchor= GridBagConstraints.WEST;
        gridBagConstraints.insets= new java.awt.Insets(5,5,5,5);

        // The terminal picker spans both columns. gridwidth drops back to 1 below it, so each
        // label and field gets its own column.
        gridBagConstraints.gridwidth= 2;

        jpPanelPrincipal.add(getTerminalesPanel(), gridBagConstraints);

        gridBagConstraints.gridy++;
        gridBagConstraints.gridwidth= 1;

        JLabel label= new JLabel("Login:");
        jpPanelPrincipal.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        // Fourteen columns only set the preferred width; longer logins can still be typed.
        jtxtLogin.setColumns(14);
        jpPanelPrincipal.add(jtxtLogin, gridBagConstraints);   

        gridBagConstraints.gridy++;
        gridBagConstraints.gridx= 0;
        label= new JLabel("Password:");
        jpPanelPrincipal.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        // Eight columns only set the preferred width; longer passwords can still be typed.
        jtxtPassword.setColumns(8);
        jpPanelPrincipal.add(jtxtPassword, gridBagConstraints);

    }
    
    public void updateTerminals() {
        getTerminalesPanel().update();
    }

    public JTextField getJtxtLogin() {
        return jtxtLogin;
    }

    /**
     * Returns the field itself, which the frame reads through getPassword.
     */
    public JPasswordField getJtxtPassword() {
        return jtxtPassword;
    }

    public TerminalesPanel getTerminalesPanel() {
        return objTerminalesPanel;
    }

}
