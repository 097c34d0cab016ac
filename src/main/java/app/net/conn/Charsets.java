/*
 * Provides one shared UTF-8 Charset, created when the class initializes.
 */
package app.net.conn;

import java.nio.charset.Charset;

/**
 * Holds the UTF-8 {@link Charset}.
 */
public abstract class Charsets {

	public static final Charset UTF_8 = Charset.forName("UTF-8");

}
