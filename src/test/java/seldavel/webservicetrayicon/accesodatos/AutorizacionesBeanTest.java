package seldavel.webservicetrayicon.accesodatos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import seldavel.webservicetrayicon.Pantallas;

public class AutorizacionesBeanTest
{
	private static Autorizacion autorizacion(int nTerminal, String sTimestamp, String sEstado){
		Autorizacion aut = new Autorizacion();
		aut.setID_TER(nTerminal);
		aut.setID_TIMESTAMP(sTimestamp);
		aut.setESTADO(sEstado);
		aut.setTIPOOPERACION("ST");
		return aut;
	}

	@Test
	public void autorizacionesSeGuardanListanYAnulan() throws Exception{
		Pantallas.limpiaBaseDeDatos();
		AutorizacionesBean bean = new AutorizacionesBean();
		assertEquals(1, bean.insertInLocal(autorizacion(21090, "T-1", "AUTORIZADA")));
		assertTrue(bean.insertInLocal(autorizacion(21090, "T-1", "AUTORIZADA")) <= 0);
		bean.insertInLocal(autorizacion(21090, "T-2", "DENEGADA"));
		bean.insertInLocal(autorizacion(21091, "T-3", "AUTORIZADA"));

		ArrayList lista = bean.getAutorizacionesAsArrayListByTerminal(21090);
		assertEquals(3, lista.size());
		String[] arrCabecera = (String[])lista.get(0);
		assertEquals("ID_TER", arrCabecera[0]);
		assertEquals("ID_TIMESTAMP", arrCabecera[1]);
		assertEquals("ESTADO", arrCabecera[3]);
		String[] arrFila = (String[])lista.get(1);
		assertEquals("21090", arrFila[0]);
		assertEquals("T-1", arrFila[1]);
		assertEquals("", arrFila[5]);

		lista = bean.getAutorizacionesAsArrayListByTerminalAndEstado(21090, "AUTORIZADA");
		assertEquals(2, lista.size());
		assertEquals("T-1", ((String[])lista.get(1))[1]);

		Autorizacion anulada = autorizacion(21090, "T-1", "ANULADA");
		assertEquals(1, bean.updateInLocal(anulada));
		assertEquals("ANULADA", bean.getAutorizacionByID(21090, "T-1").getESTADO());
		assertEquals("AUTORIZADA", bean.getAutorizacionByID(21091, "T-3").getESTADO());
		assertNull(bean.getAutorizacionByID(21091, "T-1"));
		assertArrayEquals(arrCabecera, (String[])bean.getAutorizacionesAsArrayList("SELECT * FROM AUTORIZACIONES WHERE 1<>0").get(0));
	}
}
