package ec.com.bancoInternacional.cs0052;

import java.util.Arrays;

/**
 * Holds up to ten message lines returned by PRCONSCIIU, PRCONSCUDIC and PRCONSNCODI; the size
 * matches the loop in those beans.
 */
public class TRXERROR {
	private static final long serialVersionUID = -5402300997248904341L;
	
	private String TRXOERROR[] = new String[10];

	/**
	* Property setter for TRXOERROR
	* @param parm String[]
	*/
	public void setTRXOERROR(String parm[]) {
		this.TRXOERROR = parm;
	}
	
	/**
	* Property setter for TRXOERROR
	* @param ind
	* @param parm String
	*/
	public void setTRXOERROR(int ind, String parm) {
		// No bounds check, so any index outside 0..9 throws.
		this.TRXOERROR[ind] = parm;
	}
	
	/**
	* Property getter for TRXOERROR
	* @return String[]
	*/
	public String[] getTRXOERROR() {
		return TRXOERROR;
	}
	
	/**
	* Property getter for TRXOERROR
	* @param ind
	* @return String
	*/
	public String getTRXOERROR(int ind) {
		return TRXOERROR[ind];
	}
	
	/**
	 * Starts every slot as an empty string so callers never see null before a call.
	 */
	public TRXERROR(){
		int intIndx;
		for(intIndx=0; intIndx<10; intIndx++){
			TRXOERROR[intIndx] = "";
		}
	}

	@Override
	public String toString() {
		return "TRXERROR [TRXOERROR=" + Arrays.toString(TRXOERROR) + "]";
	}
	
}
