/*
 * Runs one cs0052 bean from the command line. The first argument picks the bean, and the argument
 * count must fit that bean; any other combination prints the usage text. Each branch sets the
 * input, invokes the bean, and then reads the status, the return value, the rows and the message
 * back from the same bean. The getters are read only after the invoke.
 */
package ec.com.bancoInternacional.cs0052.example;

import ec.com.bancoInternacional.cs0052.MSGERROR;
import ec.com.bancoInternacional.cs0052.PCLIDSINP;
import ec.com.bancoInternacional.cs0052.PRCONSCIIU;
import ec.com.bancoInternacional.cs0052.PRCONSCUDIC;
import ec.com.bancoInternacional.cs0052.PRCONSNCODI;
import ec.com.bancoInternacional.cs0052.PRGETDATAGE;
import ec.com.bancoInternacional.cs0052.PRGETNOMAGE;
import ec.com.bancoInternacional.cs0052.TRXERROR;

import java.math.BigDecimal;

/**
 * Runs one cs0052 bean as a caller does: the bean's name, then its input. Prints the status, the
 * return value, each filled output row and each non-blank message line.
 */
public class Cs0052Example {
	private static final String USAGE = "usage: PRCONSNCODI <table code> | PRGETDATAGE <agency number> | PRGETNOMAGE"
			+ " | PRCONSCIIU|PRCONSCUDIC [IPADRESS [IPCANAL [IPCODIBS [IPCODIDN [IPUSRBIN]]]]]";

	public static void main(String[] args) {
		// With no arguments the name is empty, which matches no branch and so falls through to the
		// usage text.
		String bean = args.length > 0 ? args[0] : "";
		if (bean.equals("PRCONSNCODI") && args.length == 2) {
			PRCONSNCODI codes = new PRCONSNCODI();
			codes.setCODTBINP(args[1]);
			// Java evaluates arguments left to right, so invokeReturnStatus runs before
			// getReturnValue reads that call's result; swapping them would print the value from
			// before the call.
			print(codes.invokeReturnStatus(), codes.getReturnValue());
			// The output array has a fixed number of rows, and rows past the last match come back
			// blank; printRow drops them by their blank NCTABL.
			for (int i = 0; i < codes.getNCODSOUT().length; i++)
				printRow(codes.getNCODSOUT(i).getNCTABL(), codes.getNCODSOUT(i));
			print(codes.getTRXMSGOUT());
		}
		else if (bean.equals("PRGETDATAGE") && args.length == 2) {
			PRGETDATAGE officers = new PRGETDATAGE();
			// A non-numeric agency number throws NumberFormatException here, before any call is
			// made.
			officers.setDATAGEINP(new BigDecimal(args[1]));
			print(officers.invokeReturnStatus(), officers.getReturnValue());
			for (int i = 0; i < officers.getDATOFIOUT().length; i++)
				printRow(officers.getDATOFIOUT(i).getDATCODIOUT(), officers.getDATOFIOUT(i));
			print(officers.getDATMSGOUT());
		}
		else if (bean.equals("PRGETNOMAGE") && args.length == 1) {
			PRGETNOMAGE agencies = new PRGETNOMAGE();
			print(agencies.invokeReturnStatus(), agencies.getReturnValue());
			for (int i = 0; i < agencies.getDATAGEOUT().length; i++)
				printRow(agencies.getDATAGEOUT(i).getDATNAGEOUT(), agencies.getDATAGEOUT(i));
			print(agencies.getDATERROUT());
		}
		else if (bean.equals("PRCONSCIIU") && args.length <= 6) {
			PRCONSCIIU catalogue = new PRCONSCIIU();
			catalogue.setCLIDSINP(client(args));
			print(catalogue.invokeReturnStatus(), catalogue.getReturnValue());
			for (int i = 0; i < catalogue.getCIUDSOUT().length; i++)
				printRow(catalogue.getCIUDSOUT(i).getCCIDES(), catalogue.getCIUDSOUT(i));
			print(catalogue.getTRXMSGOUT());
		}
		else if (bean.equals("PRCONSCUDIC") && args.length <= 6) {
			PRCONSCUDIC dictionary = new PRCONSCUDIC();
			dictionary.setCLIDSINP(client(args));
			print(dictionary.invokeReturnStatus(), dictionary.getReturnValue());
			for (int i = 0; i < dictionary.getDICDSOUT().length; i++)
				printRow(dictionary.getDICDSOUT(i).getCUDTID(), dictionary.getDICDSOUT(i));
			print(dictionary.getTRXMSGOUT());
		}
		else
			System.out.println(USAGE);
	}

	/** Who asks, and from where: IPADRESS, IPCANAL, IPCODIBS, IPCODIDN and IPUSRBIN, each optional. */
	private static PCLIDSINP client(String[] args) {
		PCLIDSINP client = new PCLIDSINP();
		// The fields are positional: to give IPCANAL, IPADRESS must come first.
		if (args.length > 1)
			client.setIPADRESS(args[1]);
		if (args.length > 2)
			client.setIPCANAL(args[2]);
		if (args.length > 3)
			client.setIPCODIBS(new BigDecimal(args[3]));
		if (args.length > 4)
			client.setIPCODIDN(args[4]);
		if (args.length > 5)
			client.setIPUSRBIN(args[5]);
		return client;
	}

	private static void print(String status, int returnValue) {
		System.out.println("status: " + status);
		System.out.println("return value: " + returnValue);
	}

	/** A row is filled when its key field is. */
	private static void printRow(String key, Object row) {
		if (key != null && !key.trim().isEmpty())
			System.out.println(row);
	}

	private static void print(TRXERROR messages) {
		// Null and blank lines are skipped, so a call with no message prints nothing here.
		for (String line : messages.getTRXOERROR())
			if (line != null && !line.trim().isEmpty())
				System.out.println("message: " + line);
	}

	private static void print(MSGERROR message) {
		// The blank-padded fields are joined and then cut down: code '1', separator ' ' and
		// description 'NO ROWS   ' join to '1   NO ROWS   ', and print as '1 NO ROWS'. When all
		// three are blank, nothing is printed.
		String line = message.getMSGOCODERRO() + " " + message.getMSGOCODSEPA() + " " + message.getMSGODESERRO();
		if (!line.trim().isEmpty())
			System.out.println("message: " + line.trim().replaceAll(" +", " "));
	}
}
