/*
 * Calls the PRCONSCIIU procedure of the cs0052 service program through an IBM Toolbox
 * ProgramCallDocument. invoke() loads the PCML document once per bean and binds it to the AS400
 * object taken from the inherited connection. It copies the CLIDSINP fields in, makes the call,
 * then copies 3500 CIUDSOUT rows, 10 TRXMSGOUT strings and the integer return value back into this
 * bean. Callers set the connection and CLIDSINP first, call invoke() or invokeReturnStatus(), and
 * only then read the getters. The runtime context is static and shared by every instance.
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

public class PRCONSCIIU extends AbstractProgramCallBean {
	private static final long serialVersionUID = -3234386415910074759L;
	
	/**
	 * Input record. invoke() writes defaults into this same object (null becomes a new PCLIDSINP,
	 * null strings become "", a null IPCODIBS becomes 0), so the caller's object is changed.
	 */
	private PCLIDSINP CLIDSINP = new PCLIDSINP();
	/**
	 * Starts with 3500 empty rows so the getters return non-null entries before any call. After
	 * each successful call, invoke() installs a new 3500-row array, so an array passed to
	 * setCIUDSOUT is replaced rather than filled.
	 */
	private CIUEDSDATA CIUDSOUT[] = new CIUEDSDATA[3500];
	private TRXERROR TRXMSGOUT = new TRXERROR();

	
	/**
	 * Loaded once at class initialisation from "/cs0052.config" and shared by all instances. It is
	 * passed to the superclass and also decides whether invoke() rethrows or returns false.
	 */
	private static RuntimeContext rtContext = null;
	static {
		rtContext = RuntimeContext.getContext("/cs0052.config");
	}

	/**
	 * Created on the first invoke() and reused by later calls on this instance. If loading fails
	 * it is set back to null, so the next call tries again.
	 */
	private ProgramCallDocument pcmlPgm = null;
	
	/**
	 * Set only after a fully successful call; after a failure it keeps the earlier value, which is
	 * 0 on a new bean.
	 */
	private int returnValue;

	public PRCONSCIIU() {
		super(rtContext);

		for(int i=0; i < 3500; i++)
			CIUDSOUT[i] = new CIUEDSDATA();
		// The %LIBL% segment lets the system find the service program through the job's library
		// list.
		programPath = "/QSYS.LIB/%LIBL%.LIB/cs0052.SRVPGM";
	}

	public void setCLIDSINP(PCLIDSINP value) {
		CLIDSINP = value;
	}

	public PCLIDSINP getCLIDSINP() {
		return CLIDSINP;
	}
	
	public void setCIUDSOUT(CIUEDSDATA[] value) {
		CIUDSOUT = value;
	}

	/**
	 * With the default array, ind must be 0..3499 or an ArrayIndexOutOfBoundsException is thrown.
	 * The next successful invoke() overwrites the value.
	 */
	public void setCIUDSOUT(int ind, CIUEDSDATA value)	{
		CIUDSOUT[ind] = value;
	}

	public CIUEDSDATA[] getCIUDSOUT()	{
		return CIUDSOUT;
	}

	public CIUEDSDATA getCIUDSOUT(int ind)	{
		return CIUDSOUT[ind];
	}

	public void setTRXMSGOUT(TRXERROR value) {
		TRXMSGOUT = value;
	}

	public TRXERROR getTRXMSGOUT() {
		return TRXMSGOUT;
	}

	/**
	 * Turns invoke()'s boolean into "success" or "failure". When the context is set to throw on
	 * error, the RuntimeException propagates instead of returning a string.
	 */
	public String invokeReturnStatus() {
		if( invoke() == false ) {
			return "failure";
		}

		return "success";
	}

	public boolean invoke() {
		boolean result = false;
		AS400	as400 = null;
		try	{
			if( connection == null )
			{
				throw new Exception(Messages.getMsgText("NoConnection"));
			}

			// The PCML resource is resolved through this class's class loader.
			if (pcmlPgm == null) {
				try {
					pcmlPgm = new ProgramCallDocument();
					pcmlPgm.setDocument("ec.com.bancoInternacional.cs0052.cs0052", getClass().getClassLoader());
				}
				catch( Exception e ) { 
					pcmlPgm = null;
					throw e; 
				}
			}

			connection.setThreadSafe (false);
			as400 = connection.getAS400();
			// This is set on every call, not only when the document is created, so the cached
			// document always uses the AS400 object obtained for this call.
			pcmlPgm.setSystem( as400 );

			// Each null input is replaced before its setValue, so the document never receives
			// null.
			if (getCLIDSINP() == null) {
				setCLIDSINP (new PCLIDSINP ());
			}
			if(getCLIDSINP().getIPADRESS() == null) {
				getCLIDSINP().setIPADRESS ("");
			}
			pcmlPgm.setValue ("PRCONSCIIU.CLIDSINP.IPADRESS", getCLIDSINP().getIPADRESS());
			if(getCLIDSINP().getIPCANAL() == null) {
				getCLIDSINP().setIPCANAL ("");
			}
			pcmlPgm.setValue ("PRCONSCIIU.CLIDSINP.IPCANAL", getCLIDSINP().getIPCANAL());
			if(getCLIDSINP().getIPCODIBS() == null) {
				getCLIDSINP().setIPCODIBS (new BigDecimal ("0"));
			}
			pcmlPgm.setValue ("PRCONSCIIU.CLIDSINP.IPCODIBS", getCLIDSINP().getIPCODIBS());
			if(getCLIDSINP().getIPCODIDN() == null) {
				getCLIDSINP().setIPCODIDN ("");
			}
			pcmlPgm.setValue ("PRCONSCIIU.CLIDSINP.IPCODIDN", getCLIDSINP().getIPCODIDN());
			if(getCLIDSINP().getIPUSRBIN() == null) {
				getCLIDSINP().setIPUSRBIN ("");
			}
			pcmlPgm.setValue ("PRCONSCIIU.CLIDSINP.IPUSRBIN", getCLIDSINP().getIPUSRBIN());
			// Cleared before the call so that a successful run leaves no exception from an earlier
			// run.
			programException = null;

			AS400Message [] myProgramMessages = null;
			// A false result gathers the host messages into one text and throws it. The catch
			// below then records it and returns false or rethrows.
			if(pcmlPgm.callProgram("PRCONSCIIU" ) == false) {
				myProgramMessages = pcmlPgm.getMessageList("PRCONSCIIU");
				connection.releaseAS400 ();
				StringBuffer		pgmMsgs = new StringBuffer ();
				String		NEW_LINE = System.getProperty ("line.separator");
				pgmMsgs.append (Messages.getMsgText ("InvocationFail")+ NEW_LINE);
				for(int msg=0; myProgramMessages!=null&&msg < myProgramMessages.length; msg++) {
						pgmMsgs.append(myProgramMessages[msg].toString() + NEW_LINE);
				}
				throw new RuntimeException( pgmMsgs.toString() );
			}

			// A single-element index array selects the row of CIUDSOUT that getValue reads; for
			// example, intind1 = 2 reads the third row's CCINIV.
			int []		intIndexArrayOut1 = new int[1];
			int 		intind1;
			// All 3500 rows are read whether or not the program filled them.
			setCIUDSOUT(new CIUEDSDATA[3500]);
			for( intind1=0; intind1 < 3500; intind1++)
			{
				getCIUDSOUT()[intind1] = new  CIUEDSDATA();
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCINIV((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCINIV", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICC1((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICC1", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICC2((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICC2", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICC3((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICC3", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICC4((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICC4", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICC5((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICC5", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICC6((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICC6", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCIDES((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCIDES", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICAC((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICAC", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCICIN((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCICIN", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCIEST((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCIEST", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCITER((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCITER", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCIUSR((String) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCIUSR", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCIFEC((BigDecimal) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCIFEC", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getCIUDSOUT()[intind1].setCCIHOR((BigDecimal) pcmlPgm.getValue ("PRCONSCIIU.CIUDSOUT.CCIHOR", intIndexArrayOut1));
			}
			setTRXMSGOUT(new TRXERROR());
			int []		intIndexArrayOut2 = new int[1];
			int 		intind2;
			// The ten error texts are read the same way, by index 0..9.
			getTRXMSGOUT().setTRXOERROR(new String[10]);
			for( intind2=0; intind2 < 10; intind2++)
			{
				intIndexArrayOut2[0] = intind2;
				getTRXMSGOUT().getTRXOERROR()[intind2] = (String) pcmlPgm.getValue ("PRCONSCIIU.TRXMSGOUT.TRXOERROR", intIndexArrayOut2);
			}

			returnValue = pcmlPgm.getIntReturnValue ("PRCONSCIIU");
			result = true;
		}
		catch (Exception e) {
			// Every failure in the try, including a missing connection, a PCML load error or a
			// failed call, ends here.
			programException = e;
			Trace.log (Trace.ERROR, e);
			if( rtContext != null && rtContext.throwExceptionOnError()) {
				throw new RuntimeException(e);
			}
			result = false;
		}
		finally {
			// Runs after success, after a false return and after a rethrow alike, so the AS400
			// object is always handed back. An error during release is only traced.
			if( connection != null ) {
				try {
					connection.releaseAS400 ();
				}
				catch (Exception e) {
					Trace.log (Trace.ERROR, e);
				}
			}
		}
		return result;
	}

	public int getReturnValue() {
		return returnValue;
	}

	public static RuntimeContext getRuntimeContext() {
		return rtContext;
	}

	@Override
	public String toString() {
		// Prints all 3500 rows, so the output is large.
		return "PRCONSCIIU [CLIDSINP=" + CLIDSINP + ", CIUDSOUT="
				+ Arrays.toString(CIUDSOUT) + ", TRXMSGOUT=" + TRXMSGOUT
				+ ", pcmlPgm=" + pcmlPgm + ", __returnValue__="
				+ returnValue + "]";
	}
	
}
