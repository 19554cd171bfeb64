/*
 * Shows a read-only table of authorization records for the selected user's terminal, filtered by a
 * state combo, under a criteria panel. The constructor builds an empty table and fills the user
 * combo from UsuarioTVSBean. It then wires the user and state combos to actionPerformed, which
 * queries AutorizacionesBean and swaps in a fresh ArrayListTableModel. updateData runs the same
 * refresh on demand. Each query result is a list whose first String[] holds the column names and
 * whose later entries are data rows.
 */
package seldavel.webservicetrayicon;

import gui.ImageComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import seldavel.webservicetrayicon.accesodatos.AutorizacionesBean;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVSBean;

public class ConsultaAutorizacionesPanel extends JPanel implements ActionListener
{
    private ImageComboBox                           cmbImageComboUsuarios = new ImageComboBox();
    private JComboBox                               cmbURLService         = new JComboBox();
    private JComboBox                               cmbEstado             = new JComboBox();
    
    private AutorizacionesBean                      autBean               = new AutorizacionesBean();
    
    private JTable                                  table                 = null;
    /**
     * Replaced on every refresh, so getTableModel returns whichever model the table currently
     * shows.
     */
    private ArrayListTableModel                     objTableModel         = null;
    private ArrayList                               lista                 = null;
    
    public ConsultaAutorizacionesPanel()
    {
        ArrayList lista = autBean.getAutorizacionesAsArrayList("SELECT * FROM " + "AUTORIZACIONES" + " WHERE 1<>0");
        
        lista = new ArrayList();
        // The table starts from an empty list, so it has no columns and no rows until the first
        // refresh.
        objTableModel = new ArrayListTableModel(lista);
        table = new JTable(objTableModel);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setVisible(true);
        
        TableColumn column = null;
        
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++)
        {
            column = table.getColumnModel().getColumn(i);
            column.setResizable(true);
        }
        
        // Width is 70 pixels per column, capped at 800: 12 columns give 840, capped to 800. With
        // the empty initial model there are 0 columns, so the width is 0. getHeight() is 0 on a
        // panel that has not been laid out yet.
        setPreferredSize(new Dimension(Math.min(800, table.getColumnModel().getColumnCount() * 70), getHeight()));
        
        JScrollPane sp = new JScrollPane(table);
        sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setLayout(new BorderLayout());
        add(sp, BorderLayout.CENTER);
        
        JPanel otrosDatos = new JPanel();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.gridwidth = 1;
        otrosDatos.setLayout(new GridBagLayout());
        otrosDatos.setBorder(new TitledBorder("Criterios de b\u00fasqueda y Anulaci\u00f3n:"));
        
        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;
        JLabel label = new JLabel("Usuario:");
        otrosDatos.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        otrosDatos.add(cmbImageComboUsuarios, gridBagConstraints);
        
        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;
                
        cmbURLService.setEditable(true);
        // The URL combo is editable and prefilled by WebServiceTrayIcon; this panel only exposes
        // it through getCmbURLService.
        WebServiceTrayIcon.fillURLServices(cmbURLService);
        label = new JLabel("URL del Servicio:");
        otrosDatos.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        otrosDatos.add(cmbURLService, gridBagConstraints);
        
        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;
        label = new JLabel("ESTADO:");
        otrosDatos.add(label, gridBagConstraints);
        gridBagConstraints.gridx++;
        cmbEstado.addItem("TODOS");
        cmbEstado.addItem("AUTORIZADA");
        cmbEstado.addItem("DENEGADA");
        cmbEstado.addItem("ANULADA");
        cmbEstado.addItem("ERROR");
        otrosDatos.add(cmbEstado, gridBagConstraints);
        
        add(otrosDatos, BorderLayout.NORTH);
    
        UsuarioTVSBean bean = new UsuarioTVSBean();
        Vector vUsuarios = bean.getUsuariosTVS();
        for(int i=0; i<vUsuarios.size(); i++)
        {
            UsuarioTVS obj = (UsuarioTVS)vUsuarios.elementAt(i);
            cmbImageComboUsuarios.addItem(obj);
        }
        
