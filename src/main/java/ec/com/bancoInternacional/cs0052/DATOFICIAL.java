/*
 * Carries one decimal and three text values through plain getters and setters, with a toString
 * that lists them; setters store whatever they receive without checks.
 */
package ec.com.bancoInternacional.cs0052;

import java.math.BigDecimal;

public class DATOFICIAL  {

private static final long serialVersionUID = -6103097798217791312L;

/**
 * Starts at zero, so toString shows DATAGENOUT=0 until a setter replaces it.
 */
private BigDecimal DATAGENOUT=new BigDecimal(0);
/**
 * Text fields start empty rather than null, so a fresh object prints DATOFICIAL [DATAGENOUT=0,
 * DATCODIOUT=, DATNOMBOUT=, DATJCODOUT=].
 */
private String DATCODIOUT="";
private String DATNOMBOUT="";
private String DATJCODOUT="";

public DATOFICIAL() {
	}



public void setDATAGENOUT (BigDecimal DATAGENOUT) { this.DATAGENOUT=DATAGENOUT; }
public BigDecimal getDATAGENOUT () { return this.DATAGENOUT; }

public void setDATCODIOUT (String DATCODIOUT) { this.DATCODIOUT=DATCODIOUT; }
public String getDATCODIOUT () { return this.DATCODIOUT; }

public void setDATNOMBOUT (String DATNOMBOUT) { this.DATNOMBOUT=DATNOMBOUT; }
public String getDATNOMBOUT () { return this.DATNOMBOUT; }

public void setDATJCODOUT (String DATJCODOUT) { this.DATJCODOUT=DATJCODOUT; }
public String getDATJCODOUT () { return this.DATJCODOUT; }



public String toString() {
return ("DATOFICIAL ["+
			"DATAGENOUT="+DATAGENOUT+", "+
			"DATCODIOUT="+DATCODIOUT+", "+
			"DATNOMBOUT="+DATNOMBOUT+", "+
			"DATJCODOUT="+DATJCODOUT+
			"]");
}
}
