/*
 * Holds one record of thirteen text values and two decimal values as mutable fields, each with a
 * getter and a setter, plus a toString that lists them all. The fields are independent. Each
 * setter overwrites one field, no call order is required, and no method validates or normalizes
 * what it receives. Fields start as an empty string or a zero BigDecimal, so a newly built object
 * returns null from a getter only after a caller has passed null to the matching setter.
 */
package ec.com.bancoInternacional.cs0052;

import java.math.BigDecimal;

public class CIUEDSDATA  {

private static final long serialVersionUID = -8981027988742130610L;

/**
 * Text fields default to the empty string, so getters on an unfilled record return "" rather than
 * null.
 */
private String CCINIV="";
private String CCICC1="";
private String CCICC2="";
private String CCICC3="";
private String CCICC4="";
private String CCICC5="";
private String CCICC6="";
private String CCIDES="";
private String CCICAC="";
private String CCICIN="";
private String CCIEST="";
private String CCITER="";
private String CCIUSR="";
/**
 * Decimal fields start at zero with scale 0, which toString renders as 0.
 */
private BigDecimal CCIFEC=new BigDecimal(0);
private BigDecimal CCIHOR=new BigDecimal(0);

public CIUEDSDATA() {
	}



/**
 * Like every setter here, this stores the argument reference as given, with no check; passing null
 * is accepted and is read back as null.
 */
public void setCCINIV (String CCINIV) { this.CCINIV=CCINIV; }
public String getCCINIV () { return this.CCINIV; }

public void setCCICC1 (String CCICC1) { this.CCICC1=CCICC1; }
public String getCCICC1 () { return this.CCICC1; }

public void setCCICC2 (String CCICC2) { this.CCICC2=CCICC2; }
public String getCCICC2 () { return this.CCICC2; }

public void setCCICC3 (String CCICC3) { this.CCICC3=CCICC3; }
public String getCCICC3 () { return this.CCICC3; }

public void setCCICC4 (String CCICC4) { this.CCICC4=CCICC4; }
public String getCCICC4 () { return this.CCICC4; }

public void setCCICC5 (String CCICC5) { this.CCICC5=CCICC5; }
public String getCCICC5 () { return this.CCICC5; }

public void setCCICC6 (String CCICC6) { this.CCICC6=CCICC6; }
public String getCCICC6 () { return this.CCICC6; }

public void setCCIDES (String CCIDES) { this.CCIDES=CCIDES; }
public String getCCIDES () { return this.CCIDES; }

public void setCCICAC (String CCICAC) { this.CCICAC=CCICAC; }
public String getCCICAC () { return this.CCICAC; }

public void setCCICIN (String CCICIN) { this.CCICIN=CCICIN; }
public String getCCICIN () { return this.CCICIN; }

public void setCCIEST (String CCIEST) { this.CCIEST=CCIEST; }
public String getCCIEST () { return this.CCIEST; }

public void setCCITER (String CCITER) { this.CCITER=CCITER; }
public String getCCITER () { return this.CCITER; }

public void setCCIUSR (String CCIUSR) { this.CCIUSR=CCIUSR; }
public String getCCIUSR () { return this.CCIUSR; }

public void setCCIFEC (BigDecimal CCIFEC) { this.CCIFEC=CCIFEC; }
public BigDecimal getCCIFEC () { return this.CCIFEC; }

public void setCCIHOR (BigDecimal CCIHOR) { this.CCIHOR=CCIHOR; }
public BigDecimal getCCIHOR () { return this.CCIHOR; }



/**
 * Builds the text by plain concatenation in declaration order, so a null field prints as null
 * instead of throwing. A fresh object gives CIUEDSDATA [CCINIV=, CCICC1=, ... CCIUSR=, CCIFEC=0,
 * CCIHOR=0].
 */
public String toString() {
return ("CIUEDSDATA ["+
			"CCINIV="+CCINIV+", "+
			"CCICC1="+CCICC1+", "+
			"CCICC2="+CCICC2+", "+
			"CCICC3="+CCICC3+", "+
			"CCICC4="+CCICC4+", "+
			"CCICC5="+CCICC5+", "+
			"CCICC6="+CCICC6+", "+
			"CCIDES="+CCIDES+", "+
			"CCICAC="+CCICAC+", "+
			"CCICIN="+CCICIN+", "+
			"CCIEST="+CCIEST+", "+
			"CCITER="+CCITER+", "+
			"CCIUSR="+CCIUSR+", "+
			"CCIFEC="+CCIFEC+", "+
			"CCIHOR="+CCIHOR+
			"]");
}
}
