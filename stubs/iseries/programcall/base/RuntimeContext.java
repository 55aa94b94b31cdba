/*
 * Stand-in for IBM's runtime of generated program-call beans (iseries.programcall.base), which no
 * package registry serves. Written from the beans' calls; only the members they use.
 */
package iseries.programcall.base;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The settings of one configuration resource: a plain properties file on the classpath, read once
 * per resource name and shared by every bean that names it.
 */
public class RuntimeContext {
	private static final Map<String, RuntimeContext> contexts = new HashMap<String, RuntimeContext>();

	private final Properties settings;

	private RuntimeContext(Properties settings) {
		this.settings = settings;
	}

	/**
	 * Returns the context of the named classpath resource, or null when it cannot be read.
	 */
	public static synchronized RuntimeContext getContext(String resourceName) {
		if (contexts.containsKey(resourceName))
			return contexts.get(resourceName);
		RuntimeContext context = null;
		try (InputStream in = RuntimeContext.class.getResourceAsStream(resourceName)) {
			if (in != null) {
				Properties settings = new Properties();
				settings.load(in);
				context = new RuntimeContext(settings);
			}
		}
		catch (Exception e) {
			context = null;
		}
		contexts.put(resourceName, context);
		return context;
	}

	public boolean throwExceptionOnError() {
		return Boolean.parseBoolean(getSetting("throwExceptionOnError"));
	}

	String getSetting(String name) {
		return settings.getProperty(name);
	}
}
