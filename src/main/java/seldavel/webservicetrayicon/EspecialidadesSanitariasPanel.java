/*
 * Shows a list of health specialities in an image combo box and, below it, the code of the entry
 * picked. showOn queues update on the Swing event thread; update empties the combo and refills it
 * from EspecialidadSanitariaBean. Picking an entry fires the combo's action listener, which passes
 * the selected item to showEspecialidadSanitaria, and that writes its code into the read-only
 * label. The combo and label are built once and kept, so each refresh reuses the same components.
 */
package seldavel.webservicetrayicon;

import gui.ImageComboBox;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitaria;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitariaBean;

public class EspecialidadesSanitariasPanel extends JPanel {

    /**
     * Titled inner panel holding the name and code rows; initPane fills it before init places it
     * in the wrapper grid.
     */
    private JPanel jpPrincipal= new JPanel();

    private ImageComboBox cmbImageComboEspecialidades= new ImageComboBox();

    /**
     * Starts with no text and changes only when a non-null entry is selected, so it keeps the last
     * code shown until another entry is picked.
     */
    private JLabel jlblCodigoEspecialidad= new JLabel("");

    public EspecialidadesSanitariasPanel() {
        init();
    }

    /**
     * initPane runs first so the inner panel is already built when it is added. The wrapper grid
     * keeps the form at its preferred size rather than stretched over the BorderLayout centre.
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
        pn.add(jpPrincipal, gridBagConstraints);
        
        gridBagConstraints.gridx= 1;

        add(pn, BorderLayout.CENTER);

        cmbImageComboEspecialidades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The cast holds because update only ever adds EspecialidadSanitaria objects to
                // this combo.
                EspecialidadSanitaria p= (EspecialidadSanitaria)cmbImageComboEspecialidades.getSelectedItem();
                showEspecialidadSanitaria(p);
            }
        });
        
    }

    /**
     * Does nothing for null, so an empty selection leaves the label as it was. For an entry whose
     * code is 7 the label reads "7". setSelectedItem re-applies the same selection before the text
     * is written.
     */
    private void showEspecialidadSanitaria(EspecialidadSanitaria p) {
        if(p != null) {
            getComboEspecialidades().setSelectedItem(p);

            String sCode= String.valueOf(p.getCodigoEspecialidad());

            getjlblCodigoEspecialidad().setText(sCode);
        }

    }

    private void initPane() {
        jpPrincipal.setLayout(new GridBagLayout());
        jpPrincipal.setBorder(new TitledBorder("Especialidades Sanitarias"));
        GridBagConstraints gridBagConstraints= new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx= 0;
        // Rows start at 1 and are advanced before the first add, so the name row lands on row 2
        // and the code row on row 3; GridBagLayout only cares about their order.
        gridBagConstraints.gridy= 1;
        gridBagConstraints.anchor= GridBagConstraints.WEST;
        gridBagConstraints.insets= new java.awt.Insets(5,5,5,5);

        gridBagConstraints.gridwidth= 1;


        gridBagConstraints.gridy++;
        JLabel label= new JLabel("Nombre Especialidad:");
        jpPrincipal.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        jpPrincipal.add(getComboEspecialidades(), gridBagConstraints);

        // Codigo de Especialidad no es modificable

        gridBagConstraints.gridy++;
        gridBagConstraints.gridx= 0;
        label= new JLabel("C\u00f3digo Especialidad:");
        jpPrincipal.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        jpPrincipal.add(jlblCodigoEspecialidad, gridBagConstraints);
    }

    /**
     * Clearing first stops repeated calls from piling up duplicate entries. Items are added in the
     * order the bean's Vector holds them, and an empty Vector leaves the combo empty. Each element
     * is cast, so a Vector holding any other type would throw ClassCastException here.
     */
    public void update() {
    
        getComboEspecialidades().removeAllItems();

                EspecialidadSanitariaBean b= new EspecialidadSanitariaBean();
                Vector v= b.getEspecialidadesSanitarias();
                for (int i= 0; i < v.size(); i++) {
                    EspecialidadSanitaria p= (EspecialidadSanitaria)v.elementAt(i);
                    getComboEspecialidades().addItem(p);
                }
    
    }

    /**
     * Queues the refresh on the event dispatch thread, so callers on other threads never touch the
     * combo directly. The load runs later, not before this method returns.
     */
    public void showOn() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                update();
            }
        });
    }

    /**
     * Nothing is torn down when the panel is hidden; the items stay until the next update.
     */
    public void showOff() {}

    public ImageComboBox getComboEspecialidades() {
        return cmbImageComboEspecialidades;
    }

    public JLabel getjlblCodigoEspecialidad()
    {
        return jlblCodigoEspecialidad;
    }
 
}
