package es.chipcard.util;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the SerClsXMLUtils class of the es.chipcard.util library, which no registry serves:
 * DOM parsing and lookups of an element's direct children.
 */
public class SerClsXMLUtils
{
	public static Document parsearDocumento(Reader reader) throws Exception{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader));
	}

	/**
	 * The first child element of el named sNombre, or null.
	 */
	public static Element dameElemento(Element el, String sNombre){
		for(Node n = el.getFirstChild(); n != null; n = n.getNextSibling()){
			if(n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(sNombre))
				return (Element)n;
		}
		return null;
	}

	/**
	 * The text of the first child element of el named sNombre, or null when there is none.
	 */
	public static String dameValorEl(Element el, String sNombre){
		Element hijo = dameElemento(el, sNombre);
		return (hijo == null ? null : hijo.getTextContent());
	}
}
