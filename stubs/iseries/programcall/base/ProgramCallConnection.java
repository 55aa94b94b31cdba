/*
 * Stand-in for IBM's runtime of generated program-call beans (iseries.programcall.base), which no
 * package registry serves. Written from the beans' calls; only the members they use.
 */
package iseries.programcall.base;

import com.ibm.as400.access.AS400;

/**
 * A bean's connection to the host named in its runtime context: a JTOpen AS400 object for the
 * context's system, user and password, reaching the sign-on and remote-command services at the
 * context's ports. No socket is opened until the first call needs one.
 */
public class ProgramCallConnection {
	private final RuntimeContext context;
	private AS400 as400;
	private boolean threadSafe;

	ProgramCallConnection(RuntimeContext context) {
		this.context = context;
	}

	public void setThreadSafe(boolean threadSafe) {
		this.threadSafe = threadSafe;
	}

	/**
	 * The AS400 object of this connection, created on first use with the thread safety set before
	 * it: only a thread-safe connection lets JTOpen run a call on its own thread; otherwise calls
	 * always go through the host servers.
	 */
	public synchronized AS400 getAS400() throws Exception {
		if (as400 == null) {
			as400 = new AS400(context.getSetting("system"), context.getSetting("user"), context.getSetting("password"));
			as400.setGuiAvailable(false);
			as400.setMustUseSockets(!threadSafe);
			as400.setServicePort(AS400.SIGNON, Integer.parseInt(context.getSetting("signonPort")));
			as400.setServicePort(AS400.COMMAND, Integer.parseInt(context.getSetting("commandPort")));
		}
		return as400;
	}

	/**
	 * Ends the host jobs of the last call; the AS400 object stays for the next one.
	 */
	public synchronized void releaseAS400() {
		if (as400 != null)
			as400.disconnectAllServices();
	}
}
