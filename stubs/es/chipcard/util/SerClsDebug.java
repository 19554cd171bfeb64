package es.chipcard.util;

/**
 * Stand-in for the SerClsDebug class of the es.chipcard.util library, which no registry serves:
 * writes the program's log lines to the console.
 */
public class SerClsDebug
{
	public static void aLog(Throwable th){
		th.printStackTrace();
	}

	public static void aLog(String sMensaje){
		aLog(sMensaje, 1);
	}

	public static void aLog(String sMensaje, int nNivel){
		System.out.println("[" + nNivel + "] " + sMensaje);
	}
}
