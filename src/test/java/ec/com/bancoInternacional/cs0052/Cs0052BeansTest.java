/*
 * Drives each bean through a real call to the host that StandInHost serves from a data file, then
 * checks null inputs, no matching row, no connection, a refused call and no listener. One host is
 * shared by all tests. A test that needs another data file or no host closes it and starts it
 * again in a finally block, so later tests find the shipped rows.
 */
package ec.com.bancoInternacional.cs0052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ibmi.host.StandInHost;
import iseries.programcall.base.AbstractProgramCallBean;
import iseries.programcall.base.Messages;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each job through its real bean, the shipped cs0052.config and the stand-in host of stubs/, then
 * the error paths that every bean codes alike, once each.
 */
public class Cs0052BeansTest {
	private static StandInHost host;

	@BeforeClass
	public static void startHost() throws Exception {
		// StandInHost.start binds the ports read from /cs0052.config, so it must run before any
		// bean is invoked.
		host = StandInHost.start(StandInHost.DATA_FILE);
	}

	@AfterClass
	public static void stopHost() throws Exception {
		host.close();
	}

	@Test
	public void readsTheCiiuCatalogue() {
		PRCONSCIIU bean = new PRCONSCIIU();
		bean.getCLIDSINP().setIPADRESS("10.0.0.1");
		assertEquals("success", bean.invokeReturnStatus());
		assertEquals(0, bean.getReturnValue());
		assertEquals("AGRICULTURA, GANADERIA, SILVICULTURA Y PESCA", bean.getCIUDSOUT(0).getCCIDES());
		assertEquals("A01", bean.getCIUDSOUT(1).getCCICC2());
		assertEquals(new BigDecimal("120500"), bean.getCIUDSOUT(2).getCCIHOR());
		// Rows past the last one in the data file come back blank, as index 3 shows; an empty
		// first message line means no error.
		assertEquals("", bean.getCIUDSOUT(3).getCCIDES());
		assertEquals("", bean.getTRXMSGOUT().getTRXOERROR(0));
	}

	@Test
	public void readsTheCudDictionary() {
		PRCONSCUDIC bean = new PRCONSCUDIC();
		assertEquals("success", bean.invokeReturnStatus());
		assertEquals(0, bean.getReturnValue());
		assertEquals("CED", bean.getDICDSOUT(0).getCUDTID());
		assertEquals(new BigDecimal("13"), bean.getDICDSOUT(1).getCUDPEV());
		assertEquals("PASAPORTE", bean.getDICDSOUT(2).getCUDIDS());
		assertEquals("", bean.getDICDSOUT(3).getCUDTID());
	}

	@Test
	public void readsTheCodesOfOneTable() {
		PRCONSNCODI bean = new PRCONSNCODI();
		bean.setCODTBINP("MONEDA");
		assertEquals("success", bean.invokeReturnStatus());
		assertEquals(0, bean.getReturnValue());
		assertEquals("USD", bean.getNCODSOUT(0).getNCCOD1());
		assertEquals("MONEDA", bean.getNCODSOUT(1).getNCTABL());
		// assertEquals uses BigDecimal.equals, which also compares scale, so each expected number
		// must carry the scale that its field returns.
		assertEquals(new BigDecimal("1.08"), bean.getNCODSOUT(1).getNCVAL1());
		assertEquals(new BigDecimal("20250610"), bean.getNCODSOUT(1).getNCFECR());
		assertEquals("", bean.getNCODSOUT(2).getNCTABL());
		assertEquals("", bean.getTRXMSGOUT().getTRXOERROR(0));
	}

