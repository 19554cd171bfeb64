/*
 * Form for a new terminal: a text field for its number and a checkbox marking it as a laboratory
 * terminal, inside a titled inner panel. It holds no logic of its own. The two getters return the
 * controls' current state on each call, and NuevoTerminalFrame reads them when its Aceptar button
 * is pressed.
 */
package seldavel.webservicetrayicon;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class NuevoTerminalPanel extends JPanel {

    private JPanel jpPanelPrincipal= new JPanel();

    /**
     * Free text that this panel never checks; the owning frame parses it.
     */
    JTextField jtxtNumeroTerminal= new JTextField("");

    JCheckBox jchkEsTerminalLaboratorio= new JCheckBox("Terminal de Laboratorio");


    public NuevoTerminalPanel() {
        init();
    }

    /**
     * initPane fills the titled panel first, and the wrapper grid then holds it at its preferred
     * size.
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
        jpPanelPrincipal.setBorder(new TitledBorder("Nuevo Terminal Sanitario"));
        GridBagConstraints gridBagConstraints= new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx= 0;
        gridBagConstraints.gridy= 1;
        gridBagConstraints.anchor= GridBagConstraints.WEST;
        gridBagConstraints.insets= new java.awt.Insets(5,5,5,5);

        gridBagConstraints.gridwidth= 1;

        JLabel label= new JLabel("Numero Terminal:");
        jpPanelPrincipal.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        // Eight columns set the field's preferred width; they do not limit how many characters can
        // be typed.
        jtxtNumeroTerminal.setColumns(8);
        jpPanelPrincipal.add(jtxtNumeroTerminal, gridBagConstraints);   

        gridBagConstraints.gridy++;
        gridBagConstraints.gridx= 0;
        // The checkbox spans both columns of the row below the number.
        gridBagConstraints.gridwidth= 2;
        jpPanelPrincipal.add(jchkEsTerminalLaboratorio, gridBagConstraints);

   }
    
    /**
     * Read live, so it gives the state of the box at the moment of the call.
     */
    public boolean getEsTerminalLaboratorio() {
        return jchkEsTerminalLaboratorio.isSelected();
    }

    public String getNumeroTerminal() {
        return jtxtNumeroTerminal.getText();
    }


}
