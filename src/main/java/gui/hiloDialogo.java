/*
 * Shows a message or a yes/no choice on a new thread, so the caller does not block. The
 * constructor stores its arguments and starts the thread at once. run shows a plain message when
 * no listener was given. Otherwise it shows an option dialog and passes the chosen index to the
 * listener as the event id.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class hiloDialogo extends Thread {

	int intDialogType=0;
	String strMessage="";
	String strTitle="";
	private JFrame jframe=null;
	/**
	 * Index 0 is "Si" and index 1 is "No", and "No" is the preselected choice.
	 */
	String[] options = { "Si","No" };
	ActionListener actionListener=null;
	
	public hiloDialogo(JFrame frame,String title,String message, int dialogType){
		this(frame,title,message,dialogType,null);			
	}

	
	public hiloDialogo(JFrame frame,String title,String message, int dialogType,ActionListener listener){
		jframe=frame;
		intDialogType=dialogType;
		strMessage=message;
		strTitle=title;
		actionListener=listener;		
		// start is called last, after every field is set, so run sees the complete state.
		start();
	}
		
	public void run(){
		if (jframe != null)
			jframe.setFocusable(true);
		if (actionListener == null)
			JOptionPane.showMessageDialog(jframe,strMessage,strTitle,intDialogType);
		else			 
			confirmDialog(); 
	}
		
	public void confirmDialog(){
		// The return value is 0 for Si, 1 for No, or CLOSED_OPTION (−1) if the window is closed,
		// and it becomes the event id. The null parent places the dialog independently of jframe.
		int intRetorno=JOptionPane.showOptionDialog(null,strMessage,strTitle,JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
		if (actionListener != null)
			actionListener.actionPerformed(new ActionEvent(this,intRetorno,null));
	}
}
