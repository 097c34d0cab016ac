// Stand-in for Tink's KeyTypeManager.PrimitiveFactory (gone from Tink 1.15) under its machine-made name: a = the primitive class the factory makes.
package Ad;

/**
 * Has no abstract getPrimitive, unlike Tink's PrimitiveFactory.
 */
public abstract class d_2 {

    public final Class a;

    protected d_2(Class primitiveClass) {
        this.a = primitiveClass;
    }
}
