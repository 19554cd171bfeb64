package org.jdesktop.jdic.tray;

/**
 * Stand-in for JDIC's desktop tray, a host these machines lack. Each icon added is shown in a small
 * window of its own (see TrayIcon).
 */
public class SystemTray
{
	private static SystemTray defaultTray = new SystemTray();

	public static SystemTray getDefaultSystemTray(){
		return defaultTray;
	}

	public void addTrayIcon(TrayIcon icon){
		icon.mostrar();
	}
}