	@Test
	public void readsTheOfficersOfOneAgency() {
		PRGETDATAGE bean = new PRGETDATAGE();
		bean.setDATAGEINP(new BigDecimal("5"));
		assertEquals("success", bean.invokeReturnStatus());
		assertEquals(0, bean.getReturnValue());
		assertEquals("OF010", bean.getDATOFIOUT(0).getDATCODIOUT());
		assertEquals("ROSA CEVALLOS", bean.getDATOFIOUT(1).getDATNOMBOUT());
		assertEquals(new BigDecimal("5"), bean.getDATOFIOUT(1).getDATAGENOUT());
		assertEquals("", bean.getDATOFIOUT(2).getDATCODIOUT());
		assertEquals("", bean.getDATMSGOUT().getMSGODESERRO());
	}

	/** The data file's rule: a field that a row leaves out is zero, so that row is in agency 0. */
	@Test
	public void anOfficerWhoseRowLeavesOutTheAgencyIsInAgencyZero() throws Exception {
		Path data = Files.createTempFile("cs0052", ".data");
		// The first row leaves DATAGENOUT out and the second leaves it empty; the host reads both
		// as zero.
		Files.write(data, "DATOFICIAL|DATCODIOUT=OF099\nDATOFICIAL|DATAGENOUT=|DATCODIOUT=OF098\n".getBytes("UTF-8"));
		// close waits until the accepting threads have left accept, so the same ports can be bound
		// again at once.
		host.close();
		try {
			host = StandInHost.start(data.toString());
			// DATAGEINP is never set, yet both rows come back, so the key sent must compare equal
			// to zero.
			PRGETDATAGE bean = new PRGETDATAGE();
			assertEquals("success", bean.invokeReturnStatus());
			assertEquals(0, bean.getReturnValue());
			assertEquals("OF099", bean.getDATOFIOUT(0).getDATCODIOUT());
			assertEquals("OF098", bean.getDATOFIOUT(1).getDATCODIOUT());
		}
		finally {
			host.close();
			host = StandInHost.start(StandInHost.DATA_FILE);
			Files.delete(data);
		}
	}

	@Test
	public void readsTheAgencies() {
		PRGETNOMAGE bean = new PRGETNOMAGE();
		assertEquals("success", bean.invokeReturnStatus());
		assertEquals(0, bean.getReturnValue());
		assertEquals("MATRIZ QUITO", bean.getDATAGEOUT(0).getDATNAGEOUT());
		assertEquals(new BigDecimal("12"), bean.getDATAGEOUT(2).getDATCAGEOUT());
		assertEquals("ANA LOPEZ", bean.getDATAGEOUT(2).getDATJAGEOUT());
		assertEquals("", bean.getDATAGEOUT(3).getDATNAGEOUT());
		assertEquals("", bean.getDATERROUT().getMSGOCODERRO());
	}

	@Test
	public void nullInputsAreSentAsTheirDefaultsAndKept() {
		PRCONSNCODI codes = new PRCONSNCODI();
		codes.setCODTBINP(null);
		assertEquals("success", codes.invokeReturnStatus());
		// The null set before the call reads back as an empty string. No row has NCTABL equal to
		// '', so the host sends the no-rows message and return value 1.
		assertEquals("", codes.getCODTBINP());
		assertEquals("No rows found for PRCONSNCODI with NCTABL = ''.", codes.getTRXMSGOUT().getTRXOERROR(0));
		assertEquals(1, codes.getReturnValue());

		PRCONSCIIU catalogue = new PRCONSCIIU();
		catalogue.getCLIDSINP().setIPCODIBS(null);
		catalogue.getCLIDSINP().setIPUSRBIN(null);
		assertEquals("success", catalogue.invokeReturnStatus());
		assertEquals(BigDecimal.ZERO, catalogue.getCLIDSINP().getIPCODIBS());
		assertEquals("", catalogue.getCLIDSINP().getIPUSRBIN());
	}

	@Test
	public void noMatchingRowGivesTheMessageAndReturnValueOne() {
		PRGETDATAGE bean = new PRGETDATAGE();
		bean.setDATAGEINP(new BigDecimal("7"));
		assertEquals("success", bean.invokeReturnStatus());
		assertEquals(1, bean.getReturnValue());
		assertEquals("", bean.getDATOFIOUT(0).getDATCODIOUT());
		assertEquals("1", bean.getDATMSGOUT().getMSGOCODERRO());
		assertEquals("No rows found for PRGETDATAGE with DATAGENOUT = '7'.", bean.getDATMSGOUT().getMSGODESERRO());
	}

