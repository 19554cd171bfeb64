/*
 * Sends a card-only authorization request to a web service and stores the service's responses in
 * an Oracle table. check_card builds the user, terminal, patient, company, specialty, professional
 * and act objects into a SoloTarjeta request. It then pauses and passes the request to
 * ClienteServicioWeb with a ResponseController, the endpoint URL, a sequence number and the
 * destination. ResponseController parses response text into a Msg and keeps the text of any
 * non-error reply in the static mensaje. inserta_respuesta_oracle cuts fields out of a response by
 * tag position and inserts one row.
 */
package ixsano;

import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Properties;

import seldavel.webservicetrayicon.ClienteServicioWeb;
import seldavel.webservicetrayicon.ControladorRespuestas;
import seldavel.webservicetrayicon.accesodatos.ActoMedico;
import seldavel.webservicetrayicon.accesodatos.CompaniaSanitaria;
import seldavel.webservicetrayicon.accesodatos.EspecialidadSanitaria;
import seldavel.webservicetrayicon.accesodatos.ListaActos;
import seldavel.webservicetrayicon.accesodatos.Paciente;
import seldavel.webservicetrayicon.accesodatos.ProfesionalSanitario;
import seldavel.webservicetrayicon.accesodatos.TerminalSanitario;
import seldavel.webservicetrayicon.accesodatos.UsuarioTVS;
import seldavel.webservicetrayicon.messages.AutReq;
import seldavel.webservicetrayicon.messages.AutRes;
import seldavel.webservicetrayicon.messages.Msg;
import seldavel.webservicetrayicon.messages.SoloTarjeta;

