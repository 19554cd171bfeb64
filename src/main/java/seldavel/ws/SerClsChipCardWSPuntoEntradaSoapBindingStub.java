package seldavel.ws;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;

/**
 * Axis 1 SOAP client of the TVS ChipCard platform's web service (SerClsChipCardWSPuntoEntrada): its
 * one operation, requestService, takes the request message's XML text and returns the reply's.
 */
public class SerClsChipCardWSPuntoEntradaSoapBindingStub
{
	private static final String NAMESPACE = "http://ws.seldavel";

	private URL endPoint = null;

	/**
	 * Milliseconds.
	 */
	private int nTimeout = 60000;

	public void setEndPoint(URL endPoint){
		this.endPoint = endPoint;
	}

	public void setTimeout(int nTimeout){
		this.nTimeout = nTimeout;
	}

	public String requestService(String sPeticion) throws RemoteException{
		try{
			Call call = (Call)new Service().createCall();
			call.setTargetEndpointAddress(endPoint);
			call.setOperationName(new QName(NAMESPACE, "requestService"));
			call.addParameter("in0", XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_STRING);
			call.setTimeout(Integer.valueOf(nTimeout));
			return (String)call.invoke(new Object[]{sPeticion});
		}catch(javax.xml.rpc.ServiceException err){
			throw new RemoteException(err.getMessage(), err);
		}
	}
}
