package plataformatvs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import es.chipcard.util.SerClsXMLUtils;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the TVS ChipCard platform's web service, a server that can't be had here: a small
 * SOAP server on this machine that answers requestService(String) as the Axis client calls it.
 * It reads the requests that the messages package writes and answers from them and from the
 * authorisations it has issued, which it keeps in memory while it runs:
 * - CCREQ (card-only authorisation): an empty login gives an Error; no card gives one Aut
 *   DENEGADA, with an empty card number and reference number 0; else one Aut AUTORIZADA per act,
 *   each with the next reference number (numref).
 * - CCANUL (annulment): the authorisation issued for that terminal and AutID turns ANULADA and is
 *   sent back so; an unknown or already annulled one gives an Error.
 * Usage: ServidorPlataformaTVS [port], 15343 by default.
 */
public class ServidorPlataformaTVS implements HttpHandler
{
	public static final String RUTA = "/seldavel/services/SerClsChipCardWSPuntoEntrada";

	private int nUltimaReferencia = 0;
	private int nUltimaAutorizacion = 0;

	/**
	 * The authorisations issued, by terminal and AutID.
	 */
	private HashMap emitidas = new HashMap();

	private static class Emitida
	{
		String sCabecera, sTarjeta, sAutID, sTerminal, sNumRef, sFechaHora, sActo;
		boolean blnAnulada = false;
	}

	public static HttpServer arrancar(int nPuerto) throws Exception{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", nPuerto), 0);
		server.createContext(RUTA, new ServidorPlataformaTVS());
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception{
		int nPuerto = (args.length > 0 ? Integer.parseInt(args[0]) : 15343);
		arrancar(nPuerto);
		System.out.println("Plataforma TVS (stand-in) en http://localhost:" + nPuerto + RUTA);
	}

	public void handle(HttpExchange ex){
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Element body = (Element)dbf.newDocumentBuilder().parse(ex.getRequestBody())
					.getElementsByTagNameNS("*", "Body").item(0);
			String sPeticion = primerHijo(primerHijo(body)).getTextContent();
			System.out.println("Petición: " + sPeticion);
			String sRespuesta = atiende(sPeticion);
			System.out.println("Respuesta: " + sRespuesta);
			byte[] arrRespuesta = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
					+ "<soapenv:Body><ns1:requestServiceResponse xmlns:ns1=\"http://ws.seldavel\""
					+ " soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
					+ "<requestServiceReturn xsi:type=\"xsd:string\">" + escapa(sRespuesta) + "</requestServiceReturn>"
					+ "</ns1:requestServiceResponse></soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			ex.sendResponseHeaders(200, arrRespuesta.length);
			OutputStream out = ex.getResponseBody();
			out.write(arrRespuesta);
			out.close();
		}catch(Exception err){
			err.printStackTrace();
			try{
				ex.sendResponseHeaders(500, -1);
			}catch(Exception e){
			}
		}
		ex.close();
	}

	/**
	 * The reply to one request's XML text.
	 */
	synchronized String atiende(String sPeticion){
		Element root;
		try{
			root = SerClsXMLUtils.parsearDocumento(new StringReader(sPeticion)).getDocumentElement();
		}catch(Exception err){
			return error("100", "Mensaje mal formado: " + err.getMessage());
		}
		if(root.getTagName().equals("CCREQ"))
			return autoriza(root);
		if(root.getTagName().equals("CCANUL"))
			return anula(root);
		return error("100", "Mensaje no reconocido: " + root.getTagName());
	}

