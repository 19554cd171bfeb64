/*
 * Window for registering one new health terminal. It wraps a NuevoTerminalPanel with Aceptar and
 * Cancelar buttons and opens itself, packed and centred, as soon as it is built. Aceptar routes to
 * this frame's actionPerformed, which turns the typed number into an int and builds a
 * TerminalSanitario with that number and the laboratory flag. It then passes the terminal to
 * TerminalSanitarioBean.insertInLocal and reports the outcome in a message box. The window stays
 * open after either outcome; only Cancelar hides and disposes it.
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
import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;

public class NuevoTerminalFrame extends JFrame
                                 implements ActionListener    {


    /**
     * Input form whose number and checkbox are read again on every Aceptar click.
     */
    NuevoTerminalPanel jpTerminalesPanel= new NuevoTerminalPanel();

    /** Botón Aceptar */
    private JButton btnAceptar= null;

    /** Botón Cancelar */
    private JButton btnCancelar= null;

    public NuevoTerminalFrame() {

        this.setTitle("Nuevo Terminal Sanitario");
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
        pn.add(jpTerminalesPanel, gridBagConstraints);


        gridBagConstraints.gridx= 1;
        gridBagConstraints.gridwidth= 2;
        gridBagConstraints.anchor= GridBagConstraints.CENTER;
        gridBagConstraints.gridwidth= 1;

        gridBagConstraints.gridy++;
        gridBagConstraints.gridx= 0;

        // The buttons go on the row below the form, in column 0.
        JPanel jpButtons= new JPanel();
        jpButtons.setLayout(new FlowLayout());
        jpButtons.add(getButtonAceptar());
        jpButtons.add(getButtonCancelar());
        pn.add(jpButtons, gridBagConstraints);

        getContentPane().add(pn, BorderLayout.CENTER);

        // pack sizes the window from its contents before it is shown and centred, so building the
        // frame is enough to display it.
        this.pack();
        this.show();

        UtilGUI.centerOnScreen(this);
    }
    
    /**
     * Created on the first call and reused afterwards; its clicks go to this frame's
     * actionPerformed.
     */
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
            // Closes without saving anything; dispose releases the window's native resources.
            btnCancelar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    NuevoTerminalFrame.this.setVisible(false);
                    NuevoTerminalFrame.this.dispose();
                }
            });
        }
        return btnCancelar;
    }
    
    /**
     * Runs on each Aceptar click. Integer.parseInt does not trim, so "12" gives 12, while " 12",
     * "abc", "" or a value past int range throw and leave -1. "-3" parses but is also below zero.
     * Either way the error is shown and the method returns before any insert. "0" passes the
     * check.
     */
    public void actionPerformed(ActionEvent evt) {
        
        int nNumeroTerminal= -1;
        boolean blnIsTVA= false;

        try {
            nNumeroTerminal= Integer.parseInt(jpTerminalesPanel.getNumeroTerminal());
        }
        catch(Exception e) {
        }
        
        if(nNumeroTerminal < 0) {
                WebServiceTrayIcon.showMessage(this, getTitle(),
                                               "Nuevo terminal '" + jpTerminalesPanel.getNumeroTerminal()+ "' no válido", 
                                               JOptionPane.ERROR_MESSAGE);
            return;
        }


        TerminalSanitarioBean objBean= new TerminalSanitarioBean();
        TerminalSanitario objTerminal= new TerminalSanitario();
        objTerminal.setNumeroTerminal(nNumeroTerminal);
        objTerminal.setTVA(jpTerminalesPanel.getEsTerminalLaboratorio());

        
        // A positive return counts as success; zero or a negative value is reported as failure.
        // The form is not cleared, so pressing Aceptar again submits the same data again.
        int nRetorno= objBean.insertInLocal(objTerminal);

        if(nRetorno > 0)
            WebServiceTrayIcon.showMessage(this, this.getTitle(),
                    "Nuevo terminal creado", 
                    JOptionPane.INFORMATION_MESSAGE);
        else
            WebServiceTrayIcon.showMessage(this, this.getTitle(),
                    "Nuevo terminal no pudo ser creado", 
                    JOptionPane.ERROR_MESSAGE);


    }

}
