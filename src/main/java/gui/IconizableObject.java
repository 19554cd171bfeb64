/*
 * Lets an item supply the icon that a combo box shows beside it.
 */
package gui;

import javax.swing.Icon;

public interface IconizableObject {
    public Icon getIcon();
}
