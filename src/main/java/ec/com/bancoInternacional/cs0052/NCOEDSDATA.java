/*
 * Holds one record of thirteen text and seven decimal values as independent mutable fields, with
 * getters and setters and a toString that lists all twenty. Callers fill it through the setters in
 * any order. Nothing validates, trims or cross-checks the values, and each getter returns the last
 * reference stored. The defaults of empty string and zero mean that an object read before any
 * setter runs yields "" or 0, never null.
 */
package ec.com.bancoInternacional.cs0052;

import java.math.BigDecimal;

public class NCOEDSDATA  {

private static final long serialVersionUID = -6466323343011911821L;

private String NCTABL="";
/**
 * Decimal defaults are built with scale 0, but a value set later keeps whatever scale the caller
 * gave. For example, getNCNIVL may return 1 on one record and 1.00 on another.
 */
private BigDecimal NCNIVL=new BigDecimal(0);
private String NCCOD1="";
private String NCCOD2="";
private String NCCOD3="";
private String NCCOD4="";
private String NCDESC="";
private BigDecimal NCVAL1=new BigDecimal(0);
private BigDecimal NCVAL2=new BigDecimal(0);
private BigDecimal NCVAL3=new BigDecimal(0);
private String NCDAT1="";
private String NCDAT2="";
private String NCDAT3="";
private BigDecimal NCNIVE=new BigDecimal(0);
private String NCUSER="";
private String NCDISP="";
private BigDecimal NCFECR=new BigDecimal(0);
private BigDecimal NCTIME=new BigDecimal(0);
private String NCESTA="";
/**
 * NCCOD5 is declared last, after the other text fields, and toString keeps that position, printing
 * it at the end rather than next to NCCOD4.
 */
private String NCCOD5="";

public NCOEDSDATA() {
	}



/**
 * Like every setter here, this stores the reference without a null check, so a later getter or
 * toString can yield null.
 */
public void setNCTABL (String NCTABL) { this.NCTABL=NCTABL; }
public String getNCTABL () { return this.NCTABL; }

public void setNCNIVL (BigDecimal NCNIVL) { this.NCNIVL=NCNIVL; }
public BigDecimal getNCNIVL () { return this.NCNIVL; }

public void setNCCOD1 (String NCCOD1) { this.NCCOD1=NCCOD1; }
public String getNCCOD1 () { return this.NCCOD1; }

public void setNCCOD2 (String NCCOD2) { this.NCCOD2=NCCOD2; }
public String getNCCOD2 () { return this.NCCOD2; }

public void setNCCOD3 (String NCCOD3) { this.NCCOD3=NCCOD3; }
public String getNCCOD3 () { return this.NCCOD3; }

public void setNCCOD4 (String NCCOD4) { this.NCCOD4=NCCOD4; }
public String getNCCOD4 () { return this.NCCOD4; }

public void setNCDESC (String NCDESC) { this.NCDESC=NCDESC; }
public String getNCDESC () { return this.NCDESC; }

public void setNCVAL1 (BigDecimal NCVAL1) { this.NCVAL1=NCVAL1; }
public BigDecimal getNCVAL1 () { return this.NCVAL1; }

public void setNCVAL2 (BigDecimal NCVAL2) { this.NCVAL2=NCVAL2; }
public BigDecimal getNCVAL2 () { return this.NCVAL2; }

public void setNCVAL3 (BigDecimal NCVAL3) { this.NCVAL3=NCVAL3; }
public BigDecimal getNCVAL3 () { return this.NCVAL3; }

public void setNCDAT1 (String NCDAT1) { this.NCDAT1=NCDAT1; }
public String getNCDAT1 () { return this.NCDAT1; }

public void setNCDAT2 (String NCDAT2) { this.NCDAT2=NCDAT2; }
public String getNCDAT2 () { return this.NCDAT2; }

public void setNCDAT3 (String NCDAT3) { this.NCDAT3=NCDAT3; }
public String getNCDAT3 () { return this.NCDAT3; }

public void setNCNIVE (BigDecimal NCNIVE) { this.NCNIVE=NCNIVE; }
public BigDecimal getNCNIVE () { return this.NCNIVE; }

public void setNCUSER (String NCUSER) { this.NCUSER=NCUSER; }
public String getNCUSER () { return this.NCUSER; }

public void setNCDISP (String NCDISP) { this.NCDISP=NCDISP; }
public String getNCDISP () { return this.NCDISP; }

public void setNCFECR (BigDecimal NCFECR) { this.NCFECR=NCFECR; }
public BigDecimal getNCFECR () { return this.NCFECR; }

public void setNCTIME (BigDecimal NCTIME) { this.NCTIME=NCTIME; }
public BigDecimal getNCTIME () { return this.NCTIME; }

public void setNCESTA (String NCESTA) { this.NCESTA=NCESTA; }
public String getNCESTA () { return this.NCESTA; }

public void setNCCOD5 (String NCCOD5) { this.NCCOD5=NCCOD5; }
public String getNCCOD5 () { return this.NCCOD5; }



/**
 * Joins all twenty fields in declaration order with ", " between pairs. Values are not escaped, so
 * a value containing ", " or "]" makes the output ambiguous to split back into fields.
 */
public String toString() {
return ("NCOEDSDATA ["+
			"NCTABL="+NCTABL+", "+
			"NCNIVL="+NCNIVL+", "+
			"NCCOD1="+NCCOD1+", "+
			"NCCOD2="+NCCOD2+", "+
			"NCCOD3="+NCCOD3+", "+
			"NCCOD4="+NCCOD4+", "+
			"NCDESC="+NCDESC+", "+
			"NCVAL1="+NCVAL1+", "+
			"NCVAL2="+NCVAL2+", "+
			"NCVAL3="+NCVAL3+", "+
			"NCDAT1="+NCDAT1+", "+
			"NCDAT2="+NCDAT2+", "+
			"NCDAT3="+NCDAT3+", "+
			"NCNIVE="+NCNIVE+", "+
			"NCUSER="+NCUSER+", "+
			"NCDISP="+NCDISP+", "+
			"NCFECR="+NCFECR+", "+
			"NCTIME="+NCTIME+", "+
			"NCESTA="+NCESTA+", "+
			"NCCOD5="+NCCOD5+
			"]");
}
}
