/*
 * Stand-in for IBM's runtime of generated program-call beans (iseries.programcall.base), which no
 * package registry serves. Written from the beans' calls; only the members they use.
 */
package iseries.programcall.base;

/**
 * The texts of the runtime's messages, by key.
 */
public class Messages {
	public static String getMsgText(String key) {
		if ("NoConnection".equals(key))
			return "No connection to the host: the runtime context could not be loaded.";
		if ("InvocationFail".equals(key))
			return "The host program call failed. Messages from the host:";
		return key;
	}
}
