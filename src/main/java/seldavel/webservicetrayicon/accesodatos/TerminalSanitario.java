package seldavel.webservicetrayicon.accesodatos;

/**
 * A health terminal of the TVS, known by its number; isTVA marks a laboratory terminal.
 */
public class TerminalSanitario
{
	private int nNumeroTerminal = -1;
	private boolean blnTVA = false;

	public int getNumeroTerminal(){
		return nNumeroTerminal;
	}

	public void setNumeroTerminal(int nNumeroTerminal){
		this.nNumeroTerminal = nNumeroTerminal;
	}

	public boolean isTVA(){
		return blnTVA;
	}

	public void setTVA(boolean blnTVA){
		this.blnTVA = blnTVA;
	}

	/**
	 * The combos show the terminal's number.
	 */
	public String toString(){
		return String.valueOf(nNumeroTerminal);
	}
}
