package seldavel.webservicetrayicon;

import es.chipcard.util.SerClsFecha;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import ixsano.Ixsano;

import seldavel.webservicetrayicon.messages.Msg;
import seldavel.ws.SerClsChipCardWSPuntoEntradaSoapBindingStub;

/**
 * Objeto que se encarga de comunicarse con el Servicio Web. Se intentar realizar la comunicacion
 * en un nuevo Thread para no bloquear la interficie grafica.
 * 
 */
public class ClienteServicioWeb extends Thread{		
	
		/**
		 * Objeto con el mensaje a enviar al servicio.
		 */
		private Msg request = null;
		
		/**
		 * Objeto que controla en este caso al frame desde donde se ha pedido la informacion y que sera
		 * quien recibira la respuesta.
		 */
		private ControladorRespuestas objController = null;
		
		/**
		 * Directorio donde se guardan los mensajes enviados	
		 */
		private static File fMessagesDir = null;
		
		private int secuencial=0;
		
		private String destino="REAL";
		
		/**
		 * URL del Servicio Web remoto al que enviar la solicitud
		 */
		private URL endPointURL = null;
		
		private int nSegundosTimeout = 60;
		
	    /**
	     * Runs once when the class loads, so the trust store is set before any instance makes an
	     * SSL call. These are JVM-wide system properties and apply to every SSL connection in the
	     * process.
	     */
	    static
	    {
	    	//Aqui se configura el almacen de certificados para SSL. 
	    	System.setProperty("javax.net.ssl.trustStore","/root/apache-tomcat-6.0.20/webapps/ixsano/WEB-INF/lib/cacerts");
	    	System.out.println(System.getProperty("javax.net.ssl.trustStore"));
	    	System.setProperty("javax.net.ssl.trustStorePassword","changeit"); 
	    }
	    
		/**
		 * The constructor starts the thread itself, so every field must be assigned before
		 * start(). With this constructor the sequence number stays 0 and the destination stays
		 * "REAL".
		 */
		public ClienteServicioWeb(Msg msg, ControladorRespuestas objController, URL endPointURL){
			this.request = msg;
			System.out.println(this.request.toString());
			this.objController = objController;
			this.endPointURL = endPointURL;
			start();
		}
		
		/**
		 * The sequence number goes into the saved file names and the Oracle insert, and the
		 * destination is passed to that insert.
		 */
		public ClienteServicioWeb(Msg msg, ControladorRespuestas objController, URL endPointURL,int seq, String db_destino){
			this.request = msg;
			this.secuencial=seq;
			System.out.println(this.request.toString());
			this.objController = objController;
			this.endPointURL = endPointURL;
			this.destino=db_destino;
			start();
		}
		
		/**
		 * Runs on this worker thread, not the Swing event thread, so recibeRespuesta is also
		 * called from here.
		 */
		public void run() {		
			String sResponse = null;
			String sUniqueID = calculateUniqueId();
			try{
				//Se hace la peticion al Servicio Web
				SerClsChipCardWSPuntoEntradaSoapBindingStub service = new SerClsChipCardWSPuntoEntradaSoapBindingStub();				
				service.setEndPoint(endPointURL);
				// The timeout is kept in seconds and the stub takes milliseconds, so the default
				// of 60 becomes 60000.
				service.setTimeout(getSegundosTimeout()*1000);
				//Guardo el mensaje enviado
				this.saveRequest(sUniqueID,this.secuencial);
				sResponse = service.requestService(this.request.toString());
			}catch(Exception err){
				err.printStackTrace();
				WebServiceTrayIcon.showErrorMessage("Web Service Tray Icon","No se obtuvo la respuesta a la peticion por motivo:"+err.getMessage());
				this.objController.recibeRespuesta(null);
				return;
			}
			// A response is saved and inserted only when the call returned one. Failures while
			// saving or inserting are only logged, and the controller is still notified below.
			if(sResponse!=null) {
				try {
					//Guardo la respuesta de la peticion
					this.saveResponse(sUniqueID, sResponse, this.secuencial);
					//Aquí metemos en Oracle la respuesta con el secuencial que nos ha llegado
					if(Ixsano.inserta_respuesta_oracle(sResponse, secuencial, this.destino)) {
						System.out.println("Respuesta "+secuencial+" insertada OK en oracle. "+sResponse);
					}
					else{
						System.out.println("Respuesta "+secuencial+" NO insertada en oracle. "+sResponse);
					}
				} catch(Exception err) {
					err.printStackTrace();
				}
			}
			// NOTA: Se notifica al frame origen la respuesta
			objController.recibeRespuesta(sResponse);
		}
		
		
		
		public int getSegundosTimeout() {
			return nSegundosTimeout;
		}

		/**
		 * run reads this value once, when it sets up the stub. The constructor has already started
		 * the thread at that point.
		 */
		public void setSegundosTimeout(int nValue) {
			this.nSegundosTimeout = nValue;
		}
		
		/**
		 * The id is the current time down to the millisecond: 8 date digits, an underscore and 9
		 * time digits. Two requests in the same millisecond get the same id.
		 */
		private String calculateUniqueId() {
			//Se calcula un identificador unico para esta respuesta
			SerClsFecha fecha = new SerClsFecha();
			String sRetorno = fecha.toString("yyyyMMdd_HHmmssSSS");						
			return sRetorno;
		}		
		
		protected void saveRequest(String sID,int secuencial) {
			try {
				//Se salva el request.
		        OutputStream fout = new BufferedOutputStream( new FileOutputStream( new File( getMessagesDir(), sID + "_"+secuencial+"_Request.xml" ) ) );
		        request.saveToOutputStream(fout);
		        fout.close();
			} catch( Exception err ) {
				err.printStackTrace();
			}			
		}
		
		protected void saveResponse(String sID, String sResponse,int secuencial) {
			try {
				//Se salva la respuesta
		        OutputStream fout = new BufferedOutputStream( new FileOutputStream( new File( getMessagesDir(), sID + "_"+secuencial+"_Response.xml" ) ) );				
				saveXMLToFile(fout,sResponse);
			} catch( Exception err ) {
				err.printStackTrace();
			}			
		}
		
		private void saveXMLToFile(OutputStream fout, String sXML) {			
			try{
				// The text is encoded with the platform default charset.
				byte bRes[] = sXML.getBytes();
		        fout.write(bRes);
		        fout.close();
			} catch(Exception err) {
				err.printStackTrace();
			}
		}
		
		/**
		 * The directory is shared by all instances and resolved against the working directory. It
		 * is created on first use, or again if it was removed.
		 */
		private File getMessagesDir() {
			if ( fMessagesDir == null )
				fMessagesDir = new File( "./messages/" );
			if( !fMessagesDir.exists() )
				fMessagesDir.mkdirs();
			return fMessagesDir;
		}
}
