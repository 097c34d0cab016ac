/*
 * A Glide bitmap transformation that rounds only the top two corners of a picture.
 */
package com.branelor.media.news.ui

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * An image transformation that rounds the top corners of a picture, [topLeft] and [topRight] being
 * their radii in pixels; the bottom corners stay square (the picture sits on top of the sheet).
 */
class ImageRequestBuilderOptions(
    private val topLeft: Float,
    private val topRight: Float,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, 0f, 0f)

    /**
     * Glide compares transformations to reuse cached results, so equality and hash depend only on
     * the two radii.
     */
    override fun equals(other: Any?): Boolean =
        other is ImageRequestBuilderOptions && other.topLeft == topLeft && other.topRight == topRight

    /**
     * Combines the id's hash and both radii with multiplier 31, matching what equals compares.
     */
    override fun hashCode(): Int = ID.hashCode() * 31 * 31 + topLeft.hashCode() * 31 + topRight.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key is the class id followed by both radii as 4-byte floats, 8 bytes in
        // all, so any change to a radius gives a new key.
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        messageDigest.update(ByteBuffer.allocate(8).putFloat(topLeft).putFloat(topRight).array())
    }

    private companion object {
        const val ID = "com.branelor.media.news.ui.ImageRequestBuilderOptions"
    }
}