        // Listeners are registered only after the users have been added, so filling the combo
        // fires no queries.
        cmbImageComboUsuarios.addActionListener(this);
        cmbEstado.addActionListener(this);
        // Runs only when the user combo already has a selection. The listeners are attached just
        // before, so any action event from re-selecting it reaches actionPerformed.
        if (cmbImageComboUsuarios.getSelectedIndex() != -1)
        {
            cmbImageComboUsuarios.setSelectedIndex(cmbImageComboUsuarios.getSelectedIndex());
        }
    }
    
    public void updateData()
    {
        // actionPerformed never reads its event, so passing null just reruns the query for the
        // current user and state.
        actionPerformed(null);
    }
    
    /**
     * Reads the selected UsuarioTVS, takes its terminal number and the chosen state, and loads the
     * matching records. The result becomes the table's new model. With no user selected, nothing
     * changes.
     */
    public void actionPerformed(ActionEvent evt)
    {
        UsuarioTVS userTVS = (UsuarioTVS)cmbImageComboUsuarios.getSelectedItem();
        if (userTVS != null)
        {
            int nTerminal = userTVS.getTerminal().getNumeroTerminal();
            String sEstado = cmbEstado.getSelectedItem().toString();
            
            ArrayList list = null;
            
            if (sEstado.equals("TODOS"))
            {
                list = autBean.getAutorizacionesAsArrayListByTerminal(nTerminal);
            }
            else
            {
                list = autBean.getAutorizacionesAsArrayListByTerminalAndEstado(nTerminal, sEstado);
            }
            
            // A new model replaces the old one, and JTable rebuilds its columns from the new
            // header row.
            objTableModel = new ArrayListTableModel(list);
            table.setModel(objTableModel);
    
            table.validate();
            table.repaint();
        }
    }
    
    /**
     * Table model built from the bean's list format: entry 0 is the array of column names, and
     * each later entry is one row of Strings.
     */
    public class ArrayListTableModel extends DefaultTableModel
    {
        private ArrayList lista = null;
    
        public ArrayListTableModel(ArrayList l)
        {
            lista = l;
            init(lista);
        }
    
        // La primera fila de la lista contiene los nombres de las columnas
        public void init(ArrayList lista)
        {
            // A null list skips straight to revalidating the panel. An empty list returns at once,
            // leaving the model with no columns or rows.
            if (lista != null)
            {
                if (lista.size() == 0)
                {
                    return;
                }
                else
                {
                    String[] arrFila = (String[]) lista.get(0);
                    setColumnCount(arrFila.length);
                    setColumnIdentifiers(arrFila);
                    // Starts at 1 to skip the header entry. A list of 3 arrays yields 2 rows.
                    for (int i = 1; i < lista.size(); i++)
                    {
                        addRow((String[]) lista.get(i));
                    }
                }
            }
            // Revalidates the enclosing panel, not this model, so the new column layout is shown.
            ConsultaAutorizacionesPanel.this.validate();
            ConsultaAutorizacionesPanel.this.repaint();
        }
    
        /**
         * Every cell is read-only.
         */
        public boolean isCellEditable(int row, int col)
        {
            return false;
        }
    
    }
    public JTable getJTable()
    {
        return table;
    }
    
    public ArrayListTableModel getTableModel()
    {
        return objTableModel;
    }

    public ImageComboBox getCmbImageComboUsuarios()
    {
        return cmbImageComboUsuarios;
    }

    /**
     * Also toggles the panel's direct children, which are the scroll pane and the criteria panel.
     * Component.setEnabled does not cascade, so nested combos keep their own enabled state.
     */
    public void setEnabled(boolean blnEnabled)
    {
        super.setEnabled(blnEnabled);
        Component[] arrComp = getComponents();
        for(int i=0; i<getComponentCount(); i++)
        {
            arrComp[i].setEnabled(blnEnabled);
        }
        validate();
        repaint();
    }
    
    public JComboBox getCmbURLService()
    {
        return cmbURLService;
    }
}
