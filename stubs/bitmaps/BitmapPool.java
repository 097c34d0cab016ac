// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool under a made-up package (clear = clearMemory): a BitmapPool is a Glide BitmapPool. R8 dropped getMaxSize and setSizeMultiplier from the one implementer, a pool that keeps nothing, so they default to what such a pool answers.
package bitmaps;

public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {

    void clear();

    @Override
    default void clearMemory() {
        clear();
    }

    @Override
    default long getMaxSize() {
        return 0;
    }

    @Override
    default void setSizeMultiplier(float sizeMultiplier) {
    }
}
