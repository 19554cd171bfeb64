/*
 * Static helpers that place windows and give access to standard option-pane icons and input. The
 * centering methods take half the space left over between a container and the window as the offset
 * of the top-left corner. The window must already have its size before they are called.
 */
package gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class UtilGUI {
	
	public static void centerDialog(Window frame)
	{
		Dimension dialogSize=frame.getSize();
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		// Each half is taken separately. A 300 by 200 dialog on a 1920 by 1080 screen is placed at
		// 960−150 and 540−100, which is 810, 440.
		frame.setLocation((screenSize.width/2)-(dialogSize.width/2),(screenSize.height/2)-(dialogSize.height/2));
	}
	
	public static void centerOnWindow(Window dialog, Window frame) {
    	// If either window is null, the method does nothing.
    	if (dialog == null)
    		return;
    	
    	if (frame == null)
    		return;
    	
		Dimension dimDialog = dialog.getSize();
	
		Dimension dimFrame = frame.getSize();
		
		int distanceWidth = dimFrame.width - dimDialog.width;
		distanceWidth = distanceWidth / 2;
		int distanceHeight = dimFrame.height - dimDialog.height;
		distanceHeight = distanceHeight / 2;
		
		// The offsets are added to the frame's own position. A 400 by 300 dialog over an 800 by
		// 600 frame at 100, 50 goes to 300, 200. A dialog larger than the frame gets negative
		// offsets and sticks out past the frame's edges.
		dialog.setBounds(frame.getX()+distanceWidth, frame.getY()+distanceHeight, dimDialog.width, dimDialog.height);
	}
	
	public static void centerOnScreen(Window dialog){
    	if (dialog == null)
    		return;
    	
		Dimension dimFrame = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDialog = dialog.getSize();
    
		
		int distanceWidth = dimFrame.width - dimDialog.width;
		distanceWidth = distanceWidth / 2;
		int distanceHeight = dimFrame.height - dimDialog.height;
		distanceHeight = distanceHeight / 2;
		
		// setBounds keeps the dialog's current size and only moves its corner.
		dialog.setBounds(distanceWidth, distanceHeight, dimDialog.width, dimDialog.height);		
	}
	
    /**
     * Maps a JOptionPane message type to the current look and feel's icon. PLAIN_MESSAGE, any
     * other value, and any exception during the lookup all give null.
     */
    public static Icon getIconForType(int iconType) {
    	try {
	        switch(iconType) {
	            case JOptionPane.ERROR_MESSAGE:
	                return UIManager.getIcon("OptionPane.errorIcon");
	            case JOptionPane.WARNING_MESSAGE:
	                return UIManager.getIcon("OptionPane.warningIcon");
	            case JOptionPane.QUESTION_MESSAGE:
	                return UIManager.getIcon("OptionPane.questionIcon");
	            case JOptionPane.INFORMATION_MESSAGE:
	                return UIManager.getIcon("OptionPane.informationIcon");
	            default:
	                return null;
	        }
    	} catch (Exception e){
    		return null;
    	}
    }
    
    public static String getInputValue(Component parentComponent, Object message){    
    	// Returns the typed text, or null if the user cancels the dialog.
    	return JOptionPane.showInputDialog(parentComponent,message);    	
    }
}
