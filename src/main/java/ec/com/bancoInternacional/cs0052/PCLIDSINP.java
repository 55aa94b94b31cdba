/*
 * Holds four text values and one decimal value behind plain getters and setters, with a toString
 * that lists them in declaration order; setters accept any value, including null.
 */
package ec.com.bancoInternacional.cs0052;

import java.math.BigDecimal;

public class PCLIDSINP  {

private static final long serialVersionUID = 5373118476727656636L;

private String IPADRESS="";
private String IPCANAL="";
/**
 * The only decimal field, starting at zero. It is declared third, so toString prints it between
 * IPCANAL and IPCODIDN.
 */
private BigDecimal IPCODIBS=new BigDecimal(0);
private String IPCODIDN="";
private String IPUSRBIN="";

public PCLIDSINP() {
	}



public void setIPADRESS (String IPADRESS) { this.IPADRESS=IPADRESS; }
public String getIPADRESS () { return this.IPADRESS; }

public void setIPCANAL (String IPCANAL) { this.IPCANAL=IPCANAL; }
public String getIPCANAL () { return this.IPCANAL; }

public void setIPCODIBS (BigDecimal IPCODIBS) { this.IPCODIBS=IPCODIBS; }
public BigDecimal getIPCODIBS () { return this.IPCODIBS; }

public void setIPCODIDN (String IPCODIDN) { this.IPCODIDN=IPCODIDN; }
public String getIPCODIDN () { return this.IPCODIDN; }

public void setIPUSRBIN (String IPUSRBIN) { this.IPUSRBIN=IPUSRBIN; }
public String getIPUSRBIN () { return this.IPUSRBIN; }



/**
 * A fresh object prints PCLIDSINP [IPADRESS=, IPCANAL=, IPCODIBS=0, IPCODIDN=, IPUSRBIN=]; a null
 * stored through a setter shows as null.
 */
public String toString() {
return ("PCLIDSINP ["+
			"IPADRESS="+IPADRESS+", "+
			"IPCANAL="+IPCANAL+", "+
			"IPCODIBS="+IPCODIBS+", "+
			"IPCODIDN="+IPCODIDN+", "+
			"IPUSRBIN="+IPUSRBIN+
			"]");
}
}
