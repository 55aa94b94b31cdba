/*
 * Calls the PRGETNOMAGE entry of the cs0052 service program through a PCML document. It takes no
 * input and reads back 500 DATAGENCIA records plus a MSGERROR. A caller only provides a connection
 * through the base bean, calls invoke, and then reads the getters. The static context is shared by
 * all instances, and the parsed document is cached per instance. Outputs are replaced only when
 * the program call itself succeeds.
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

public class PRGETNOMAGE extends AbstractProgramCallBean {
	private static final long serialVersionUID = -869327690956139990L;
	
	/**
	 * Preallocated with 500 records, the count invoke reads back.
	 */
	private DATAGENCIA DATAGEOUT[] = new DATAGENCIA[500];
	private MSGERROR DATERROUT = new MSGERROR();

	private static RuntimeContext rtContext = null;
	private ProgramCallDocument pcmlPgm = null;
	private int returnValue;
	
	/**
	* Property setter for DATAGEOUT
	* @param parm DATAGENCIA[]
	*/
	public void setDATAGEOUT(DATAGENCIA parm[]) {
		this.DATAGEOUT = parm;
	}
	
	/**
	* Property setter for DATAGEOUT
	* @param ind
	* @param parm DATAGENCIA
	*/
	public void setDATAGEOUT(int ind, DATAGENCIA parm) {
		// Has no bounds check: with the default array, an index outside 0 to 499 throws
		// ArrayIndexOutOfBoundsException.
		this.DATAGEOUT[ind] = parm;
	}
	
	/**
	* Property getter for DATAGEOUT
	* @return DATAGENCIA[]
	*/
	public DATAGENCIA[] getDATAGEOUT() {
		return DATAGEOUT;
	}
	
	/**
	* Property getter for DATAGEOUT
	* @param ind
	* @return DATAGENCIA
	*/
	public DATAGENCIA getDATAGEOUT(int ind) {
		return DATAGEOUT[ind];
	}
	
	/**
	* Property setter for DATERROUT
	* @param parm MSGERROR
	*/
	public void setDATERROUT(MSGERROR parm) {
		this.DATERROUT = parm;
	}
	
	/**
	* Property getter for DATERROUT
	* @return MSGERROR
	*/
	public MSGERROR getDATERROUT() {
		return DATERROUT;
	}
	
	static{
		rtContext = RuntimeContext.getContext("/cs0052.config");
	}
	
	public PRGETNOMAGE() {
		super(rtContext);
		int intIndx;
		// Fills every slot so indexed getters never return null before the first invoke.
		for(intIndx=0; intIndx<500; intIndx++){
			DATAGEOUT[intIndx] = new DATAGENCIA();
		}
		programPath = "/QSYS.LIB/%LIBL%.LIB/cs0052.SRVPGM";
	}
	
	public String invokeReturnStatus(){
		if (!invoke())
			return "failure";
		return "success";
	}
	
	/**
	 * With no input to set, the program runs right after the system is bound. Errors are recorded
	 * in programException and logged; they are rethrown wrapped only when the context asks for
	 * that, otherwise false is returned.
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
					// Clearing the document on a load failure makes the next invoke load it again.
					pcmlPgm = null;
					throw e;
				}
			}
			
			connection.setThreadSafe (false);
			as400 = connection.getAS400();
			pcmlPgm.setSystem(as400);
			
			// Cleared so an exception left by an earlier invoke does not remain after this call
			// succeeds.
			this.programException = null;
			AS400Message myProgramMessages[] = null;
			
			// A false result turns the program's messages, one per line after the InvocationFail
			// text, into a RuntimeException handled by the catch below.
			if(pcmlPgm.callProgram("PRGETNOMAGE") != true){
				myProgramMessages = pcmlPgm.getMessageList("PRGETNOMAGE");
				connection.releaseAS400 ();
				StringBuffer pgmMsgs = new StringBuffer();
				String NEW_LINE = System.getProperty("line.separator");
				pgmMsgs.append(Messages.getMsgText("InvocationFail") + NEW_LINE);
				for (int msg=0; myProgramMessages != null && msg < myProgramMessages.length; msg++)
					pgmMsgs.append(myProgramMessages[msg].toString() + NEW_LINE);
				throw new RuntimeException(pgmMsgs.toString());
			}
			
			int intIndexArrayOut1[] = new int[1];
			// A fresh array each time, so an array fetched earlier keeps the previous results.
			setDATAGEOUT(new DATAGENCIA[500]);
			// Every one of the 500 slots is read by a one-element index path, filled or not.
			for(int intind1 = 0; intind1 < 500; intind1++) {
				getDATAGEOUT()[intind1] = new DATAGENCIA();
				intIndexArrayOut1[0] = intind1;
				getDATAGEOUT()[intind1].setDATCAGEOUT((BigDecimal)pcmlPgm.getValue("PRGETNOMAGE.DATAGEOUT.DATCAGEOUT",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDATAGEOUT()[intind1].setDATCPROOUT((BigDecimal)pcmlPgm.getValue("PRGETNOMAGE.DATAGEOUT.DATCPROOUT",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDATAGEOUT()[intind1].setDATNAGEOUT((String)pcmlPgm.getValue("PRGETNOMAGE.DATAGEOUT.DATNAGEOUT",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDATAGEOUT()[intind1].setDATJAGEOUT((String)pcmlPgm.getValue("PRGETNOMAGE.DATAGEOUT.DATJAGEOUT",intIndexArrayOut1));
			}
			// The error fields are single values, read without an index.
			setDATERROUT(new MSGERROR());
			getDATERROUT().setMSGOCODERRO((String)pcmlPgm.getValue("PRGETNOMAGE.DATERROUT.MSGOCODERRO"));
			getDATERROUT().setMSGOCODSEPA((String)pcmlPgm.getValue("PRGETNOMAGE.DATERROUT.MSGOCODSEPA"));
			getDATERROUT().setMSGODESERRO((String)pcmlPgm.getValue("PRGETNOMAGE.DATERROUT.MSGODESERRO"));
			
			// Read only after all outputs are copied, so a failure at any earlier step keeps the
			// previous value.
			returnValue = pcmlPgm.getIntReturnValue("PRGETNOMAGE");
			
			return true;
		}
		catch(Exception e){
			this.programException = e;
			Trace.log(Trace.ERROR, e);
			// The original exception travels as the cause of the wrapper.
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
		// The text includes all 500 records.
		return "PRGETNOMAGE [DATAGEOUT=" + Arrays.toString(DATAGEOUT)
				+ ", DATERROUT=" + DATERROUT + ", pcmlPgm=" + pcmlPgm
				+ ", __returnValue__=" + returnValue + "]";
	}
	
}
