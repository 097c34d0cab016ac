/*
 * Wraps a d_2 in a new PrefixedAeadCipher by storing it in the cipher's public field. Both a() and
 * c() report Ad.c_2.class. The static logger is shared, and PrefixedAeadCipher logs through it
 * when a prefixed decryption attempt fails.
 */
package app.crypto.aead;

import Ad.j_2;

import Gb.d_2;

import java.util.logging.Logger;

/** Wraps primitive sets of AEAD primitives into a single {@link PrefixedAeadCipher}. */
public final class AeadKeyFactory implements j_2 {

    public static final Logger logger = Logger.getLogger(AeadKeyFactory.class.getName());

    @Override
    public final Class a() {
        return Ad.c_2.class;
    }

    /**
     * Returns a {@link PrefixedAeadCipher} backed by the given primitive set.
     *
     * @param keysetHandle the primitive set to wrap
     */
    @Override
    public final Object b(d_2 keysetHandle) {
    	// Each call builds a fresh cipher that holds a reference to the argument, not a copy of
    	// it.
    	PrefixedAeadCipher cipher = new PrefixedAeadCipher();
    	cipher.keysetHandle = keysetHandle;
        return cipher;
    }

    @Override
    public final Class c() {
        return Ad.c_2.class;
    }
}