public class Ixsano {
	/**
	 * Shared state: check_card and every received response clear it, and only a non-error response
	 * sets it to the message text.
	 */
	public static String mensaje="";
	/**
	 * Static toggle between 0 and 1 that picks the pause length, shared by every call in the
	 * process.
	 */
	public static int contador=0;
	public static void check_card (String login, String pass, int terminal, int company, String url, String pista, String nif, int especialidad, int codlista, int codact, int secuencial, String destino) {
		mensaje="";
		System.out.println("La tarjeta a verificar es: " + pista);
		UsuarioTVS user = new UsuarioTVS();
		user.setLogin(login);
		user.setPassword(pass);
		TerminalSanitario aTS = new TerminalSanitario();
		aTS.setNumeroTerminal(terminal);
		user.setTerminal(aTS);
		Paciente paciente = new Paciente();
		paciente.setPista(pista);
		CompaniaSanitaria comp = new CompaniaSanitaria();
		comp.setCodigoCompañia(company);
		ProfesionalSanitario prof = new ProfesionalSanitario();
		prof.setCodProfesional(nif);
		EspecialidadSanitaria espe = new EspecialidadSanitaria();
		espe.setCodigoEspecialidad(especialidad);
		ListaActos listaActos = new ListaActos();
		listaActos.setCodigoListaActos(codlista);
		// The request always carries exactly one medical act, built from codact.
		ActoMedico[] arrActos = new ActoMedico[1];
		ActoMedico acto = new ActoMedico();
		acto.setCodigoActo(codact);
		arrActos[0] = acto;
		try {
			  AutReq autRequest;
				autRequest = new SoloTarjeta(user, paciente, comp, espe, prof, listaActos, arrActos);

			  ResponseController aResponseController = new ResponseController();
			  URL endPointURL =null;
			  try
				{
					// A malformed url is only printed, and the request is still sent with a null
					// endpoint.
					endPointURL=new URL(url);
				} catch (Exception err) {
					err.printStackTrace();
				}

		  // Alternate between a short and a long pause before each request
		  if (contador == 0){
			  // The first call waits 1 second and the next waits 5.1 seconds, so calls alternate
			  // between the two. An interrupt during this 1-second sleep reaches the outer catch,
			  // and the request is not sent.
			  Thread.sleep(1000);
			  contador =1;
		  }else if (contador == 1){
			  try {
				System.out.println("Contador = 1, esperando.");
				// An interrupt here is caught locally, so the request is still sent. contador
				// stays 1, though, because the reset after the sleep is skipped.
				Thread.sleep(5100);
				contador = 0;
			  } catch (InterruptedException e) {
				e.printStackTrace();
			  }
		  }
			  // The client is created only for its effect and is not kept.
			  new ClienteServicioWeb(autRequest, aResponseController, endPointURL, secuencial, destino);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    static class ResponseController implements ControladorRespuestas {

        /**
         * Returns the response text for both error and authorization messages, "ERROR" for null
         * input, and an empty string if parsing or casting throws.
         */
        public String recibeRespuesta (String sResponse) {
        	String respuesta = "";
        	// Clearing first means an error, a failed parse or a null response never leaves an
        	// earlier reply in mensaje.
        	mensaje="";
        	System.out.println("Entra en devuelveRespuesta. Mensaje tiene valor: " + mensaje);
	        Msg objResponse = null;
	        if (sResponse != null) {
	                try {
	                        objResponse = Msg.createMsgFromString(sResponse);
	                        if (objResponse.getTypeOfMessage() == Msg.TYPE_OF_MESSAGE_ERROR) {
	                                // An error-type message is cast to the library's Error class
	                                // to log its code and description.
	                                seldavel.webservicetrayicon.messages.Error errorMes = (seldavel.webservicetrayicon.messages.Error) objResponse;
	                                System.out.println("Se ha producido el error con código " + errorMes.getErrorCode() + ".\nDescripción:" + errorMes.getErrorDescription());
	                                respuesta = objResponse.toString();
	                        } else {
	                                AutRes autResMes = (AutRes) objResponse;
									respuesta = objResponse.toString();
									mensaje = objResponse.toString();
	                                System.out.println("Respuesta chipcard tarjeta: " + autResMes.getNumeroTarjeta() + ", respuesta: " + respuesta);

	                        }
                        } catch (Exception e) { System.out.println("Excepcion en recibeRespuesta");
						}
	        } else { System.out.println("Sin respuesta");
	        		 respuesta = "ERROR";
        		}
	        	return respuesta;
	      }

	    /**
	     * Returns the message text only when it parses and is not an error. Null input, error
	     * messages and parse failures all give an empty string.
	     */
	    public String devolverAutorización(String sResponse) {
		    String resul="";
		     if (sResponse != null) {
		        Msg objResponse = null;
		        try {
		            objResponse = Msg.createMsgFromString(sResponse);
		            if (objResponse.getTypeOfMessage() != Msg.TYPE_OF_MESSAGE_ERROR) {
		                resul=objResponse.toString();
		            }
                } catch (Exception e) { 
                	return resul;
            	}
		    }
		    return resul;
	    }
      }

    /**
     * Returns true only when the insert reports at least one row. An SQL failure is printed and
     * gives false.
     */
    public static boolean inserta_respuesta_oracle(String sResponse, int secuencial, String destino) {
    	boolean resul=false;
    	Connection conexion = null;
    	StringBuffer strSql = new StringBuffer();
    	int espe=0;
    	int acto=0;
    	String tarjeta="";
    	String fecha="";
    	String respuesta="";
    	String mensaje="";
    	Integer autorizacion=0;
    	int terminal=0;


        String cadena_conexion="";
    	// "DESA" selects the two-address load-balanced string, and any other value, including
    	// other letter cases, selects the single host. A null destino throws here.
    	if (destino.contentEquals("DESA")) {
    		cadena_conexion="jdbc:oracle:thin:@(DESCRIPTION=(LOAD_BALANCE=yes)(ADDRESS=(PROTOCOL=TCP)(HOST=192.168.2.234)(PORT=1521))(ADDRESS=(PROTOCOL=TCP)(HOST=192.168.2.236)(PORT=1521))(CONNECT_DATA=(SERVER=DEDICATED)(SERVICE_NAME=csmrac)))";
    	} else {
    		cadena_conexion="jdbc:oracle:thin:@192.168.2.205:1521:csmreal";
    	}
    	// The setting ixsano.db.url, when given, names the database instead of both addresses above.
    	cadena_conexion=System.getProperty("ixsano.db.url", cadena_conexion);
        Properties info = new Properties();
        info.put("user", "DB_USER");
        info.put("password", "<DB_PASSWORD>");

    	// Extract the fields from the XML response text
    	tarjeta=sResponse.substring(sResponse.indexOf("<Tarjeta><num>")+14, sResponse.indexOf("</num><ver>"));
    	respuesta=sResponse.substring(sResponse.indexOf("<Aut><response>")+15, sResponse.indexOf("</response><desc>"));
    	mensaje=sResponse.substring(sResponse.indexOf("</response><desc>")+17, sResponse.indexOf("</desc><AutID>"));
    	// A number field that is not a valid integer throws NumberFormatException here, before any
    	// database work.
    	autorizacion=Integer.parseInt(sResponse.substring(sResponse.indexOf("<numref>")+8, sResponse.indexOf("</numref>")));
    	terminal=Integer.parseInt(sResponse.substring(sResponse.indexOf("<term>")+6, sResponse.indexOf("</term>")));
        acto=Integer.parseInt(sResponse.substring(sResponse.indexOf("<acto>")+6, sResponse.indexOf("</acto>")));
        espe=Integer.parseInt(sResponse.substring(sResponse.indexOf("<Espec>")+7, sResponse.indexOf("</Espec>")));

    	// The three text columns and the full XML go through placeholders 1 to 4. The integer
    	// fields and secuencial are written into the SQL text directly.
    	strSql.append("INSERT INTO CHIPCARD_MOVIMIENTOS (TARJETA, RESPUESTA, MENSAJE, AUTORIZACION, TERMINAL, ESPECIALIDAD, ACTO, FECHA_HORA, XMLCOMPLETO, SECUENCIA) VALUES (");
    	strSql.append("?, ");
    	strSql.append("?, ");
    	strSql.append("?, ");
    	strSql.append(autorizacion+", ");
    	strSql.append(terminal+", ");
    	strSql.append(espe+", ");
    	strSql.append(acto+", ");
		Calendar cal = Calendar.getInstance();
		String segundos="";
		// Only the seconds are zero-padded, so 7 becomes "07".
		if (cal.get(Calendar.SECOND) < 10)
			segundos="0"+cal.get(Calendar.SECOND);
		else
			segundos=Integer.toString(cal.get(Calendar.SECOND));

		// MONTH counts from 0, hence the +1. Hour, minute and day are not padded, so hour 9,
		// minute 5 and second 3 give "9:5:03".
		fecha= cal.get(Calendar.DATE) + "/" + (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.YEAR) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + segundos;
		strSql.append("TO_DATE('"+fecha+"', 'dd/mm/yyyy hh24:mi:ss'), ?, ");
		strSql.append(secuencial+")");
    	try {
    		 conexion=DriverManager.getConnection(cadena_conexion, info);
    		 // Autocommit is turned off so the insert is committed explicitly, and it is turned
    		 // back on before the connection closes.
    		 conexion.setAutoCommit(false);
    		 PreparedStatement ps = conexion.prepareStatement(strSql.toString());
    		 ps.setString(1, tarjeta);
    		 ps.setString(2, respuesta);
    		 ps.setString(3, mensaje);
    		 ps.setString(4, sResponse);
    		 int filas = ps.executeUpdate();
    		 ps.close();
    		 conexion.commit();
    		 conexion.setAutoCommit(true);
    		 conexion.close();
    		 // resul becomes true only after the commit and close succeed, so any earlier
    		 // exception leaves it false.
    		 if (filas>0) resul=true;

    	} catch (SQLException e) {
    		e.printStackTrace();
    		} finally {
    		// Also after a failed insert: closing the connection releases its statement.
    		try { if (conexion != null) conexion.close(); } catch (SQLException e) { e.printStackTrace(); }
    	}
    	return resul;
    }
}
