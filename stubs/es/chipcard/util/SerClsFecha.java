package es.chipcard.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the SerClsFecha class of the es.chipcard.util library, which no registry serves: a
 * moment in time (now, when built) written with a SimpleDateFormat pattern.
 */
public class SerClsFecha
{
	private Date fecha = new Date();

	public String toString(String sPatron){
		return new SimpleDateFormat(sPatron).format(fecha);
	}
}
