/*
 * Carries two decimal and two text values through plain getters and setters, with a toString that
 * lists them in declaration order; no method checks the values or links them to one another.
 */
package ec.com.bancoInternacional.cs0052;

import java.math.BigDecimal;

public class DATAGENCIA  {

private static final long serialVersionUID = -8536941776860913780L;

/**
 * Decimals begin at zero and text at the empty string, so an unset object prints as DATAGENCIA
 * [DATCAGEOUT=0, DATCPROOUT=0, DATNAGEOUT=, DATJAGEOUT=].
 */
private BigDecimal DATCAGEOUT=new BigDecimal(0);
private BigDecimal DATCPROOUT=new BigDecimal(0);
private String DATNAGEOUT="";
private String DATJAGEOUT="";

public DATAGENCIA() {
	}



public void setDATCAGEOUT (BigDecimal DATCAGEOUT) { this.DATCAGEOUT=DATCAGEOUT; }
public BigDecimal getDATCAGEOUT () { return this.DATCAGEOUT; }

public void setDATCPROOUT (BigDecimal DATCPROOUT) { this.DATCPROOUT=DATCPROOUT; }
public BigDecimal getDATCPROOUT () { return this.DATCPROOUT; }

public void setDATNAGEOUT (String DATNAGEOUT) { this.DATNAGEOUT=DATNAGEOUT; }
public String getDATNAGEOUT () { return this.DATNAGEOUT; }

public void setDATJAGEOUT (String DATJAGEOUT) { this.DATJAGEOUT=DATJAGEOUT; }
public String getDATJAGEOUT () { return this.DATJAGEOUT; }



/**
 * Concatenation renders any field set to null through a setter as the word null instead of
 * failing.
 */
public String toString() {
return ("DATAGENCIA ["+
			"DATCAGEOUT="+DATCAGEOUT+", "+
			"DATCPROOUT="+DATCPROOUT+", "+
			"DATNAGEOUT="+DATNAGEOUT+", "+
			"DATJAGEOUT="+DATJAGEOUT+
			"]");
}
}
