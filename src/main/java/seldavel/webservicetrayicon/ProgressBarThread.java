/*
 * Shows a progress window on its own thread and advances its bar once a second until the window is
 * hidden elsewhere.
 */
package seldavel.webservicetrayicon;

import gui.VentanaProgreso;

public class ProgressBarThread extends Thread {
    
    VentanaProgreso vProgress= null;
    private int nMaxSegundos= 30;

    public ProgressBarThread(VentanaProgreso objV, int nMax) {
        vProgress= objV;
        nMaxSegundos= nMax;
    }
    
    public void run() {

        vProgress.show();

        int nSegundos= 0;
        while(vProgress.isVisible()) {
              try {
                // Gives the percent of the expected time used: with nMaxSegundos 30, after 15 s it
                // is 15*100/30 = 50. Past 30 s the value keeps growing above 100.
                vProgress.setProgressState((nSegundos * 100) / nMaxSegundos);
                Thread.sleep(1000);
                nSegundos++;

              }
              catch(Exception e) {}

         }
    }
}
