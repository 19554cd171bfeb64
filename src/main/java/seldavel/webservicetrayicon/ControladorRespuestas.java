/*
 * Callback that receives a response string and returns a string.
 */
package seldavel.webservicetrayicon;

public interface ControladorRespuestas
{
	public String recibeRespuesta(String sRespuesta);
}