	private String autoriza(Element root){
		String sLogin = valor(SerClsXMLUtils.dameElemento(root, "Usuario"), "login");
		if(sLogin.trim().length() == 0)
			return error("101", "Usuario del TVS no válido");
		String sTerminal = valor(root, "term");
		String sCabecera = tag("TipAut", valor(root, "TipAut")) + tag("term", sTerminal) + tag("Comp", valor(root, "Comp"))
				+ tag("Espec", valor(root, "Espec")) + tag("Prof", valor(root, "Prof")) + tag("LActos", valor(root, "LActos"));
		Element tarjeta = SerClsXMLUtils.dameElemento(root, "Tarjeta");
		String sNumero = numeroTarjeta(valor(tarjeta, "pista"), valor(tarjeta, "num"));
		NodeList actos = root.getElementsByTagName("acto");
		String sFechaHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
		String sTarjeta = "<Tarjeta>" + tag("num", sNumero) + tag("ver", valor(tarjeta, "ver")) + tag("cob", valor(tarjeta, "cob"))
				+ tag("falta", valor(tarjeta, "falta")) + tag("fbaja", valor(tarjeta, "fbaja")) + "</Tarjeta>";
		if(sNumero.length() == 0){
			String sActos = "";
			for(int i = 0; i < actos.getLength(); i++)
				sActos += tag("acto", actos.item(i).getTextContent());
			return "<CCRES>" + sCabecera + sTarjeta + aut("DENEGADA", "Operación denegada: no se ha leído la tarjeta sanitaria",
					nuevoAutID(), sTerminal, tag("numref", "0"), sFechaHora, sActos) + "</CCRES>";
		}
		String sRespuesta = "<CCRES>" + sCabecera + sTarjeta;
		for(int i = 0; i < actos.getLength(); i++){
			Emitida e = new Emitida();
			e.sCabecera = sCabecera;
			e.sTarjeta = sTarjeta;
			e.sAutID = nuevoAutID();
			e.sTerminal = sTerminal;
			e.sNumRef = String.valueOf(++nUltimaReferencia);
			e.sFechaHora = sFechaHora;
			e.sActo = actos.item(i).getTextContent();
			emitidas.put(sTerminal + "|" + e.sAutID, e);
			sRespuesta += aut("AUTORIZADA", "Operación autorizada", e);
		}
		return sRespuesta + "</CCRES>";
	}

	private String anula(Element root){
		String sTerminal = valor(root, "term");
		String sAutID = valor(root, "AutID");
		Emitida e = (Emitida)emitidas.get(sTerminal + "|" + sAutID);
		if(e == null)
			return error("102", "No existe la autorización " + sAutID + " del terminal " + sTerminal);
		if(e.blnAnulada)
			return error("103", "La autorización " + sAutID + " ya estaba anulada");
		e.blnAnulada = true;
		return "<CCRES>" + e.sCabecera + e.sTarjeta + aut("ANULADA", "Autorización anulada", e) + "</CCRES>";
	}

	/**
	 * From a track, the text between its leading %B and the first '='; else the typed number.
	 */
	static String numeroTarjeta(String sPista, String sNumero){
		if(sPista.length() > 2 && sPista.substring(0, 2).equalsIgnoreCase("%B") && sPista.indexOf('=') > 2)
			return sPista.substring(2, sPista.indexOf('='));
		return sNumero.trim();
	}

	private String nuevoAutID(){
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "-" + (++nUltimaAutorizacion);
	}

	private static String aut(String sEstado, String sDescripcion, Emitida e){
		return aut(sEstado, sDescripcion, e.sAutID, e.sTerminal, tag("numref", e.sNumRef), e.sFechaHora, tag("acto", e.sActo));
	}

	private static String aut(String sEstado, String sDescripcion, String sAutID, String sTerminal, String sNumRef,
			String sFechaHora, String sActos){
		return "<Aut>" + tag("response", sEstado) + tag("desc", sDescripcion) + tag("AutID", sAutID) + tag("term", sTerminal)
				+ sNumRef + tag("FechaHora", sFechaHora) + "<Actos>" + sActos + "</Actos></Aut>";
	}

	private static String error(String sCodigo, String sDescripcion){
		return "<Error>" + tag("code", sCodigo) + tag("desc", sDescripcion) + "</Error>";
	}

	/**
	 * The child's text, or "" when el or the child is missing.
	 */
	private static String valor(Element el, String sTag){
		String s = (el == null ? null : SerClsXMLUtils.dameValorEl(el, sTag));
		return (s == null ? "" : s);
	}

	private static Element primerHijo(Element el){
		Node n = el.getFirstChild();
		while(n.getNodeType() != Node.ELEMENT_NODE)
			n = n.getNextSibling();
		return (Element)n;
	}

	private static String tag(String sTag, String sValor){
		return "<" + sTag + ">" + escapa(sValor) + "</" + sTag + ">";
	}

	private static String escapa(String s){
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
