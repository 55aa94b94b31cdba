/*
 * Holds one record of eight text and three decimal values as mutable fields. Each field has a
 * getter that returns the stored reference and a setter that replaces it, and a toString lists all
 * eleven in declaration order. The decimal fields are mixed in among the text fields rather than
 * grouped, and toString follows that same order. Nothing ties one field to another, so callers may
 * set them in any order.
 */
package ec.com.bancoInternacional.cs0052;

import java.math.BigDecimal;

public class DICEDSDATA  {

private static final long serialVersionUID = -2495861804205855299L;

private String CUDTID="";
private String CUDIDS="";
private String CUDIDC="";
private String CUDCIB="";
private String CUDFIB="";
private String CUDETI="";
/**
 * The zero default keeps a fresh object's decimal getters non-null. Compare these values with
 * compareTo, because BigDecimal equals also compares scale, so 0 and 0.00 are not equal.
 */
private BigDecimal CUDREQ=new BigDecimal(0);
private String CUDPEC="";
private String CUDPEA="";
private BigDecimal CUDPEV=new BigDecimal(0);
private BigDecimal CUDREM=new BigDecimal(0);

public DICEDSDATA() {
	}



public void setCUDTID (String CUDTID) { this.CUDTID=CUDTID; }
public String getCUDTID () { return this.CUDTID; }

public void setCUDIDS (String CUDIDS) { this.CUDIDS=CUDIDS; }
public String getCUDIDS () { return this.CUDIDS; }

public void setCUDIDC (String CUDIDC) { this.CUDIDC=CUDIDC; }
public String getCUDIDC () { return this.CUDIDC; }

public void setCUDCIB (String CUDCIB) { this.CUDCIB=CUDCIB; }
public String getCUDCIB () { return this.CUDCIB; }

public void setCUDFIB (String CUDFIB) { this.CUDFIB=CUDFIB; }
public String getCUDFIB () { return this.CUDFIB; }

public void setCUDETI (String CUDETI) { this.CUDETI=CUDETI; }
public String getCUDETI () { return this.CUDETI; }

public void setCUDREQ (BigDecimal CUDREQ) { this.CUDREQ=CUDREQ; }
public BigDecimal getCUDREQ () { return this.CUDREQ; }

public void setCUDPEC (String CUDPEC) { this.CUDPEC=CUDPEC; }
public String getCUDPEC () { return this.CUDPEC; }

public void setCUDPEA (String CUDPEA) { this.CUDPEA=CUDPEA; }
public String getCUDPEA () { return this.CUDPEA; }

public void setCUDPEV (BigDecimal CUDPEV) { this.CUDPEV=CUDPEV; }
public BigDecimal getCUDPEV () { return this.CUDPEV; }

public void setCUDREM (BigDecimal CUDREM) { this.CUDREM=CUDREM; }
public BigDecimal getCUDREM () { return this.CUDREM; }



/**
 * A null stored in any field appears here as the word null, because string concatenation converts
 * it rather than throwing.
 */
public String toString() {
return ("DICEDSDATA ["+
			"CUDTID="+CUDTID+", "+
			"CUDIDS="+CUDIDS+", "+
			"CUDIDC="+CUDIDC+", "+
			"CUDCIB="+CUDCIB+", "+
			"CUDFIB="+CUDFIB+", "+
			"CUDETI="+CUDETI+", "+
			"CUDREQ="+CUDREQ+", "+
			"CUDPEC="+CUDPEC+", "+
			"CUDPEA="+CUDPEA+", "+
			"CUDPEV="+CUDPEV+", "+
			"CUDREM="+CUDREM+
			"]");
}
}
