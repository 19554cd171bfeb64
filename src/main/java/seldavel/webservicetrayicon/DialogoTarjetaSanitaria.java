/*
 * Modal, undecorated dialog that captures health-card data into a Paciente, either from a card
 * swipe or by manual typing. Building it lays out absolute-positioned fields over a background
 * image and starts LecturaPistaThread. It then calls show(), which blocks because the dialog is
 * modal, so the constructor returns only after the dialog is hidden. Clicking the background
 * toggles between swipe and manual modes through setTipoLectura. The thread polls the hidden-text
 * field until a complete swipe arrives. The Aceptar button copies the manual fields instead. The
 * "No Capturar Tarjeta" checkbox closes the dialog without filling anything.
 */
package seldavel.webservicetrayicon;

import gui.UtilGUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import seldavel.webservicetrayicon.accesodatos.Paciente;

public class DialogoTarjetaSanitaria extends JDialog
{
    private JFrame objParent = null;

    /**
     * Swipe input lands here as typed keystrokes. A password field keeps the raw track text hidden
     * on screen.
     */
    private JPasswordField txtLecturaPistaTarjeta = new JPasswordField();
    /**
     * volatile because setTipoLectura writes it on the event thread while LecturaPistaThread reads
     * it.
     */
    private volatile boolean LecturaManual = false;
    private JLabel lblNumeroTarjeta = new JLabel("Tarjeta:");
    private JTextField txtNumeroTarjeta = new JTextField();
    private JLabel lblCaducidadTarjeta = new JLabel("F.Cad.:");
    private JTextField txtCaducidadTarjeta = new JTextField();
    private JLabel lblAltaTarjeta = new JLabel("F.Alta:");
    private JTextField txtAltaTarjeta = new JTextField();
    private JLabel lblCoberturaTarjeta = new JLabel("Cobertura:");
    private JTextField txtCoberturaTarjeta = new JTextField();
    private JLabel lblVersionTarjeta = new JLabel("Version:");
    private JTextField txtVersionTarjeta = new JTextField();
    private JCheckBox NoCapturaTarjeta = new JCheckBox("No Capturar Tarjeta");
    private JButton jbtnAceptar = new JButton();

    /**
     * Filled only by the Aceptar handler or by the swipe thread. Callers read it through
     * getPaciente after the constructor returns.
     */
    private Paciente paciente = new Paciente();

    public DialogoTarjetaSanitaria(JFrame objParent)
    {
        super(objParent, true);

        setUndecorated(true);
        this.objParent = objParent;
        setTitle("Lectura de Tarjeta");
        init();
    }

