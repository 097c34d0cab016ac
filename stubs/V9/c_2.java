// Stand-in for com.bumptech.glide.load.Encoder under its machine-made name (x = encode): a c_2 is a Glide Encoder.
package V9;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import java.io.File;

public interface c_2 extends Encoder<Object> {

    boolean x(Object data, File file, Options options);

    @Override
    default boolean encode(Object data, File file, Options options) {
        return x(data, file, options);
    }
}
