package seldavel.pruebasJavi;

import java.net.URL;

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

public class ClienteJavi {

   /**
    * Handles the web service reply by printing it to the console. Any exception while parsing or
    * casting the reply is printed.
    */
   static class ResponseController implements ControladorRespuestas {

   /** The last reply's text, which toString returns; "" until one arrives. */
   private String sRespuesta = "";

      /*
  * (non-Javadoc)
  *
  * @see
  * seldavel.webservicetrayicon.ControladorRespuestas#recibeRespuesta(java.lang
  * .String)
  */
   
   public String recibeRespuesta(String sResponse) {
      if (sResponse != null) {
         sRespuesta = sResponse;
         Msg objResponse = null;
         try {
            objResponse = Msg.createMsgFromString(sResponse);
             // Every type other than an error is cast to AutRes. Any other message type fails the
             // cast and its exception is printed below.
             if (objResponse.getTypeOfMessage() == Msg.TYPE_OF_MESSAGE_ERROR){
    	         seldavel.webservicetrayicon.messages.Error errorMes = (seldavel.webservicetrayicon.messages.Error) objResponse;
    	         System.out.println("Se ha producido el error con código " + errorMes.getErrorCode() +
    		            ".\nDescripción:" + errorMes.getErrorDescription());
             }else{
    	         AutRes autResMes = (AutRes) objResponse;    
    	         System.out.println("Autorización número: " + autResMes.getAut()[0].getNumRef());
             }
        } catch (Exception e) {
            // Los errores al procesar la respuesta se muestran
            System.out.println("No se pudo procesar la respuesta: " + e);
         }
      } else {
    	  System.out.println("Sin respuesta");
      }
      
	// Always returns an empty string, whatever the reply held.
	return "";
	
   }

   public String toString() {
      return sRespuesta;
   }

   }
   
   /**
    * Builds a card-only request with exactly one act from the given codes and sends it to url.
    * Returns true only if the controller's text contains "AUTORIZADA". Any exception while
    * building or sending leaves the result false.
    */
   public static boolean check_card(String login,String pass,int terminal,int company,
		   String url,String pista,String nif,int especialidad,int codlista, int codact){
	   
	   	boolean resultado=false;
	    // Declaración de las clases necesarias
	    UsuarioTVS user;
	    TerminalSanitario aTS;
	    Paciente paciente;
	    CompaniaSanitaria comp;
	    EspecialidadSanitaria espe;
	    ProfesionalSanitario prof;
	    AutReq autRequest;
	    ResponseController aResponseController;
	    ActoMedico [] arrActos;
	    ActoMedico acto;
	    ListaActos listaActos;
		 user = new UsuarioTVS();
		 user.setLogin(login);
		 user.setPassword(pass);
		 aTS = new TerminalSanitario();
		 aTS.setNumeroTerminal(terminal);
		 user.setTerminal(aTS);
		 paciente = new Paciente();
		 paciente.setPista(pista);
		 comp = new CompaniaSanitaria();
		 comp.setCodigoCompañia(company);
		 prof = new ProfesionalSanitario();
		 prof.setCodProfesional(nif);
		 espe = new EspecialidadSanitaria();
		 espe.setCodigoEspecialidad(especialidad);
		 listaActos = new ListaActos();
		 listaActos.setCodigoListaActos(codlista);
		 arrActos = new ActoMedico[1];
		 acto= new ActoMedico();
		 acto.setCodigoActo(codact);
		 arrActos[0] = acto;
		 try {
		    autRequest = new SoloTarjeta(user, paciente, comp, espe, prof, listaActos, arrActos);
			 aResponseController = new ResponseController();
			 URL endPointURL = null;
			 // A malformed URL only prints the stack trace. endPointURL then stays null and is
			 // passed on as is.
			 try{
				 endPointURL = new URL(url);    			
			 }catch(Exception err){
				 err.printStackTrace();
			 }
		    // The request is handed over together with the controller that receives the reply, and
		    // the reply is awaited before it is checked.
		    new ClienteServicioWeb(autRequest, aResponseController, endPointURL).join();
			 // Comprobar el resultado
		    String respuesta=aResponseController.toString();
		    // Case-sensitive substring match, so "AUTORIZADA" anywhere in the text counts.
		    if (respuesta.indexOf("AUTORIZADA")>-1){
		    	resultado=true;
		    }
		 }
		 catch (Exception e) {
		    e.printStackTrace();
		 }

         return resultado;	   
	   
   }
   
   /**
    * Sends one sample request with fixed test values to the endpoint given as args[0], or else to a
    * fixed one; the controller prints the reply's authorisation number when it arrives.
    */
   public static void main(String[] args) {

      /*
* Este llamador genera una solicitud de transacción con la Plataforma TVS
*/

      // Declaración de las clases necesarias
      UsuarioTVS user;
      TerminalSanitario aTS;
      Paciente paciente;
      CompaniaSanitaria comp;
      EspecialidadSanitaria espe;
      ProfesionalSanitario prof;
      AutReq autRequest;
      ResponseController aResponseController;
      ActoMedico [] arrActos;
      ActoMedico acto;
      ListaActos listaActos;

      // Inicialización de objetos
      
      user = new UsuarioTVS();
      user.setLogin("usuario_prueba");
      user.setPassword("<PASSWORD>");
      aTS = new TerminalSanitario();
      aTS.setNumeroTerminal(21090);
      user.setTerminal(aTS);
      
      paciente = new Paciente();
      // The card track string is passed through verbatim, with its separators, as the patient
      // data.
      paciente.setPista("%b80343060005612345000001=apellido nombre ejemplo=100120129507?;803430600056123450000014=100201219507?");
      
      comp = new CompaniaSanitaria();
      comp.setCodigoCompañia(300);
      
      espe = new EspecialidadSanitaria();
      espe.setCodigoEspecialidad(1);
      
      prof = new ProfesionalSanitario();
      prof.setCodProfesional("H4444444400");
      
      listaActos = new ListaActos();
      listaActos.setCodigoListaActos(1);
      
      arrActos = new ActoMedico[1];
      acto= new ActoMedico();
      acto.setCodigoActo(1);
      arrActos[0] = acto;
      
      try {
         // Inicializar la petición
         autRequest = new SoloTarjeta(user, paciente, comp, espe, prof, listaActos, arrActos);
         
         aResponseController = new ResponseController();

         // Enviar la petición
         String sURL = (args.length > 0 ? args[0] : "https://servicio.example:15343/seldavel/services/SerClsChipCardWSPuntoEntrada");
    	 // Same handling as in check_card: a bad URL is printed and null is passed on.
    	 URL endPointURL = null;
    	    	try{
    	    		endPointURL = new URL(sURL);    			
    	    	}catch(Exception err){
    	    		err.printStackTrace();
    	    	}
    	    	new ClienteServicioWeb(autRequest, aResponseController, endPointURL);
         
         // Parsear y mostrar el resultado
         aResponseController.recibeRespuesta(aResponseController.toString());
         
	  } catch (Exception e) {
	  
	  e.printStackTrace();
	  
	  }
 }


}