    private void init()
    {
        getContentPane().setLayout(new BorderLayout());
        JPanel pn = new JPanel();
        getContentPane().add(pn, BorderLayout.CENTER);

        JLabel lblFondo = new JLabel();
        ImageIcon iconFondo = new ImageIcon(WebServiceTrayIcon.loadImage("paseTarjetaConTeclado.jpg"));
        lblFondo.setIcon(iconFondo);
        lblFondo.setBounds(0, 0, iconFondo.getIconWidth(), iconFondo.getIconHeight());

        // With a null layout, every component needs explicit bounds.
        pn.setLayout(null);

        NoCapturaTarjeta.setBounds(5, 135, 180, 20);
        pn.add(this.NoCapturaTarjeta);
        // Closes the dialog without touching paciente.
        NoCapturaTarjeta.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                setVisible(false);
                dispose();
            }
        });
        txtLecturaPistaTarjeta.setBounds(5, 160, 180, 20);
        pn.add(txtLecturaPistaTarjeta);
        txtLecturaPistaTarjeta.requestFocus();

        lblNumeroTarjeta.setBounds(2, 50, 45, 20);
        pn.add(lblNumeroTarjeta);
        // Each text field starts 3 pixels right of its label: 2 + 45 + 3 gives x = 50.
        txtNumeroTarjeta.setBounds(lblNumeroTarjeta.getX() + lblNumeroTarjeta.getWidth() + 3, lblNumeroTarjeta.getY(), 140, 20);
        pn.add(txtNumeroTarjeta);

        lblCaducidadTarjeta.setBounds(2, 75, 40, 20);
        pn.add(lblCaducidadTarjeta);
        txtCaducidadTarjeta.setBounds(lblCaducidadTarjeta.getX() + lblCaducidadTarjeta.getWidth() + 3, lblCaducidadTarjeta.getY(), 50, 20);
        pn.add(txtCaducidadTarjeta);

        // Second column on the row: the expiry field at x = 45 and width 50 ends at 95, so with a
        // 15-pixel gap this label starts at 110.
        lblAltaTarjeta.setBounds(txtCaducidadTarjeta.getX() + txtCaducidadTarjeta.getWidth() + 15, lblCaducidadTarjeta.getY(), 40, 20);
        pn.add(lblAltaTarjeta);
        txtAltaTarjeta.setBounds(lblAltaTarjeta.getX() + lblAltaTarjeta.getWidth() + 3, lblCaducidadTarjeta.getY(), 50, 20);
        pn.add(txtAltaTarjeta);

        lblCoberturaTarjeta.setBounds(2, 100, 80, 20);
        pn.add(lblCoberturaTarjeta);
        txtCoberturaTarjeta.setBounds(lblCoberturaTarjeta.getX() + lblCoberturaTarjeta.getWidth() + 3, lblCoberturaTarjeta.getY(), 40, 20);
        pn.add(txtCoberturaTarjeta);

        lblVersionTarjeta.setBounds(txtCoberturaTarjeta.getX() + txtCoberturaTarjeta.getWidth() + 15, txtCoberturaTarjeta.getY(), 60, 20);
        pn.add(lblVersionTarjeta);
        txtVersionTarjeta.setBounds(lblVersionTarjeta.getX() + lblVersionTarjeta.getWidth() + 5, lblVersionTarjeta.getY(), 35, 20);
        pn.add(txtVersionTarjeta);

        ImageIcon iconAceptar = new ImageIcon(WebServiceTrayIcon.loadImage("aceptaro1.gif"));
        jbtnAceptar.setIcon(iconAceptar);
        jbtnAceptar.setBounds(40, 140, iconAceptar.getIconWidth(), iconAceptar.getIconHeight());
        jbtnAceptar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                String sTarjeta = txtNumeroTarjeta.getText().trim();
                // Each field overwrites the Paciente value only when its trimmed text is
                // non-empty, so blank manual fields leave earlier values in place.
                if (sTarjeta.length() > 0)
                {
                    paciente.setTarjeta(sTarjeta);
                }

                String sAlta = txtAltaTarjeta.getText().trim();
                if (sAlta.length() > 0)
                {
                    paciente.setFAlta(sAlta);
                }

                String sBaja = txtCaducidadTarjeta.getText().trim();
                if (sBaja.length() > 0)
                {
                    paciente.setFBaja(sBaja);
                }

                String sCobertura = txtCoberturaTarjeta.getText().trim();
                if (sCobertura.length() > 0)
                {
                    paciente.setCobertura(sCobertura);
                }

                String sVersion = txtVersionTarjeta.getText().trim();
                if (sVersion.length() > 0)
                {
                    paciente.setVersion(sVersion);
                }

                setVisible(false);
                dispose();
            }
        });
        pn.add(jbtnAceptar);
        // The background is added last. Swing paints lower-index children on top, so this places
        // it behind every other control.
        pn.add(lblFondo);
        this.setSize(209, 191);
        gui.UtilGUI.centerOnWindow(this, objParent);

        // The dialog opens in swipe mode, which hides the manual fields.
        showLecturaBanda();
        txtLecturaPistaTarjeta.requestFocus();

        // A click on the background flips between swipe and manual modes.
        lblFondo.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                setTipoLectura(!LecturaManual);
            }
        });

        // The thread is started before show() because show() blocks until the dialog is hidden.
        LecturaPistaThread th = new LecturaPistaThread(this);
        th.start();
        this.show();
    }

    private void showLecturaBanda()
    {
        setTipoLectura(false);
    }

    private void showLecturaManual()
    {
        setTipoLectura(true);
    }

    /**
     * Manual mode shows the labelled fields and the Aceptar button and hides the swipe field;
     * swipe mode does the reverse. Each switch clears the inputs of the mode being left, so stale
     * text from one mode never mixes with the other.
     */
    private void setTipoLectura(boolean LectManual)
    {
        this.LecturaManual = LectManual;

        txtNumeroTarjeta.setVisible(LecturaManual);
        txtCaducidadTarjeta.setVisible(LecturaManual);
        txtAltaTarjeta.setVisible(LecturaManual);
        txtCoberturaTarjeta.setVisible(LecturaManual);
        txtVersionTarjeta.setVisible(LecturaManual);
        lblNumeroTarjeta.setVisible(LecturaManual);
        lblCaducidadTarjeta.setVisible(LecturaManual);
        lblAltaTarjeta.setVisible(LecturaManual);
        lblCoberturaTarjeta.setVisible(LecturaManual);
        lblVersionTarjeta.setVisible(LecturaManual);

        jbtnAceptar.setVisible(LecturaManual);
        txtLecturaPistaTarjeta.setVisible(!LecturaManual);
        if (!LecturaManual)
        {
            txtLecturaPistaTarjeta.requestFocus();
            this.txtNumeroTarjeta.setText("");
            this.txtCaducidadTarjeta.setText("");
            this.txtAltaTarjeta.setText("");
            this.txtCoberturaTarjeta.setText("");
            this.txtVersionTarjeta.setText("");
        }
        else
        {
            txtLecturaPistaTarjeta.setText("");
            txtNumeroTarjeta.requestFocus();
        }
    }

    public boolean esLecturaManual()
    {
        return LecturaManual;
    }

    public Paciente getPaciente()
    {
        return paciente;
    }

    /**
     * Polls the swipe field every 200 ms while the dialog is visible. In swipe mode it keeps
     * pulling focus back to that field so keystrokes from the reader land there.
     */
    public class LecturaPistaThread extends Thread
    {
        private JDialog dialog = null;

        protected LecturaPistaThread(JDialog dialog)
        {
            this.dialog = dialog;
        }

        public void run()
        {
            txtLecturaPistaTarjeta.requestFocus();
            try
            {
                // The loop below runs only while the dialog is visible, so it depends on show()
                // having made the dialog visible within this 2-second wait.
                Thread.sleep(2000);
            }
            catch (Exception e)
            {
            }
            while (dialog.isVisible())
            {
                if (!esLecturaManual())
                {
                    txtLecturaPistaTarjeta.requestFocus();
                }

                try
                {
                    try
                    {
                        Thread.sleep(200);
                    }
                    catch (Exception e)
                    {
                    }
                    String sPista = new String(txtLecturaPistaTarjeta.getPassword());
                    sPista = sPista.trim();

                    // La pista termina en '?'; se espera y se compara para confirmar que la lectura ha acabado
                    if (sPista.endsWith("?"))
                    {
                        try
                        {
                            Thread.sleep(200);
                        }
                        catch (Exception e)
                        {
                        }
                        String sPistaConfirmation = new String(txtLecturaPistaTarjeta.getPassword());
                        sPistaConfirmation = sPistaConfirmation.trim();

                        // A swipe is accepted only if the text is unchanged after another 200 ms.
                        // For example, reading "…?" twice in a row counts as finished.
                        if (sPistaConfirmation.equals(sPista))
                        {
                            paciente.setPista(sPista);
                            // Hiding the dialog ends this loop and lets the blocked show() call in
                            // init return.
                            setVisible(false);
                        }
                    }
                }
                catch (Exception ex)
                {
                }
            }
            System.out.println("Fin del hilo");
        }
    }
}
