package com.rtspain.tray;

import javax.swing.JPopupMenu;

/**
 * Stand-in for the Windows tray helper's popup menu: a plain Swing popup menu, which the tray icon's
 * stand-in opens on a right click.
 */
public class SwingTrayPopup extends JPopupMenu
{
}
