package com.birosoft.liquid;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in for the Liquid look and feel, which no registry serves: Metal with bluish, gel-like
 * controls, so that the SkinGel choice can be told from Metal.
 */
public class LiquidLookAndFeel extends MetalLookAndFeel
{
	public String getName(){
		return "Liquid";
	}

	public UIDefaults getDefaults(){
		UIDefaults defaults = super.getDefaults();
		ColorUIResource gel = new ColorUIResource(0xB5CDE8);
		defaults.put("Button.background", gel);
		defaults.put("Panel.background", new ColorUIResource(0xE4EEF8));
		defaults.put("MenuItem.background", gel);
		defaults.put("Menu.background", gel);
		defaults.put("PopupMenu.background", gel);
		return defaults;
	}
}
