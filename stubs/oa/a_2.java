// Stand-in for com.bumptech.glide.util.pool.FactoryPools.Factory under its machine-made name (m = create): an a_2 is a Glide pool factory.
package oa;

import com.bumptech.glide.util.pool.FactoryPools;

public interface a_2 extends FactoryPools.Factory<Object> {

    Object m();

    @Override
    default Object create() {
        return m();
    }
}
