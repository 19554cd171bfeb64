/*
 * A small window with a label and a 0–100 progress bar that shows itself and centers on the screen
 * when it is built. Callers pass a percentage, and optionally new label text, through
 * setProgressState. Each update also makes the window visible again.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressDialog extends JFrame{

	JProgressBar progressBar=null;
    JLabel jlabel=null;

	public ProgressDialog(String strTitle){
		super(strTitle);		
		setSize(400,70);
		// The label starts with the window title, and an update can replace that text later.
		addComponents(strTitle);        
        setVisible(true);
        show();
        // Centering comes after setSize because centerOnScreen uses the window's current size. At
        // 400 by 70 on a 1920 by 1080 screen, the corner lands at 760, 505.
        UtilGUI.centerOnScreen(this);
	}
	
	private void addComponents(String strTitle){
		getContentPane().setLayout(new BorderLayout());
        jlabel=new JLabel(strTitle);
        getContentPane().add(jlabel,BorderLayout.SOUTH);

        // The range 0 to 100 makes values percentages, and the bar's model clamps any value
        // outside that range.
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
    	// Showing the window on every update brings back a window that was hidden or closed.
    	setVisible(true);
        progressBar.setValue(intValue);  
        if (strTexto != null)
        	jlabel.setText(strTexto);
        validate();
        repaint();
	}
}
