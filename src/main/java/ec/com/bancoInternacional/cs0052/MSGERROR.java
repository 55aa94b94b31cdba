/*
 * Holds three text values behind getters and setters, all starting as empty strings, with a
 * toString that joins them as name=value pairs.
 */
package ec.com.bancoInternacional.cs0052;

public class MSGERROR  {

private static final long serialVersionUID = 8550368591731528761L;

private String MSGOCODERRO="";
private String MSGOCODSEPA="";
private String MSGODESERRO="";

public MSGERROR() {
	}



public void setMSGOCODERRO (String MSGOCODERRO) { this.MSGOCODERRO=MSGOCODERRO; }
public String getMSGOCODERRO () { return this.MSGOCODERRO; }

public void setMSGOCODSEPA (String MSGOCODSEPA) { this.MSGOCODSEPA=MSGOCODSEPA; }
public String getMSGOCODSEPA () { return this.MSGOCODSEPA; }

public void setMSGODESERRO (String MSGODESERRO) { this.MSGODESERRO=MSGODESERRO; }
public String getMSGODESERRO () { return this.MSGODESERRO; }



/**
 * A fresh object prints MSGERROR [MSGOCODERRO=, MSGOCODSEPA=, MSGODESERRO=]. The output cannot
 * distinguish an empty value from one made only of spaces.
 */
public String toString() {
return ("MSGERROR ["+
			"MSGOCODERRO="+MSGOCODERRO+", "+
			"MSGOCODSEPA="+MSGOCODSEPA+", "+
			"MSGODESERRO="+MSGODESERRO+
			"]");
}
}
