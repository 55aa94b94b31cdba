/*
 * Calls the PRGETDATAGE entry of the cs0052 service program through a PCML document. It sends one
 * decimal input and reads back a table of 2000 DATOFICIAL records plus a three-field MSGERROR. A
 * caller sets DATAGEINP, provides a connection through the base bean, calls invoke, and then reads
 * the getters. The configuration context is static and shared, and the parsed document is cached
 * per instance after it first loads. A successful call replaces the output array and the message
 * object, and a failed program call leaves earlier outputs in place.
 */
package ec.com.bancoInternacional.cs0052;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.Trace;
import com.ibm.as400.data.ProgramCallDocument;

import iseries.programcall.base.AbstractProgramCallBean;
import iseries.programcall.base.Messages;
import iseries.programcall.base.RuntimeContext;

import java.math.BigDecimal;
import java.util.Arrays;

public class PRGETDATAGE extends AbstractProgramCallBean {
	private static final long serialVersionUID = 8789054609568794935L;
	
	/**
	 * The single input; invoke replaces null with zero and stores that back here.
	 */
	private BigDecimal DATAGEINP = new BigDecimal("0");
	/**
	 * Preallocated with 2000 records, the same count invoke reads back.
	 */
	private DATOFICIAL DATOFIOUT[] = new DATOFICIAL[2000];
	private MSGERROR DATMSGOUT = new MSGERROR();

	private static RuntimeContext rtContext = null;
	private ProgramCallDocument pcmlPgm = null;
	private int returnValue;
	
	/**
	* Property setter for DATAGEINP
	* @param parm BigDecimal
	*/
	public void setDATAGEINP(BigDecimal parm) {
		this.DATAGEINP = parm;
	}
	
	/**
	* Property getter for DATAGEINP
	* @return BigDecimal
	*/
	public BigDecimal getDATAGEINP() {
		return DATAGEINP;
	}
	
	/**
	* Property setter for DATOFIOUT
	* @param parm DATOFICIAL[]
	*/
	public void setDATOFIOUT(DATOFICIAL parm[]) {
		this.DATOFIOUT = parm;
	}
	
	/**
	* Property setter for DATOFIOUT
	* @param ind
	* @param parm DATOFICIAL
	*/
	public void setDATOFIOUT(int ind, DATOFICIAL parm) {
		// Has no bounds check: with the default array, an index outside 0 to 1999 throws
		// ArrayIndexOutOfBoundsException.
		this.DATOFIOUT[ind] = parm;
	}
	
	/**
	* Property getter for DATOFIOUT
	* @return DATOFICIAL[]
	*/
	public DATOFICIAL[] getDATOFIOUT() {
		return DATOFIOUT;
	}
	
	/**
	* Property getter for DATOFIOUT
	* @param ind
	* @return DATOFICIAL
	*/
	public DATOFICIAL getDATOFIOUT(int ind) {
		return DATOFIOUT[ind];
	}
	
	/**
	* Property setter for DATMSGOUT
	* @param parm MSGERROR
	*/
	public void setDATMSGOUT(MSGERROR parm) {
		this.DATMSGOUT = parm;
	}
	
	/**
	* Property getter for DATMSGOUT
	* @return MSGERROR
	*/
	public MSGERROR getDATMSGOUT() {
		return DATMSGOUT;
	}
	
	static{
		rtContext = RuntimeContext.getContext("/cs0052.config");
	}
	
	public PRGETDATAGE() {
		super(rtContext);
		int intIndx;
		// Fills every slot so indexed getters return non-null before the first invoke.
		for(intIndx=0; intIndx<2000; intIndx++){
			DATOFIOUT[intIndx] = new DATOFICIAL();
		}
		programPath = "/QSYS.LIB/%LIBL%.LIB/cs0052.SRVPGM";
	}
	
	public String invokeReturnStatus(){
		if (!invoke())
			return "failure";
		return "success";
	}
	
