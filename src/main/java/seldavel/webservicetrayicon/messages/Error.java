/*
 * Wraps an Error reply. The constructor, reached from Msg.createMsgFromString, reads code and desc
 * once from the parsed root, and toString gives back the reply text unchanged instead of
 * rebuilding it.
 */
package seldavel.webservicetrayicon.messages;

import es.chipcard.util.SerClsXMLUtils;

import org.w3c.dom.Element;

/**
 * The platform's error reply: <Error><code>…</code><desc>…</desc></Error>.
 */
public class Error extends Msg
{
	private String sTexto = null;
	private String sErrorCode = null;
	private String sErrorDescription = null;

	Error(String sTexto, Element root){
		this.sTexto = sTexto;
		sErrorCode = SerClsXMLUtils.dameValorEl(root, "code");
		sErrorDescription = SerClsXMLUtils.dameValorEl(root, "desc");
	}

	public int getTypeOfMessage(){
		return TYPE_OF_MESSAGE_ERROR;
	}

	public String getErrorCode(){
		return sErrorCode;
	}

	public String getErrorDescription(){
		return sErrorDescription;
	}

	public String toString(){
		return sTexto;
	}
}
