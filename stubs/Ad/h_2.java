// Stand-in for com.google.crypto.tink.PrimitiveSet.Entry (com.google.crypto.tink.internal.PrimitiveSet.Entry in Tink 1.15) under its machine-made name: a = the primitive, a() = the output prefix (identifier), d = the output prefix type. Built from a served entry.
package Ad;

import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.PrimitiveSet;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.util.Bytes;
import java.security.GeneralSecurityException;

public final class h_2 {

    public final Object a;
    public final OutputPrefixType d;
    private final Bytes identifier;

    public h_2(PrimitiveSet.Entry<?> entry) throws GeneralSecurityException {
        this.a = entry.getFullPrimitive();
        this.d = entry.getOutputPrefixType();
        switch (d) {
            case TINK:
                identifier = OutputPrefixUtil.getTinkOutputPrefix(entry.getKeyId());
                break;
            case LEGACY:
            case CRUNCHY:
                identifier = OutputPrefixUtil.getLegacyOutputPrefix(entry.getKeyId());
                break;
            case RAW:
                identifier = OutputPrefixUtil.EMPTY_PREFIX;
                break;
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
    }

    public byte[] a() {
        return identifier.toByteArray();
    }
}
