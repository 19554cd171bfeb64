/*
 * Sends a request string to the chip-card SOAP service at a given URL and returns the response
 * text. The static block points the JVM-wide SSL trust store at ./conf/cacerts, resolved against
 * the working directory, before any call. main runs one request from the command line.
 */
package seldavel.webservicetrayicon;

import java.io.File;
import java.net.URL;

import seldavel.ws.SerClsChipCardWSPuntoEntradaSoapBindingStub;

public class EasyClient
{
    static
    {
        File f = new File("./conf/cacerts");
        System.setProperty("javax.net.ssl.trustStore", f.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    public String enviarPeticion(String sPeticion, String url) throws Exception
    {
        String sResponse = null;

        try
        {
            SerClsChipCardWSPuntoEntradaSoapBindingStub service = new SerClsChipCardWSPuntoEntradaSoapBindingStub();
            service.setEndPoint(new URL(url));
            // Timeout is 60000 ms, which is 60 seconds.
            service.setTimeout(60000);
            sResponse = service.requestService(sPeticion);
        }
        catch (Exception err)
        {
            err.printStackTrace();
        }
        return sResponse;
    }

    public static void main(String[] args) throws Exception
    {
        EasyClient client = new EasyClient();
        // args[0] is the endpoint URL and args[1] is the request body.
        String sRespuesta = client.enviarPeticion(args[1], args[0]);
        System.out.println(sRespuesta);
    }
}
