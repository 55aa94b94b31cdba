/*
 * Calls the PRCONSCUDIC procedure of the cs0052 service program through a PCML
 * ProgramCallDocument, following the same flow as its sibling beans in this package. invoke()
 * loads the document once per instance, binds it to the connection's AS400 object and sends the
 * five CLIDSINP fields. After the call it reads 500 DICDSOUT rows, 10 TRXMSGOUT strings and the
 * integer return value into this bean. A connection and the input must be set before invoke(), and
 * the outputs are valid only after it returns true.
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

public class PRCONSCUDIC extends AbstractProgramCallBean
{
	private static final long serialVersionUID = 4389777550807421527L;
	
	private PCLIDSINP CLIDSINP = new PCLIDSINP();
	/**
	 * Preallocated with 500 empty rows. A successful invoke() swaps in a new 500-row array, so a
	 * reference obtained earlier from getDICDSOUT() no longer shows later results.
	 */
	private DICEDSDATA DICDSOUT[] = new DICEDSDATA[500];
	private TRXERROR TRXMSGOUT = new TRXERROR();
	
	/**
	 * Shared static context read from "/cs0052.config". Its throwExceptionOnError() decides
	 * between rethrowing and returning false.
	 */
	private static RuntimeContext rtContext = null;
	static {
		rtContext = RuntimeContext.getContext("/cs0052.config");
	}
	
	/**
	 * Cached per instance after the first successful load and reset to null on a load error so the
	 * next call retries.
	 */
	private ProgramCallDocument pcmlPgm = null;
	
	/**
	 * Unchanged by a failed call.
	 */
	private int returnValue;
	
	public PRCONSCUDIC()
	{
		super(rtContext);
		
		for(int i=0; i < 500; i++)
			DICDSOUT[i] = new DICEDSDATA();
		programPath = "/QSYS.LIB/%LIBL%.LIB/cs0052.SRVPGM";
	}
	
	public void setCLIDSINP(PCLIDSINP value)
	{
		CLIDSINP = value;
	}
	
	public PCLIDSINP getCLIDSINP()
	{
		return CLIDSINP;
	}
	
	public void setDICDSOUT(DICEDSDATA[] value)
	{
		DICDSOUT = value;
	}
	
	/**
	 * ind must lie within the current array, 0..499 by default.
	 */
	public void setDICDSOUT(int ind, DICEDSDATA value)
	{
		DICDSOUT[ind] = value;
	}
	
	public DICEDSDATA[] getDICDSOUT()
	{
		return DICDSOUT;
	}
	
	public DICEDSDATA getDICDSOUT(int ind)
	{
		return DICDSOUT[ind];
	}
	
	public void setTRXMSGOUT(TRXERROR value)
	{
		TRXMSGOUT = value;
	}
	
	public TRXERROR getTRXMSGOUT()
	{
		return TRXMSGOUT;
	}
	
	public String invokeReturnStatus()
	{
		if( invoke() == false )
		{
			return "failure";
		}
		
		return "success";
	}
	
	/**
	 * Returns true only when the call succeeds and every output value has been read. Any Exception
	 * is stored in programException and traced, then either wrapped and rethrown or turned into
	 * false.
	 */
	public boolean invoke()
	{
		boolean result = false;
		AS400 as400 = null;
		try
		{
			if( connection == null )
			{
				throw new Exception(Messages.getMsgText("NoConnection"));
			}
			
			if (pcmlPgm == null)
			{
				try
				{
					pcmlPgm = new ProgramCallDocument();
					pcmlPgm.setDocument("ec.com.bancoInternacional.cs0052.cs0052", getClass().getClassLoader());
				} catch( Exception e ) { 
					pcmlPgm = null;
					throw e; 
				}
			}
			
			connection.setThreadSafe (false);
			as400 = connection.getAS400();
			// The document is rebound on every call to the AS400 object just obtained.
			pcmlPgm.setSystem( as400 );
			
			// Null inputs are defaulted in the caller's object ("" for strings, 0 for IPCODIBS) so
			// setValue never gets null.
			if (getCLIDSINP() == null)
				setCLIDSINP (new PCLIDSINP ());
			if(getCLIDSINP().getIPADRESS() == null)
				getCLIDSINP().setIPADRESS ("");
			pcmlPgm.setValue ("PRCONSCUDIC.CLIDSINP.IPADRESS", getCLIDSINP().getIPADRESS());
			if(getCLIDSINP().getIPCANAL() == null)
				getCLIDSINP().setIPCANAL ("");
			pcmlPgm.setValue ("PRCONSCUDIC.CLIDSINP.IPCANAL", getCLIDSINP().getIPCANAL());
			if(getCLIDSINP().getIPCODIBS() == null)
				getCLIDSINP().setIPCODIBS (new BigDecimal ("0"));
			pcmlPgm.setValue ("PRCONSCUDIC.CLIDSINP.IPCODIBS", getCLIDSINP().getIPCODIBS());
			if(getCLIDSINP().getIPCODIDN() == null)
				getCLIDSINP().setIPCODIDN ("");
			pcmlPgm.setValue ("PRCONSCUDIC.CLIDSINP.IPCODIDN", getCLIDSINP().getIPCODIDN());
			if(getCLIDSINP().getIPUSRBIN() == null)
				getCLIDSINP().setIPUSRBIN ("");
			pcmlPgm.setValue ("PRCONSCUDIC.CLIDSINP.IPUSRBIN", getCLIDSINP().getIPUSRBIN());
			// Reset so that a successful run does not report a stale exception.
			programException = null;
			
			AS400Message [] myProgramMessages = null;
			// Host messages from a failed call become the text of a RuntimeException, which is
			// handled by the catch below.
			if(pcmlPgm.callProgram("PRCONSCUDIC" ) == false)
			{
				myProgramMessages = pcmlPgm.getMessageList("PRCONSCUDIC");
				connection.releaseAS400 ();
				StringBuffer		pgmMsgs = new StringBuffer ();
				String		NEW_LINE = System.getProperty ("line.separator");
				pgmMsgs.append (Messages.getMsgText ("InvocationFail")+ NEW_LINE);
				for(int msg=0; myProgramMessages!=null&&msg < myProgramMessages.length; msg++)
				{
					pgmMsgs.append(myProgramMessages[msg].toString() + NEW_LINE);
				}
				throw new RuntimeException( pgmMsgs.toString() );
			}
			
			// The one-element index array picks the DICDSOUT row; for example, intind1 = 499 reads
			// the last row.
			int []		intIndexArrayOut1 = new int[1];
			int 		intind1;
			// All 500 rows are copied even if the program returned fewer meaningful ones.
			setDICDSOUT(new DICEDSDATA[500]);
			for( intind1=0; intind1 < 500; intind1++)
			{
				getDICDSOUT()[intind1] = new  DICEDSDATA();
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDTID((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDTID", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDIDS((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDIDS", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDIDC((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDIDC", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDCIB((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDCIB", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDFIB((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDFIB", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDETI((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDETI", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDREQ((BigDecimal) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDREQ", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDPEC((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDPEC", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDPEA((String) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDPEA", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDPEV((BigDecimal) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDPEV", intIndexArrayOut1));
				intIndexArrayOut1[0] = intind1;
				getDICDSOUT()[intind1].setCUDREM((BigDecimal) pcmlPgm.getValue ("PRCONSCUDIC.DICDSOUT.CUDREM", intIndexArrayOut1));
			}
			setTRXMSGOUT(new TRXERROR());
			int []		intIndexArrayOut2 = new int[1];
			int 		intind2;
			// Ten error strings are read by index 0..9.
			getTRXMSGOUT().setTRXOERROR(new String[10]);
			for( intind2=0; intind2 < 10; intind2++)
			{
				intIndexArrayOut2[0] = intind2;
				getTRXMSGOUT().getTRXOERROR()[intind2] = (String) pcmlPgm.getValue ("PRCONSCUDIC.TRXMSGOUT.TRXOERROR", intIndexArrayOut2);
			}
			
			returnValue = pcmlPgm.getIntReturnValue ("PRCONSCUDIC");
			result = true;
		}
		catch (Exception e) {
			// Reached for every failure in the try, including a null connection.
			programException = e;
			Trace.log (Trace.ERROR, e);
			if( rtContext != null && rtContext.throwExceptionOnError()) {
				throw new RuntimeException(e);
			}
			result = false;
		}
		finally
		{
			// Releases the AS400 object on every path; a release error is only traced.
			if( connection != null )
			{
				try
				{
					connection.releaseAS400 ();
				} catch (Exception e) { Trace.log (Trace.ERROR, e); }
			}
		}
		return result;
	}
	
	public int getReturnValue()
	{
		return returnValue;
	}
	
	public static RuntimeContext getRuntimeContext()
	{
		return rtContext;
	}

	@Override
	public String toString() {
		// Includes all 500 rows in the text.
		return "PRCONSCUDIC [CLIDSINP=" + CLIDSINP + ", DICDSOUT="
				+ Arrays.toString(DICDSOUT) + ", TRXMSGOUT=" + TRXMSGOUT
				+ ", pcmlPgm=" + pcmlPgm + ", __returnValue__="
				+ returnValue + "]";
	}
	
}
