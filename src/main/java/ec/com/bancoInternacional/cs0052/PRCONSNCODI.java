/*
 * Calls the PRCONSNCODI entry of the cs0052 service program on IBM i through a PCML
 * ProgramCallDocument. It sends one string input and reads back a fixed table of 3000 records plus
 * ten message lines. A caller sets CODTBINP, supplies a connection through the base bean, calls
 * invoke or invokeReturnStatus, and then reads the results with the getters. The runtime context
 * is static and shared by all instances, while the parsed document is cached per instance after
 * the first invoke. A successful call replaces the output arrays and the return value, and a
 * failed program call leaves them as they were.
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

public class PRCONSNCODI extends AbstractProgramCallBean {
	private static final long serialVersionUID = 8445700892625969185L;
	
	/**
	 * Sent as the only input parameter; invoke turns null into an empty string and stores that
	 * back here.
	 */
	private String  CODTBINP = "";
	/**
	 * Preallocated with 3000 empty records so indexed getters return non-null before the first
	 * invoke; invoke later reads exactly 3000 entries by index.
	 */
	private NCOEDSDATA NCODSOUT[] = new NCOEDSDATA[3000];
	private TRXERROR TRXMSGOUT = new TRXERROR();

	/**
	 * Shared by every instance and set once by the static initializer, which runs before any
	 * constructor passes it to the superclass.
	 */
	private static RuntimeContext rtContext = null;
	/**
	 * Built on the first invoke and reused after that; it is reset to null if loading fails so the
	 * next invoke tries again.
	 */
	private ProgramCallDocument pcmlPgm = null;
	/**
	 * Holds the integer return of the last successful call, starting at 0; a failed call leaves
	 * the earlier value.
	 */
	private int returnValue;
	
	/**
	* Property setter for CODTBINP
	* @param parm String
	*/
	public void setCODTBINP(String parm) {
		this.CODTBINP = parm;
	}
	
	/**
	* Property getter for CODTBINP
	* @return String
	*/
	public String getCODTBINP() {
		return CODTBINP;
	}
	
	/**
	* Property setter for NCODSOUT
	* @param parm NCOEDSDATA[]
	*/
	public void setNCODSOUT(NCOEDSDATA parm[]) {
		this.NCODSOUT = parm;
	}
	
	/**
	* Property setter for NCODSOUT
	* @param ind
	* @param parm NCOEDSDATA
	*/
	public void setNCODSOUT(int ind, NCOEDSDATA parm) {
		// Has no bounds check: with the default array, an index outside 0 to 2999 throws
		// ArrayIndexOutOfBoundsException.
		this.NCODSOUT[ind] = parm;
	}
	
	/**
	* Property getter for NCODSOUT
	* @return NCOEDSDATA[]
	*/
	public NCOEDSDATA[] getNCODSOUT() {
		return NCODSOUT;
	}
	
	/**
	* Property getter for NCODSOUT
	* @param ind
	* @return NCOEDSDATA
	*/
	public NCOEDSDATA getNCODSOUT(int ind) {
		return NCODSOUT[ind];
	}
	
	/**
	* Property setter for TRXMSGOUT
	* @param parm TRXERROR
	*/
	public void setTRXMSGOUT(TRXERROR parm) {
		this.TRXMSGOUT = parm;
	}
	
	/**
	* Property getter for TRXMSGOUT
	* @return TRXERROR
	*/
	public TRXERROR getTRXMSGOUT() {
		return TRXMSGOUT;
	}
	
	static{
		// Loaded once when the class is initialized, from the /cs0052.config configuration; invoke
		// also reads it to decide whether errors are rethrown.
		rtContext = RuntimeContext.getContext("/cs0052.config");
	}
	
	public PRCONSNCODI() {
		super(rtContext);
		int intIndx;
		// Fills every slot so callers never see null entries before the first invoke.
		for(intIndx=0; intIndx<3000; intIndx++){
			NCODSOUT[intIndx] = new NCOEDSDATA();
		}
		// %LIBL% leaves the choice of library to the job's library list when the service program
		// is located.
		programPath = "/QSYS.LIB/%LIBL%.LIB/cs0052.SRVPGM";
	}
	
	/**
	 * Maps invoke's boolean to "success" or "failure"; when the context is set to throw on error,
	 * the exception propagates instead of "failure" being returned.
	 */
	public String invokeReturnStatus(){
		if (!invoke())
			return "failure";
		return "success";
	}
	
	/**
	 * Records any exception in programException and logs it; it is rethrown wrapped in
	 * RuntimeException only when the context asks for that, otherwise false is returned. Once a
	 * connection exists, the AS400 handle is released in finally on every path.
	 */
	public boolean invoke(){
		AS400 as400 = null;
		try{
			// connection is inherited from the base bean and must be set before invoke.
			if (connection == null)
				throw new Exception(Messages.getMsgText("NoConnection"));
			if (pcmlPgm == null){
				try {
					pcmlPgm = new ProgramCallDocument();
					pcmlPgm.setDocument("ec.com.bancoInternacional.cs0052.cs0052", this.getClass().getClassLoader());
				}
				catch(Exception e){
					// Clearing the half-built document makes the next invoke load it again instead
					// of reusing a broken one.
					pcmlPgm = null;
					throw e;
				}
			}
			
			connection.setThreadSafe (false);
			as400 = connection.getAS400();
			pcmlPgm.setSystem(as400);

			// Null is replaced with an empty string and written back to the field, so getCODTBINP
			// returns "" afterwards.
			if (getCODTBINP() == null)
				setCODTBINP("");
			pcmlPgm.setValue("PRCONSNCODI.CODTBINP", getCODTBINP());
			
			// Cleared before the call so an exception left by an earlier invoke does not remain
			// after a success.
			this.programException = null;
			AS400Message myProgramMessages[] = null;
			
			// A false result means the program reported failure. Its messages, one per line after
			// the InvocationFail text, become the text of a RuntimeException, which the outer
			// catch then handles like any other error.
			if(pcmlPgm.callProgram("PRCONSNCODI") != true){
				myProgramMessages = pcmlPgm.getMessageList("PRCONSNCODI");
				connection.releaseAS400 ();
				StringBuffer pgmMsgs = new StringBuffer();
				String NEW_LINE = System.getProperty("line.separator");
				pgmMsgs.append(Messages.getMsgText("InvocationFail") + NEW_LINE);
				for (int msg=0; myProgramMessages != null && msg < myProgramMessages.length; msg++)
					pgmMsgs.append(myProgramMessages[msg].toString() + NEW_LINE);
				throw new RuntimeException(pgmMsgs.toString());
			}
			
			int intIndexArrayOut1[] = new int[1];
			// A fresh array replaces the old one on each success, so an array obtained earlier
			// from getNCODSOUT keeps the previous results.
			setNCODSOUT(new NCOEDSDATA[3000]);
			// All 3000 slots are read, whether or not the program filled them; each field is
			// fetched with a one-element index array naming the record.
			for(int intind1 = 0; intind1 < 3000; intind1++) {
				getNCODSOUT()[intind1] = new NCOEDSDATA();
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCTABL((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCTABL",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCNIVL((BigDecimal)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCNIVL",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCCOD1((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCCOD1",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCCOD2((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCCOD2",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCCOD3((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCCOD3",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCCOD4((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCCOD4",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCDESC((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCDESC",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCVAL1((BigDecimal)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCVAL1",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCVAL2((BigDecimal)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCVAL2",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCVAL3((BigDecimal)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCVAL3",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCDAT1((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCDAT1",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCDAT2((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCDAT2",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCDAT3((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCDAT3",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCNIVE((BigDecimal)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCNIVE",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCUSER((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCUSER",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCDISP((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCDISP",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCFECR((BigDecimal)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCFECR",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCTIME((BigDecimal)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCTIME",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCESTA((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCESTA",intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getNCODSOUT()[intind1].setNCCOD5((String)pcmlPgm.getValue("PRCONSNCODI.NCODSOUT.NCCOD5",intIndexArrayOut1));
			}
			// The ten message lines are read the same way, by index, into a new TRXERROR,
			// replacing the array its constructor filled with empty strings.
			setTRXMSGOUT(new TRXERROR());
			int intIndexArrayOut2[] = new int[1];
			getTRXMSGOUT().setTRXOERROR(new String[10]);
			for(int intind2 = 0; intind2 < 10; intind2++) {
				intIndexArrayOut2[0] = intind2;
				getTRXMSGOUT().getTRXOERROR()[intind2] = (String)pcmlPgm.getValue("PRCONSNCODI.TRXMSGOUT.TRXOERROR",intIndexArrayOut2);
			}
			
			returnValue = pcmlPgm.getIntReturnValue("PRCONSNCODI");
			
			return true;
		}
		catch(Exception e){
			this.programException = e;
			Trace.log(Trace.ERROR, e);
			// The wrapped exception carries the original, including the one built above for a
			// failed program call, as its cause.
			if ((rtContext != null) && (rtContext.throwExceptionOnError()))
				throw new RuntimeException(e);
		}
		finally {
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
		// Prints all 3000 records through Arrays.toString, so the text covers the whole table.
		return "PRCONSNCODI [CODTBINP=" + CODTBINP + ", NCODSOUT="
				+ Arrays.toString(NCODSOUT) + ", TRXMSGOUT=" + TRXMSGOUT
				+ ", pcmlPgm=" + pcmlPgm + ", __returnValue__="
				+ returnValue + "]";
	}
	
}
