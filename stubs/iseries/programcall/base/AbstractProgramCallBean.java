/*
 * Stand-in for IBM's runtime of generated program-call beans (iseries.programcall.base), which no
 * package registry serves. Written from the beans' calls; only the members they use.
 */
package iseries.programcall.base;

/**
 * Base of every program-call bean: gives it the connection of its runtime context and the fields
 * that its invoke() fills.
 */
public abstract class AbstractProgramCallBean {
	/** Null when the bean's class has no runtime context. */
	protected ProgramCallConnection connection;
	protected Exception programException;
	protected String programPath;

	protected AbstractProgramCallBean(RuntimeContext context) {
		if (context != null)
			connection = new ProgramCallConnection(context);
	}
}
