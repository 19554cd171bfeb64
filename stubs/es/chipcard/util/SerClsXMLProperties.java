package es.chipcard.util;

import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the SerClsXMLProperties class of the es.chipcard.util library, which no registry
 * serves: reads properties from an XML file in the folder that the system property configFiles
 * names. Each element of the file is a property and its text a value; a property may repeat.
 */
public class SerClsXMLProperties
{
	private static String sNombreFichero = "PropiedadesGenerales.xml";

	public static void setPropertiesFileName(String sNombre){
		sNombreFichero = sNombre;
	}

	/**
	 * Every value of the property, in file order, or null when the file holds none or can't be read.
	 */
	public static Vector obtenerValoresPropiedad(String sPropiedad){
		Vector vValores = new Vector();
		File f = new File(System.getProperty("configFiles", "./conf/"), sNombreFichero);
		try(FileReader reader = new FileReader(f)){
			Document doc = SerClsXMLUtils.parsearDocumento(reader);
			NodeList nl = doc.getElementsByTagName(sPropiedad);
			for(int i = 0; i < nl.getLength(); i++)
				vValores.add(nl.item(i).getTextContent().trim());
		}catch(Exception err){
			SerClsDebug.aLog(err);
		}
		return (vValores.size() == 0 ? null : vValores);
	}
}
