/*
 * Window listing health terminals. It places a TerminalesPanel in a grid, then packs, shows and
 * centres itself in the constructor before asking the panel to load its data.
 */
package seldavel.webservicetrayicon;

import gui.UtilGUI;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class TerminalesFrame extends JFrame {


    TerminalesPanel jpTerminalesPanel= new TerminalesPanel();

    public TerminalesFrame() {

        this.setTitle("Terminales Sanitarios");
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


        getContentPane().add(pn, BorderLayout.CENTER);

        this.pack();
        this.show();

        UtilGUI.centerOnScreen(this);

        // The load runs after the window is already visible and sized by pack, on whatever thread
        // created the frame.
        jpTerminalesPanel.update();
    }

}
