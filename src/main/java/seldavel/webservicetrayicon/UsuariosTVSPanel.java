/*
 * Lists TVS users in an image combo box and shows the terminal number of the selected user. Unlike
 * a panel that waits for a call, initPane ends by calling showOn, so creating the panel already
 * queues a load of the users on the Swing event thread. The combo's action listener feeds each
 * selection to showUsuarioTVS, which writes the number into the label. The public getters let
 * UsuariosTVSFrame read the selection.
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

import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;

    public class UsuariosTVSPanel
            extends JPanel {

        /**
         * The bordered inner form that initPane fills with the login and terminal rows.
         */
        private JPanel jpPanelPrincipal = new JPanel();

        private ImageComboBox cmbImageComboUsuarios = new ImageComboBox();

        private JLabel jlblNumeroTerminal = new JLabel("");


        public UsuariosTVSPanel() {
            super();
            init();
        }

        private void init() {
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
            // The form is wrapped in a GridBagLayout panel placed in CENTER, so it keeps its
            // preferred size instead of filling the whole area.
            add(pn,BorderLayout.CENTER);

            // The cast assumes every item is a UsuarioTVS, which holds while update is the only
            // code adding items.
            getComboUsuarios().addActionListener(
                       new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                   UsuarioTVS p = (UsuarioTVS) getComboUsuarios().getSelectedItem();
                   showUsuarioTVS(p);
               }
           });

        }

        private void showUsuarioTVS(UsuarioTVS p) {
            // A null selection leaves the last terminal number on screen.
            if(p != null) {
                getComboUsuarios().setSelectedItem(p);
                // Needs each user to have a terminal, since a null from getTerminal throws here;
                // String.valueOf turns the number into the label text.
                getJlblNumeroTerminal().setText(String.valueOf(p.getTerminal().getNumeroTerminal()));
            }
        }

        private void initPane(){
            jpPanelPrincipal.setLayout(new GridBagLayout());
            jpPanelPrincipal.setBorder(new TitledBorder("Usuarios TVS"));
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridx = 0;
            // Rows start at gridy 2 after the increment below; only their order matters, with
            // labels in column 0 and values in column 1.
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5,5,5,5);
            gridBagConstraints.gridwidth = 1;

            gridBagConstraints.gridy++;
            JLabel label = new JLabel("Login:");
            jpPanelPrincipal.add(label, gridBagConstraints);
            gridBagConstraints.gridx++;

            jpPanelPrincipal.add(getComboUsuarios(), gridBagConstraints);

            gridBagConstraints.gridy++;
            gridBagConstraints.gridx = 0;
            label = new JLabel("Numero Terminal:");
            jpPanelPrincipal.add(label, gridBagConstraints);
            gridBagConstraints.gridx++;

            jpPanelPrincipal.add(getJlblNumeroTerminal(), gridBagConstraints);
            // Queues the first load at the end of initPane, so it runs after construction has
            // finished.
            showOn();
        }

        /**
         * Empties the combo and adds users in the bean's Vector order; an empty Vector leaves it
         * empty, and a non-UsuarioTVS element throws ClassCastException.
         */
        public void update() {
           getComboUsuarios().removeAllItems();
            UsuarioTVSBean b = new UsuarioTVSBean();
            Vector v = b.getUsuariosTVS();
            for (int i = 0; i < v.size();i++) {
                UsuarioTVS p = (UsuarioTVS)v.elementAt(i);
                getComboUsuarios().addItem(p);
            }
        }

        public void showOn(){
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    update();
                }
            });
        }

        /**
         * Does nothing; nothing is released when the panel is hidden.
         */
        public void showOff(){

        }

        public ImageComboBox getComboUsuarios() {
            return cmbImageComboUsuarios;
        }

       
        public JLabel getJlblNumeroTerminal() {
            return jlblNumeroTerminal;
        }
    }
