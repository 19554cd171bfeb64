/*
 * Lists health terminals in an image combo box and shows, next to the selection, "Si" or "No" from
 * the selected terminal's isTVA flag. The constructor only builds the layout and hooks the combo's
 * action listener to showTerminalSanitario, so the list stays empty until update or tabOn runs.
 * update refills the combo from a new TerminalSanitarioBean, and tabOn defers that refill to the
 * Swing event thread.
 */
package seldavel.webservicetrayicon;

import gui.ImageComboBox;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import seldavel.webservicetrayicon.accesodatos.TerminalSanitario;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitarioBean;

public class TerminalesPanel 
        extends JPanel {

    private JPanel jpPanelPrincipal = new JPanel();

    private ImageComboBox cmbImageComboTerminales = new ImageComboBox();

    /**
     * Holds the "Si"/"No" text for the selected terminal; it starts empty and is package-private,
     * so code in this package can also read or set it.
     */
    JLabel jlblEsTerminalLaboratorio = new JLabel("");

    public TerminalesPanel() {
      init();
    }

    /**
     * initPane runs first so the inner form already has its rows when it is wrapped in the outer
     * GridBagLayout panel placed in CENTER.
     */
    private void init(){
        setLayout(new BorderLayout());
        initPane();
        JPanel pn = new JPanel();
        pn.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        pn.add(jpPanelPrincipal,gridBagConstraints);
        gridBagConstraints.gridx++;
        add(pn,BorderLayout.CENTER);

        // The cast assumes every combo item is a TerminalSanitario, which holds as long as update
        // is the only code adding items.
        cmbImageComboTerminales.addActionListener(
                   new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
               TerminalSanitario p = (TerminalSanitario) getCmbImageComboTerminales().getSelectedItem();
               showTerminalSanitario(p);
           }
       });
    }

    /**
     * A null selection, as after removeAllItems, leaves the label as it was, so it can still show
     * the value of an earlier terminal.
     */
    private void showTerminalSanitario(TerminalSanitario p) {
        if(p != null) {
            getCmbImageComboTerminales().setSelectedItem(p);
            String sTVA = ((p.isTVA())
                        ?"Si":"No");
            jlblEsTerminalLaboratorio.setText(sTVA);
        }
    }

    /**
     * Rows start at gridy 2 because gridy is set to 1 and incremented before the first row;
     * GridBagLayout only uses relative order, so the form still has two rows, labels in column 0
     * and values in column 1.
     */
    private void initPane(){
        jpPanelPrincipal.setLayout(new GridBagLayout());
        jpPanelPrincipal.setBorder(new TitledBorder("Terminales Sanitarios"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        gridBagConstraints.gridwidth = 1;

        gridBagConstraints.gridy++;
        JLabel label = new JLabel("Numero Terminal:");
        jpPanelPrincipal.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;

        jpPanelPrincipal.add(cmbImageComboTerminales, gridBagConstraints);

        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;
        label = new JLabel("Terminal Laboratorio:");
        jpPanelPrincipal.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;

        jpPanelPrincipal.add(jlblEsTerminalLaboratorio, gridBagConstraints);

    }

    /**
     * Clears the combo and adds the bean's terminals in Vector order on the calling thread; an
     * empty Vector leaves the combo empty, and a non-TerminalSanitario element throws
     * ClassCastException.
     */
    public void update() {
        cmbImageComboTerminales.removeAllItems();
        TerminalSanitarioBean b = new TerminalSanitarioBean();
        Vector v = b.getTerminalesSanitarios();
        for (int i = 0; i < v.size();i++) {
            TerminalSanitario p = (TerminalSanitario)v.elementAt(i);
            cmbImageComboTerminales.addItem(p);
        }
    }

    /**
     * invokeLater queues the refill on the event dispatch thread, so it runs after the current
     * event finishes even if tabOn is called from another thread.
     */
    public void tabOn(){
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                update();
            }
        });
    }

    /**
     * Does nothing; nothing is released when the tab is left.
     */
    public void tabOff(){

    }

    public ImageComboBox getCmbImageComboTerminales() {
        return cmbImageComboTerminales;
    }

}
