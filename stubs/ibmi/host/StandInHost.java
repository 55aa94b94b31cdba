/*
 * Stand-in for the IBM i host, which can't be had here; not a real host. It listens on this
 * machine at the sign-on and remote-command ports of cs0052.config, answers the exchanges that the
 * JTOpen client makes for a service program call (any user and password), and serves the five
 * procedures of the service program CS0052 over the rows of a plain data file. The parameter
 * layouts come from the project's own PCML document.
 */
package ibmi.host;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInHost implements Closeable {
	public static final String DATA_FILE = "stubs/ibmi/host/cs0052.data";
	static final Charset EBCDIC = Charset.forName("IBM037");

	/** The served entry points, each with the row field that must equal its input (null: all rows). */
	private static final Map<String, String> FILTERS = new HashMap<String, String>();
	static {
		FILTERS.put("PRCONSCIIU", null);
		FILTERS.put("PRCONSCUDIC", null);
		FILTERS.put("PRCONSNCODI", "NCTABL");
		FILTERS.put("PRGETDATAGE", "DATAGENOUT");
		FILTERS.put("PRGETNOMAGE", null);
	}

	private final Map<String, Element> structs = new HashMap<String, Element>();
	private final Map<String, Element> programs = new HashMap<String, Element>();
	/** The data file's rows by struct name, each a map of field name to its text. */
	private final Map<String, List<Map<String, String>>> rows = new HashMap<String, List<Map<String, String>>>();
	private final ServerSocket signon;
	private final ServerSocket command;
	private final List<Thread> acceptors = new ArrayList<Thread>();

	/**
	 * Starts a host at the ports of /cs0052.config that serves the rows of the given data file.
	 */
	public static StandInHost start(String dataFile) throws Exception {
		Properties config = new Properties();
		try (InputStream in = StandInHost.class.getResourceAsStream("/cs0052.config")) {
			config.load(in);
		}
		return new StandInHost(Integer.parseInt(config.getProperty("signonPort")),
				Integer.parseInt(config.getProperty("commandPort")), dataFile);
	}

	public static void main(String[] args) throws Exception {
		StandInHost host = start(args.length > 0 ? args[0] : DATA_FILE);
		System.out.println("Stand-in IBM i host listening on 127.0.0.1, sign-on port " + host.signon.getLocalPort()
				+ ", remote-command port " + host.command.getLocalPort());
		Thread.sleep(Long.MAX_VALUE);
	}

	StandInHost(int signonPort, int commandPort, String dataFile) throws Exception {
		try (InputStream in = StandInHost.class.getResourceAsStream("/ec/com/bancoInternacional/cs0052/cs0052.pcml")) {
			for (Element e : children(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement())) {
				if (e.getTagName().equals("struct"))
					structs.put(e.getAttribute("name"), e);
				else
					programs.put(e.getAttribute("entrypoint"), e);
			}
		}
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] cells = line.split("\\|");
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 1; i < cells.length; i++)
				row.put(cells[i].substring(0, cells[i].indexOf('=')).trim(), cells[i].substring(cells[i].indexOf('=') + 1).trim());
			if (!rows.containsKey(cells[0].trim()))
				rows.put(cells[0].trim(), new ArrayList<Map<String, String>>());
			rows.get(cells[0].trim()).add(row);
		}
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		signon = new ServerSocket(signonPort, 50, loopback);
		command = new ServerSocket(commandPort, 50, loopback);
		accept(signon);
		accept(command);
	}

	/** Returns once the ports are free, which is only after the accepting threads have left accept. */
	public void close() throws IOException {
		signon.close();
		command.close();
		try {
			for (Thread acceptor : acceptors)
				acceptor.join();
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void accept(final ServerSocket server) {
		acceptors.add(daemon(new Runnable() {
			public void run() {
				try {
					while (true) {
						final Socket socket = server.accept();
						daemon(new Runnable() {
							public void run() {
								serve(socket);
							}
						});
					}
				}
				catch (IOException closed) {
					// the host was closed
				}
			}
		}));
	}

	private static Thread daemon(Runnable work) {
		Thread thread = new Thread(work);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/**
	 * Answers one client's requests until it ends its session: each message is a 20-byte header
	 * (total length, header id, server id, CS instance, correlation, template length, request id)
	 * followed by a template and items.
	 */
	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				int length = in.readInt();
				ByteBuffer request = ByteBuffer.allocate(length);
				request.putInt(length);
				in.readFully(request.array(), 4, length - 4);
				ByteBuffer reply;
				switch (request.getShort(18)) {
				case 0x7003: // sign-on exchange attributes: version, level, seed, password level 2 (SHA-1)
					reply = reply(request, 0xF003, 63).putInt(20, 0);
					reply.putInt(24, 10).putShort(28, (short) 0x1101).putInt(30, 0x00070500);
					reply.putInt(34, 8).putShort(38, (short) 0x1102).putShort(40, (short) 10);
					reply.putInt(42, 14).putShort(46, (short) 0x1103).putLong(48, System.nanoTime());
					reply.putInt(56, 7).putShort(60, (short) 0x1119).put(62, (byte) 2);
					break;
				case 0x7004: // sign-on info: the host's CCSID, 37
					reply = reply(request, 0xF004, 34).putInt(20, 0);
					reply.putInt(24, 10).putShort(28, (short) 0x1114).putInt(30, 37);
					break;
				case 0x7001: // remote command: exchange random seeds
					reply = reply(request, 0xF001, 32).putInt(20, 0).putLong(24, System.nanoTime());
					break;
				case 0x7002: // remote command: start server
					reply = reply(request, 0xF002, 24).putInt(20, 0);
					break;
				case 0x1001: // remote command: exchange attributes: CCSID 37, NLV 2924, datastream level 10
					reply = reply(request, 0x8001, 36).putShort(20, (short) 0).putInt(22, 37);
					System.arraycopy(ebcdic("2924", 4), 0, reply.array(), 26, 4);
					reply.putInt(30, 0x00070500).putShort(34, (short) 10);
					break;
				case 0x1003:
					reply = call(request);
					break;
				default: // 7006 sign-off, 1004 end job, or anything else: the client closes
					return;
				}
				out.write(reply.array());
				out.flush();
			}
		}
		catch (IOException gone) {
			// the client closed the connection
		}
	}

	private static ByteBuffer reply(ByteBuffer request, int id, int length) {
		ByteBuffer reply = ByteBuffer.allocate(length);
		reply.putInt(0, length).putShort(6, request.getShort(6)).putInt(12, request.getInt(12));
		return reply.putShort(16, (short) 0).putShort(18, (short) id);
	}

	/**
	 * A program call: only QSYS/QZRUCLSP, the call of a service program procedure, whose seven
	 * first parameters name the service program and the entry point and take back the error code
	 * and the return value; the procedure's own parameters follow.
	 */
	private ByteBuffer call(ByteBuffer request) {
		String program = text(request.array(), 20, 10) + "/" + text(request.array(), 30, 10);
		int count = request.getShort(41);
		boolean[] returned = new boolean[count];
		byte[][] data = new byte[count][];
		// each parameter padded to its length; the procedures' inputs are too short to come compressed
		for (int i = 0, at = 43; i < count; i++) {
			int itemLength = request.getInt(at);
			data[i] = new byte[request.getInt(at + 6)];
			// every output (22) or input-output (13, 23, 33) parameter goes back
			int usage = request.getShort(at + 10) & 0xFFFF;
			returned[i] = usage % 10 == 2 || usage % 10 == 3;
			System.arraycopy(request.array(), at + 12, data[i], 0, itemLength - 12);
			at += itemLength;
		}
		if (!program.equals("QZRUCLSP/QSYS") || count < 7)
			return failure(request, "Program " + program + " not found.");
		String serviceProgram = text(data[0], 0, 10);
		String entry = text(data[1], 0, data[1].length).replace("\0", "");
		Element procedure = programs.get(entry);
		if (!serviceProgram.equals("CS0052") || procedure == null || !FILTERS.containsKey(entry))
			return failure(request, "Procedure " + entry + " not found in service program " + serviceProgram + ".");

		List<Element> parameters = children(procedure);
		Object key = null;
		Element rowParameter = null;
		for (int i = 0; i < parameters.size(); i++) {
			Element p = parameters.get(i);
			if (p.getAttribute("usage").equals("input"))
				key = read(p, ByteBuffer.wrap(data[7 + i]));
			else if (p.hasAttribute("count"))
				rowParameter = p;
		}
		List<Map<String, String>> selected = new ArrayList<Map<String, String>>();
		String filter = FILTERS.get(entry);
		List<Map<String, String>> all = rows.get(rowParameter.getAttribute("struct"));
		for (int i = 0; all != null && i < all.size(); i++)
			if (filter == null || matches(key, all.get(i).get(filter)))
				selected.add(all.get(i));
		Map<String, Object> message = new HashMap<String, Object>();
		if (selected.isEmpty()) {
			String text = "No rows found for " + entry + (filter == null ? "" : " with " + filter + " = '" + key + "'") + ".";
			message.put("TRXOERROR", Collections.singletonList(text));
			message.put("MSGOCODERRO", "1");
			message.put("MSGODESERRO", text);
		}
		// the error code (all zeros: no error) and the return value with a zero errno
		ByteBuffer.wrap(data[6]).putInt(0, selected.isEmpty() ? 1 : 0);
		for (int i = 0; i < parameters.size(); i++) {
			Element p = parameters.get(i);
			if (!p.getAttribute("usage").equals("input"))
				write(p, p == rowParameter ? selected : message, ByteBuffer.wrap(data[7 + i]));
		}

		// the returned parameters, uncompressed
		int length = 24;
		for (int i = 0; i < count; i++)
			if (returned[i])
				length += 12 + data[i].length;
		ByteBuffer reply = reply(request, 0x8003, length).putShort(20, (short) 0).putShort(22, (short) 0);
		reply.position(24);
		for (int i = 0; i < count; i++)
			if (returned[i])
				reply.putInt(12 + data[i].length).putShort((short) 0x1103).putInt(data[i].length).putShort((short) 12).put(data[i]);
		return reply;
	}

	/**
	 * A failed call (return code 0501) with one escape message that gives the reason.
	 */
	private static ByteBuffer failure(ByteBuffer request, String text) {
		byte[] bytes = ebcdic(text, text.length());
		ByteBuffer reply = reply(request, 0x8003, 24 + 41 + bytes.length).putShort(20, (short) 0x0501).putShort(22, (short) 1);
		reply.position(24);
		reply.putInt(41 + bytes.length).putShort((short) 0x1102).put(ebcdic("CPF9801", 7)).put(ebcdic("15", 2)).putShort((short) 40);
		return reply.put(ebcdic("QCPFMSG", 10)).put(ebcdic("QSYS", 10)).putShort((short) 0).putShort((short) bytes.length).put(bytes);
	}

	private static boolean matches(Object key, String value) {
		if (key instanceof BigDecimal)
			return ((BigDecimal) key).compareTo(number(value)) == 0;
		return key.equals(value == null ? "" : value);
	}

	/** A data element's value: a String (char), a BigDecimal (packed), a map (struct) or, with a count, a list of them. */
	private Object read(Element data, ByteBuffer in) {
		if (!data.hasAttribute("count"))
			return readOne(data, in);
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; i < Integer.parseInt(data.getAttribute("count")); i++)
			values.add(readOne(data, in));
		return values;
	}

	private Object readOne(Element data, ByteBuffer in) {
		String type = data.getAttribute("type");
		if (type.equals("struct")) {
			Map<String, Object> fields = new LinkedHashMap<String, Object>();
			for (Element field : children(structs.get(data.getAttribute("struct"))))
				fields.put(field.getAttribute("name"), read(field, in));
			return fields;
		}
		int length = Integer.parseInt(data.getAttribute("length"));
		if (type.equals("char")) {
			byte[] bytes = new byte[length];
			in.get(bytes);
			return text(bytes, 0, length);
		}
		// packed decimal: two digits a byte, the last half byte the sign (B or D: negative)
		byte[] bytes = new byte[length / 2 + 1];
		in.get(bytes);
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < bytes.length * 2 - 1; i++)
			digits.append((char) ('0' + ((bytes[i / 2] >> (i % 2 == 0 ? 4 : 0)) & 0x0F) % 10));
		int sign = bytes[bytes.length - 1] & 0x0F;
		BigInteger unscaled = new BigInteger(digits.toString());
		return new BigDecimal(sign == 0x0B || sign == 0x0D ? unscaled.negate() : unscaled, precision(data));
	}

	/** Writes a value of the shape that read returns; what is missing is written blank or zero. */
	private void write(Element data, Object value, ByteBuffer out) {
		if (!data.hasAttribute("count")) {
			writeOne(data, value, out);
			return;
		}
		List<?> values = value instanceof List ? (List<?>) value : new ArrayList<Object>();
		for (int i = 0; i < Integer.parseInt(data.getAttribute("count")); i++)
			writeOne(data, i < values.size() ? values.get(i) : null, out);
	}

	private void writeOne(Element data, Object value, ByteBuffer out) {
		String type = data.getAttribute("type");
		if (type.equals("struct")) {
			Map<?, ?> fields = value instanceof Map ? (Map<?, ?>) value : new HashMap<Object, Object>();
			for (Element field : children(structs.get(data.getAttribute("struct"))))
				write(field, fields.get(field.getAttribute("name")), out);
			return;
		}
		int length = Integer.parseInt(data.getAttribute("length"));
		if (type.equals("char")) {
			out.put(ebcdic(value == null ? "" : value.toString(), length));
			return;
		}
		BigDecimal number = number(value);
		String digits = number.setScale(precision(data)).unscaledValue().abs().toString();
		byte[] bytes = new byte[length / 2 + 1];
		for (int i = 0, d = digits.length() - 1; d >= 0; i++, d--) {
			int at = bytes.length * 2 - 2 - i;
			bytes[at / 2] |= (digits.charAt(d) - '0') << (at % 2 == 0 ? 4 : 0);
		}
		bytes[bytes.length - 1] |= number.signum() < 0 ? 0x0D : 0x0F;
		out.put(bytes);
	}

	/** A number of the data file: a field left out or left empty is zero. */
	private static BigDecimal number(Object value) {
		return value == null || value.toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.toString());
	}

	private static int precision(Element data) {
		return data.hasAttribute("precision") ? Integer.parseInt(data.getAttribute("precision")) : 0;
	}

	private static List<Element> children(Element parent) {
		List<Element> children = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				children.add((Element) n);
		return children;
	}

	/** EBCDIC bytes of a text, cut or padded with blanks to the given length. */
	static byte[] ebcdic(String text, int length) {
		byte[] bytes = new byte[length];
		java.util.Arrays.fill(bytes, (byte) 0x40);
		byte[] encoded = text.getBytes(EBCDIC);
		System.arraycopy(encoded, 0, bytes, 0, Math.min(length, encoded.length));
		return bytes;
	}

	/** The text of EBCDIC bytes, without trailing blanks. */
	static String text(byte[] bytes, int offset, int length) {
		String text = new String(bytes, offset, length, EBCDIC);
		int end = text.length();
		while (end > 0 && text.charAt(end - 1) == ' ')
			end--;
		return text.substring(0, end);
	}
}
