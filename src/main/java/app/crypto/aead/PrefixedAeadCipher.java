/*
 * Encrypts with the primary entry of the held d_2 and joins that entry's a() bytes with the
 * ciphertext through d0_2.d. Decrypts by first trying the entries that y returns for the first
 * five bytes, then the entries that y returns for Ad.b_2.a on the whole input.
 */
package app.crypto.aead;

import Ad.h_2;

import Gb.d_2;

import Wd.d0_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * AEAD cipher that prefixes ciphertexts with the primary entry's identifier and, when decrypting,
 * tries the entries matching the ciphertext prefix before the raw entries.
 */
public final class PrefixedAeadCipher implements Ad.c_2 {

	/**
	 * Must be set before a or b is called; while it is null, both throw NullPointerException.
	 */
	public d_2 keysetHandle;

	@Override
	public final byte[] a(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
		byte[] output = ((h_2) keysetHandle.A).a();
		return d0_2.d(output, ((Ad.c_2) ((h_2) keysetHandle.A).a).a(plaintext, associatedData));
	}

	@Override
	public final byte[] b(final byte[] cipherText, final byte[] associatedData) throws GeneralSecurityException {
		// Input of five bytes or fewer skips the prefix stage. For example, an 8-byte input is
		// split into a 5-byte lookup key and 3 bytes that are decrypted.
		if (cipherText.length > 5) {
			byte[] prefix = Arrays.copyOfRange(cipherText, 0, 5);
			byte[] ciphertextNoPrefix = Arrays.copyOfRange(cipherText, 5, cipherText.length);

			for (final h_2 entry : (List<h_2>) keysetHandle.y(prefix)) {
				// The first entry that decrypts wins. A failure is logged and the next entry is
				// tried, and if every prefix entry fails, control falls through to the second
				// stage.
				try {
					return ((Ad.c_2) entry.a).b(ciphertextNoPrefix, associatedData);
				} catch (GeneralSecurityException ex) {
					AeadKeyFactory.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + ex.toString());
					// ignore the exception and continue
				}
			}

		}
		// This stage passes the full input, prefix bytes included, and swallows its failures
		// without logging.
		for (final h_2 entry : (List<h_2>) keysetHandle.y(Ad.b_2.a)) {
			try {
				return ((Ad.c_2) entry.a).b(cipherText, associatedData);
			} catch (GeneralSecurityException ex) {
				// ignore the exception and continue
			}
		}

		// Reached only when every entry in both stages has thrown.
		throw new GeneralSecurityException("decryption failed");
	}
}
