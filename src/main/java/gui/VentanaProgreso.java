/*
 * A modeless progress dialog owned by a frame, with the same label and 0–100 bar layout as
 * ProgressDialog. It shows itself when it is built and ignores the close button. It is updated
 * through setProgressState. Unlike ProgressDialog, it does not show itself again on update and
 * does not center itself.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class VentanaProgreso extends JDialog{

	JProgressBar progressBar=null;
    JLabel jlabel=null;

	public VentanaProgreso(JFrame objFrame,String strTitle){
		// The false argument makes the dialog modeless, so setVisible in the constructor returns
		// at once and the caller can keep sending progress.
		super(objFrame,strTitle,false);		
		setSize(400,70);
		addComponents(strTitle);
        // The close button does nothing, so only code can hide or dispose the dialog.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setVisible(true);
        
	}
	
	private void addComponents(String strTitle){
		getContentPane().setLayout(new BorderLayout());
        jlabel=new JLabel(strTitle);
        getContentPane().add(jlabel,BorderLayout.SOUTH);

        progressBar = new JProgressBar(0, 100);
        progressBar.setPreferredSize(new Dimension(400,60));
         
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        getContentPane().add(progressBar,BorderLayout.CENTER);
	}

    public void setProgressState(int intValue){        
        this.setProgressState(intValue, null);
    }
    
	public void setProgressState(int intValue,String strTexto){
        progressBar.setValue(intValue);  
        if (strTexto != null)
        	jlabel.setText(strTexto);
        validate();
        repaint();
	}

	@Override
    protected void finalize() throws Throwable {
		try {
			// If the dialog is collected while still shown, it is hidden here. Any failure is
			// swallowed so that super.finalize still runs.
			hide();
		} catch(Throwable err){};
		super.finalize();
    }
}
