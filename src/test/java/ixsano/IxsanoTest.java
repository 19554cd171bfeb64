/*
 * Runs the card checks against the platform whose URL Pantallas.plataforma() gives, and reads what
 * they record in CHIPCARD_MOVIMIENTOS through plain JDBC. The table is emptied before each test,
 * so any sequence found belongs to the current test.
 */
package ixsano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import seldavel.pruebasJavi.ClienteJavi;
import seldavel.webservicetrayicon.Pantallas;

/**
 * Replies recorded in CHIPCARD_MOVIMIENTOS (in the database that the setting ixsano.db.url names),
 * and the card checks that other programs call.
 */
public class IxsanoTest
{
	private static final String PISTA = "%B6012345678=GARCIA LOPEZ ANA=2712?";
	private static String sURL;

	@BeforeAll
	public static void arranca() throws Exception{
		sURL = Pantallas.plataforma();
	}

	/**
	 * Each helper opens its own connection and closes it with try-with-resources, so the session
	 * count moves only when the code under test leaves a connection open.
	 */
	private static Connection conecta() throws Exception{
		return DriverManager.getConnection(System.getProperty("ixsano.db.url"), "DB_USER", "<DB_PASSWORD>");
	}

	@BeforeEach
	public void limpia() throws Exception{
		try(Connection con = conecta()){
			con.createStatement().executeUpdate("DELETE FROM CHIPCARD_MOVIMIENTOS");
		}
	}

	/**
	 * The columns of the movement with the sequence, or null when there is none yet.
	 */
	private static String[] movimiento(int nSecuencia) throws Exception{
		try(Connection con = conecta(); PreparedStatement ps = con.prepareStatement("SELECT TARJETA, RESPUESTA, MENSAJE, AUTORIZACION, TERMINAL,"
						+ " ESPECIALIDAD, ACTO, XMLCOMPLETO, FECHA_HORA FROM CHIPCARD_MOVIMIENTOS WHERE SECUENCIA = ?")){
			ps.setInt(1, nSecuencia);
			ResultSet rs = ps.executeQuery();
			if(!rs.next())
				return null;
			// Nine columns in SELECT order: index 0 is TARJETA and index 7 is XMLCOMPLETO.
			String[] arrFila = new String[9];
			for(int i = 0; i < arrFila.length; i++)
				arrFila[i] = rs.getString(i + 1);
			return arrFila;
		}
	}

	private static int sesiones() throws Exception{
		// Counts every open session, this one included; both calls in a test count their own
		// connection, so the two counts compare like for like.
		try(Connection con = conecta(); ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")){
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void unaInsercionFallidaCierraSuConexion() throws Exception{
		// The 300-character desc makes the insertion fail, as the assertFalse requires; an equal
		// count afterwards shows that the failed call closed its connection.
		String sRespuesta = "<CCRES><Espec>1</Espec><Tarjeta><num>6012345678</num><ver></ver></Tarjeta><Aut><response>AUTORIZADA</response><desc>"
				+ "x".repeat(300) + "</desc><AutID>1</AutID><term>21090</term><numref>7</numref><acto>15</acto></Aut></CCRES>";
		int nAntes = sesiones();
		assertFalse(Ixsano.inserta_respuesta_oracle(sRespuesta, 1, "DESA"));
		assertEquals(nAntes, sesiones());
	}

	@Test
	public void clienteJaviCompruebaLaTarjeta(){
		assertTrue(ClienteJavi.check_card("recepcion", "clave", 21090, 300, sURL, PISTA, "H4444444400", 1, 1, 15));
		// Without a track the same check must fail.
		assertFalse(ClienteJavi.check_card("recepcion", "clave", 21090, 300, sURL, null, "H4444444400", 1, 1, 15));
	}

	@Test
	public void checkCardRegistraSuSecuencia() throws Exception{
		Ixsano.check_card("recepcion", "clave", 21090, 300, sURL, PISTA, "H4444444400", 1, 1, 15, 4242, "DESA");
		// The row and Ixsano.mensaje may come later, so this polls up to 150 times, 100 ms apart,
		// until sequence 4242 exists and the message is filled.
		for(int i = 0; i < 150 && (movimiento(4242) == null || Ixsano.mensaje.length() == 0); i++)
			Pantallas.duerme(100);
		assertEquals("6012345678", movimiento(4242)[0]);
		assertEquals(movimiento(4242)[7], Ixsano.mensaje);
	}
}