	@Test
	public void withoutAConnectionTheCallFails() throws Exception {
		PRGETNOMAGE bean = new PRGETNOMAGE() {
			{
				// The instance initializer runs after the base constructor, so it clears whatever
				// connection that constructor set.
				connection = null;
			}
		};
		assertEquals("failure", bean.invokeReturnStatus());
		assertEquals(Messages.getMsgText("NoConnection"), programException(bean).getMessage());
	}

	/**
	 * The bean's classes are loaded again with a PCML document whose entry point the host does
	 * not serve, so the host refuses the call with an escape message.
	 */
	@Test
	public void aCallTheHostRefusesFailsWithItsMessages() throws Exception {
		// The path is relative, so the test must run with the project root as its working
		// directory. The renamed entry point is one the host does not serve.
		final byte[] pcml = new String(Files.readAllBytes(Paths.get("src/main/resources/ec/com/bancoInternacional/cs0052/cs0052.pcml")), "UTF-8")
				.replace("entrypoint=\"PRGETNOMAGE\"", "entrypoint=\"PRGETNOMAGX\"").getBytes("UTF-8");
		ClassLoader parent = getClass().getClassLoader();
		URL classes = PRGETNOMAGE.class.getProtectionDomain().getCodeSource().getLocation();
		// Classes of the bean's package are loaded child-first, so this loader defines its own
		// PRGETNOMAGE. Other classes, AbstractProgramCallBean among them, come from the parent,
		// which is why the cast below works.
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, parent) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("ec.com.bancoInternacional.cs0052."))
					return super.loadClass(name, resolve);
				synchronized (getClassLoadingLock(name)) {
					// A class this loader has already defined is reused, because defining it a
					// second time would throw LinkageError.
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				}
			}

			public InputStream getResourceAsStream(String name) {
				// Any resource ending in cs0052.pcml is answered with the altered bytes.
				return name.endsWith("cs0052.pcml") ? new ByteArrayInputStream(pcml) : super.getResourceAsStream(name);
			}
		};
		// This class is not the test's PRGETNOMAGE, so it is used through the shared base type and
		// reflection.
		AbstractProgramCallBean bean = (AbstractProgramCallBean) loader.loadClass(PRGETNOMAGE.class.getName()).newInstance();
		assertEquals("failure", bean.getClass().getMethod("invokeReturnStatus").invoke(bean));
		String text = programException(bean).getMessage();
		assertTrue(text, text.startsWith(Messages.getMsgText("InvocationFail")));
		// The host names the unknown entry point in its escape message, and the exception text
		// carries that message after the InvocationFail text.
		assertTrue(text, text.contains("PRGETNOMAGX"));
	}

	@Test
	public void withNoHostListeningTheCallFails() throws Exception {
		// With the host closed, nothing listens on the configured ports, so the connect is
		// refused.
		host.close();
		try {
			PRCONSNCODI bean = new PRCONSNCODI();
			bean.setCODTBINP("TIPCTA");
			assertEquals("failure", bean.invokeReturnStatus());
			// String.valueOf lets the failure message show the kept exception, or null when there
			// is none.
			assertTrue(String.valueOf(programException(bean)), programException(bean).getMessage().contains("Connection refused"));
		}
		finally {
			host = StandInHost.start(StandInHost.DATA_FILE);
		}
	}

	private static Exception programException(AbstractProgramCallBean bean) throws Exception {
		// The field is declared on AbstractProgramCallBean, not on the bean class, and is
		// protected, so it is read through reflection.
		Field field = AbstractProgramCallBean.class.getDeclaredField("programException");
		field.setAccessible(true);
		return (Exception) field.get(bean);
	}
}
