/*
 * Declares one interface constant, created once and shared by every user.
 */
package app.net.conn;

/**
 * Shared constants.
 */
public interface SharedConstants {

	/**
	 * Implicitly public static final, so it is built when the interface initializes.
	 */
	com.google.gson.internal.f_2 SHARED_INSTANCE = new com.google.gson.internal.f_2(2);

}
