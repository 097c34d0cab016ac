/*
 * Turns the wrapped Throwable's printed stack trace, including its causes, into a String. toString
 * returns that same text only when kind is 0.
 */
package app.net.conn;

import app.trace.StackTraceProvider;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Extracts stack trace from given {@link Throwable}.
 */
public final class ThrowableSource implements StackTraceProvider {

	public final int kind;

	public final Throwable throwable;

	public ThrowableSource(Throwable throwable, int kind) {
		this.kind = kind;
		this.throwable = throwable;
	}

	@Override
	public final String getStackTrace() {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		return sw.toString();
	}

	@Override
	public final String toString() {
		switch (kind) {
			case 0: {
				final StringWriter sw = new StringWriter();
				final PrintWriter pw = new PrintWriter(sw);
				throwable.printStackTrace(pw);
				return sw.toString();
			}
			// Any nonzero kind falls back to Object's class-name-and-hash form.
			default:
				return super.toString();
		}
	}

}
