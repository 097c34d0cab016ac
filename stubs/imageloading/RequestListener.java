// Stand-in for com.bumptech.glide.request.RequestListener under a made-up package, in the three-argument shape its implementer uses: a RequestListener is a Glide RequestListener that lets Glide go on to set the resource.
package imageloading;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> extends com.bumptech.glide.request.RequestListener<R> {

    void onResourceReady(R resource, Object model, DataSource dataSource);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource, model, dataSource);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }
}
