package seldavel.webservicetrayicon.accesodatos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Base of the beans of the local store: an embedded H2 database under ./localdb in the working
 * folder, which other processes of the program may share. Its tables, with the companies and
 * specialties that no screen adds, are made on first use by esquema.sql.
 */
public abstract class BeanLocal
{
	private static final String URL = "jdbc:h2:./localdb/webservicetrayicon;AUTO_SERVER=TRUE;"
			+ "INIT=RUNSCRIPT FROM 'classpath:seldavel/webservicetrayicon/accesodatos/esquema.sql'";

	protected static Connection getConnection() throws SQLException{
		return DriverManager.getConnection(URL, "sa", "");
	}

	protected static PreparedStatement prepara(Connection con, String sSql, Object[] arrParams) throws SQLException{
		PreparedStatement ps = con.prepareStatement(sSql);
		for(int i = 0; i < arrParams.length; i++)
			ps.setObject(i + 1, arrParams[i]);
		return ps;
	}

	/**
	 * Runs an INSERT, UPDATE or DELETE and returns the rows it changed, or -1 when it fails, as a
	 * repeated key does.
	 */
	protected int ejecuta(String sSql, Object... arrParams){
		try(Connection con = getConnection(); PreparedStatement ps = prepara(con, sSql, arrParams)){
			return ps.executeUpdate();
		}catch(SQLException err){
			System.out.println("Base de datos local: " + err.getMessage());
			return -1;
		}
	}

	/**
	 * One object a row of the query, as leeFila makes it.
	 */
	protected Vector consulta(String sSql, Object... arrParams){
		Vector vResultado = new Vector();
		try(Connection con = getConnection(); PreparedStatement ps = prepara(con, sSql, arrParams);
				ResultSet rs = ps.executeQuery()){
			while(rs.next())
				vResultado.add(leeFila(rs));
		}catch(SQLException err){
			err.printStackTrace();
		}
		return vResultado;
	}

	/**
	 * The first row of the query, or null.
	 */
	protected Object consultaUno(String sSql, Object... arrParams){
		Vector v = consulta(sSql, arrParams);
		return (v.size() == 0 ? null : v.elementAt(0));
	}

	protected abstract Object leeFila(ResultSet rs) throws SQLException;
}
