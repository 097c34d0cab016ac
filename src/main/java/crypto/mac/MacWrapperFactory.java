/*
 * Factory that turns a primitive set into a MacWrapper; a() and c() both report g_2.class.
 */
package crypto.mac;

import Ad.g_2;
import Ad.j_2;

import Gb.d_2;

import java.util.logging.Logger;

/** Wraps a primitive set into a single MAC primitive. */
public final class MacWrapperFactory implements j_2 {
    /**
     * Shared logger that MacWrapper writes to when a tag prefix matches an entry that then fails
     * to verify.
     */
    public static final Logger logger = Logger.getLogger(MacWrapperFactory.class.getName());

    @Override
    public Class a() {
        return g_2.class;
    }

    @Override
    public Class c() {
        return g_2.class;
    }

    @Override
    public Object b(d_2 primitives) {
        return new MacWrapper(primitives);
    }

}
