/*
 * Window that shows an EspecialidadesSanitariasPanel above an Aceptar button. init stacks the two
 * in a GridBagLayout, asks the panel to load its data, then sizes, shows and centers the frame.
 * Pressing Aceptar hides and disposes the frame.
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

public class EspecialidadesSanitariasFrame extends JFrame
{
    /**
     * Created with the frame. Its content is loaded by the update() call in init.
     */
    private EspecialidadesSanitariasPanel jpEspecialidadesPanel = new EspecialidadesSanitariasPanel();
    
    private JButton btnAceptar = null;

    public EspecialidadesSanitariasFrame()
    {
        setTitle("Especialidades Sanitarias");
        init();
    }
    
    private void init()
    {
        getContentPane().setLayout(new BorderLayout());
        JPanel pn = new JPanel();
        pn.setLayout(new GridBagLayout());
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pn.add(jpEspecialidadesPanel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy++;
        JPanel jpButtons = new JPanel();
        jpButtons.setLayout(new FlowLayout());
        jpButtons.add(getButtonAceptar());
        pn.add(jpButtons, gridBagConstraints);

        getContentPane().add(pn, BorderLayout.CENTER);
        // update() runs before pack(), so the frame is sized around the loaded content.
        jpEspecialidadesPanel.update();
        
        // Centering happens after show(), so it uses the packed size.
        pack();
        show();
        gui.UtilGUI.centerOnScreen(this);
    }

    /**
     * Lazily creates the button once and reuses it on later calls.
     */
    private JButton getButtonAceptar()
    {
        if (btnAceptar == null)
        {
            btnAceptar = new JButton();
            btnAceptar.setText("Aceptar");
            btnAceptar.setIcon(new ImageIcon(WebServiceTrayIcon.loadImage("aceptar32.gif")));

            btnAceptar.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // The frame is hidden and its window resources released. Nothing else happens
                    // on accept.
                    setVisible(false);
                    dispose();
                }
            });
        }
        return btnAceptar;
    }
}
