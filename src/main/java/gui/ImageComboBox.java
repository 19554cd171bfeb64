/*
 * A combo box that pairs each added item with an icon held by its cell renderer. Items that
 * implement IconizableObject supply their own icon, and all other items are registered with a null
 * icon. Removing by index first drops the item's renderer entry, using the item's toString, and
 * then removes the item from the list.
 */
package gui;

import javax.swing.Icon;
import javax.swing.JComboBox;

public class ImageComboBox extends JComboBox{

    private ComboCellRenderer renderer=new ComboCellRenderer();
    private String sIconPath="";
    
    
	public ImageComboBox(){
		super();
		setRenderer(renderer);
	}
	
    public void setIconPath(String s){
        sIconPath=s;
    }

    @Override
    public void addItem(Object anObject) {
        super.addItem(anObject);
        Icon icon=null;
        if (anObject instanceof IconizableObject){
            icon=((IconizableObject)anObject).getIcon();
            validate();
        }
        // The renderer gets an entry for every added item, with null when the item supplies no
        // icon.
        renderer.addIcon(anObject,icon);
    }

    @Override
    public void removeItemAt(int nIndex) {
        Object obj=this.getItemAt(nIndex);
        // The renderer's entry is looked up by the item's text, so this must run before the item
        // leaves the model.
        renderer.removeIcon(obj.toString());
        super.removeItemAt(nIndex);
    }
	
}
