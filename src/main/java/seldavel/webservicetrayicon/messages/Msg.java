package seldavel.webservicetrayicon.messages;

import es.chipcard.util.SerClsXMLUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;

import org.w3c.dom.Element;

/**
 * An XML message exchanged with the TVS ChipCard platform. Requests (AutReq, AnulReq) are written
 * by toString(); replies (AutRes with root CCRES, Error) are read by createMsgFromString and keep
 * their text as it came. The text has no whitespace between tags.
 */
public abstract class Msg
{
	public static final int TYPE_OF_MESSAGE_ERROR = 0;
	public static final int TYPE_OF_MESSAGE_CCRES = 1;
	public static final int TYPE_OF_MESSAGE_CCREQ = 2;

	protected static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	public abstract int getTypeOfMessage();

	/**
	 * The message's XML text, as it is sent.
	 */
	public abstract String toString();

	/**
	 * An Error for a reply whose root is Error, else the AutRes of a CCRES reply.
	 */
	public static Msg createMsgFromString(String sMensaje) throws Exception{
		Element root = SerClsXMLUtils.parsearDocumento(new StringReader(sMensaje)).getDocumentElement();
		if(root.getTagName().equals("Error"))
			return new Error(sMensaje, root);
		return new AutRes(sMensaje, root);
	}

	public void saveToOutputStream(OutputStream out) throws IOException{
		out.write(toString().getBytes("UTF-8"));
		out.flush();
	}

	/**
	 * <sTag>value</sTag> with the value escaped; nothing for a null value.
	 */
	protected static String tag(String sTag, Object value){
		if(value == null)
			return "";
		String s = value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + sTag + ">" + s + "</" + sTag + ">";
	}

	/**
	 * The child's text as an int, or -1 when it is missing or not a number.
	 */
	protected static int entero(Element el, String sTag){
		try{
			return Integer.parseInt(SerClsXMLUtils.dameValorEl(el, sTag).trim());
		}catch(Exception err){
			return -1;
		}
	}
}
