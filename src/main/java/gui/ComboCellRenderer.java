/*
 * Renders every list or combo entry with this one shared label, setting its text to the value's
 * toString and its icon to the one stored under that same string, so icons must be registered
 * under the text each entry will show.
 */
package gui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ComboCellRenderer extends JLabel implements ListCellRenderer
{
	HashMap hshImagenes = new HashMap();
	private int nHeight = 40;

	public ComboCellRenderer()
	{
		super("");
		setOpaque(true);
		setVerticalTextPosition(CENTER);
		setHorizontalTextPosition(RIGHT);
		setHorizontalAlignment(LEFT);
		setVerticalAlignment(CENTER);
	}

	public void addIcon(Object sValue,Icon icon)
	{
		// The key is sValue.toString(), so sValue must not be null; a null icon is still stored
		// and makes that entry render with no icon.
		hshImagenes.put(sValue.toString(),icon);
		if(icon != null)
		{

			// The height only grows: a 48-pixel icon lifts 40 to 48, and removing that icon later
			// does not shrink it back.
			nHeight = Math.max(icon.getIconHeight(), nHeight);

			setPreferredSize (new Dimension(Math.max (getWidth(), 160), nHeight));
		}
	}

	public void removeIcon(String sValue)
	{
		hshImagenes.remove(sValue);
	}

	public Component getListCellRendererComponent( JList list, Object value, int index,
												   boolean isSelected, boolean cellHasFocus )
	{
		// A null value gets empty text and no icon below, so no text from an earlier cell survives
		// on this reused label.
		if(value != null) setText( value.toString() );
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());

		if(value != null)
		{
			Icon icon = (Icon)hshImagenes.get(value.toString());

			if(icon != null)
				setIcon(icon);
			else
				setIcon(null);
		}
		else
		{
			setText("");
			setIcon(null);
		}

		return this;
	}
}
