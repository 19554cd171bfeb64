package com.rtspain.tray;

/**
 * Stand-in for the Windows tray helper, a native library that only runs on Windows. The tray is
 * served by the org.jdesktop.jdic.tray stand-ins, so this helper has nothing to set up or release.
 */
public class WindowsTrayIcon
{
	public static void initTrayIcon(String sAppName){
	}

	public static void cleanUp(){
	}
}
