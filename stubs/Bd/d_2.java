// Stand-in for R8-merged Tink PrimitiveFactory classes under their machine-made name: the first argument is the merged class id (9 = AES-GCM's Aead factory, 11 = HMAC's Mac factory), the second the primitive class.
package Bd;

public final class d_2 extends Ad.d_2 {

    public final int id;

    public d_2(int id, Class primitiveClass) {
        super(primitiveClass);
        this.id = id;
    }
}
