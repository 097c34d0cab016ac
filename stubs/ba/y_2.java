// Stand-in for com.bumptech.glide.load.model.ModelLoaderFactory under its machine-made name (B = build): a y_2 is a Glide ModelLoaderFactory.
package ba;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface y_2 extends ModelLoaderFactory<Object, Object> {

    ModelLoader<Object, Object> B(MultiModelLoaderFactory multiFactory);

    @Override
    default ModelLoader<Object, Object> build(MultiModelLoaderFactory multiFactory) {
        return B(multiFactory);
    }

    @Override
    default void teardown() {
    }
}