	/**
	 * Checks the connection, loads the document once, binds the system, sets the input, calls the
	 * program, copies the outputs and then reads the return value. Exceptions set programException
	 * and are logged; they are rethrown wrapped only if the context says so, otherwise false is
	 * returned.
	 */
	public boolean invoke(){
		AS400 as400 = null;
		try{
			if (connection == null)
				throw new Exception(Messages.getMsgText("NoConnection"));
			if (pcmlPgm == null){
				try {
					pcmlPgm = new ProgramCallDocument();
					pcmlPgm.setDocument("ec.com.bancoInternacional.cs0052.cs0052", this.getClass().getClassLoader());
				}
				catch(Exception e){
					// Resetting the document on a load failure makes a later invoke retry the
					// load.
					pcmlPgm = null;
					throw e;
				}
			}
			
			connection.setThreadSafe (false);
			as400 = connection.getAS400();
			pcmlPgm.setSystem(as400);

			// Null becomes BigDecimal zero and is written back, so getDATAGEINP shows the value
			// actually sent.
			if (getDATAGEINP() == null)
				setDATAGEINP(new BigDecimal("0"));
			pcmlPgm.setValue("PRGETDATAGE.DATAGEINP", getDATAGEINP());
			
			this.programException = null;
			AS400Message myProgramMessages[] = null;
			
			// On failure, the program's messages, one per line after the InvocationFail text,
			// become a RuntimeException that the catch below records.
			if(pcmlPgm.callProgram("PRGETDATAGE") != true){
				myProgramMessages = pcmlPgm.getMessageList("PRGETDATAGE");
				connection.releaseAS400 ();
				StringBuffer pgmMsgs = new StringBuffer();
				String NEW_LINE = System.getProperty("line.separator");
				pgmMsgs.append(Messages.getMsgText("InvocationFail") + NEW_LINE);
				for (int msg=0; myProgramMessages != null && msg < myProgramMessages.length; msg++)
					pgmMsgs.append(myProgramMessages[msg].toString() + NEW_LINE);
				throw new RuntimeException(pgmMsgs.toString());
			}
			
			int intIndexArrayOut1[] = new int[1];
			// A new array on each success, so an array fetched earlier keeps the old results.
			setDATOFIOUT(new DATOFICIAL[2000]);
			// Reads all 2000 entries through a one-element index path, including entries the
			// program left unfilled.
			for(int intind1 = 0; intind1 < 2000; intind1++) {
				getDATOFIOUT()[intind1] = new DATOFICIAL();
				intIndexArrayOut1[0] = intind1;
				getDATOFIOUT()[intind1].setDATAGENOUT((BigDecimal)pcmlPgm.getValue("PRGETDATAGE.DATOFIOUT.DATAGENOUT",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDATOFIOUT()[intind1].setDATCODIOUT((String)pcmlPgm.getValue("PRGETDATAGE.DATOFIOUT.DATCODIOUT",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDATOFIOUT()[intind1].setDATNOMBOUT((String)pcmlPgm.getValue("PRGETDATAGE.DATOFIOUT.DATNOMBOUT",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDATOFIOUT()[intind1].setDATJCODOUT((String)pcmlPgm.getValue("PRGETDATAGE.DATOFIOUT.DATJCODOUT",intIndexArrayOut1));
			}
			// The MSGERROR fields are single values, so they are read without an index array.
			setDATMSGOUT(new MSGERROR());
			getDATMSGOUT().setMSGOCODERRO((String)pcmlPgm.getValue("PRGETDATAGE.DATMSGOUT.MSGOCODERRO"));
			getDATMSGOUT().setMSGOCODSEPA((String)pcmlPgm.getValue("PRGETDATAGE.DATMSGOUT.MSGOCODSEPA"));
			getDATMSGOUT().setMSGODESERRO((String)pcmlPgm.getValue("PRGETDATAGE.DATMSGOUT.MSGODESERRO"));
			
			// Left unchanged when any earlier step throws.
			returnValue = pcmlPgm.getIntReturnValue("PRGETDATAGE");
			
			return true;
		}
		catch(Exception e){
			this.programException = e;
			Trace.log(Trace.ERROR, e);
			if ((rtContext != null) && (rtContext.throwExceptionOnError()))
				throw new RuntimeException(e);
		}
		finally {
			// Releases the handle on both the success and the failure path.
			if (connection != null) {
				try {
					connection.releaseAS400 ();
				}
				catch(Exception e) {
					Trace.log(Trace.ERROR, e);
				}
			}
		}
		return false;
	}
	
	public int getReturnValue(){
		return returnValue;
	}
	
	public static RuntimeContext getRuntimeContext(){
		return rtContext;
	}

	@Override
	public String toString() {
		// The text includes every one of the 2000 records.
		return "PRGETDATAGE [DATAGEINP=" + DATAGEINP + ", DATOFIOUT="
				+ Arrays.toString(DATOFIOUT) + ", DATMSGOUT=" + DATMSGOUT
				+ ", pcmlPgm=" + pcmlPgm + ", __returnValue__="
				+ returnValue + "]";
	}
	
}
