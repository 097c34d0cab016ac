// Stand-in for com.google.crypto.tink.PrimitiveWrapper (com.google.crypto.tink.internal.PrimitiveWrapper in Tink 1.15) under its machine-made name (a = getPrimitiveClass, b = wrap, c = getInputPrimitiveClass): a j_2 is a Tink PrimitiveWrapper.
package Ad;

import com.google.crypto.tink.internal.PrimitiveSet;
import com.google.crypto.tink.internal.PrimitiveWrapper;
import java.security.GeneralSecurityException;

public interface j_2 extends PrimitiveWrapper<Object, Object> {

    Class a();

    Object b(Gb.d_2 primitives) throws GeneralSecurityException;

    Class c();

    @Override
    default Object wrap(PrimitiveSet<Object> primitives) throws GeneralSecurityException {
        return b(new Gb.d_2(primitives));
    }

    @Override
    @SuppressWarnings("unchecked")
    default Class<Object> getPrimitiveClass() {
        return a();
    }

    @Override
    @SuppressWarnings("unchecked")
    default Class<Object> getInputPrimitiveClass() {
        return c();
    }
}
