/*
 * A Glide transformation that rounds a bitmap's corners to a fixed pixel radius, converted once
 * from dp in the constructor. equals, hashCode and updateDiskCacheKey all depend only on the class
 * id and radiusPx. Glide's memory and disk caches therefore keep a separate copy for each pixel
 * radius and share one between instances with the same radius.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import app.util.DimensionUtils;

/**
 * Rounds the corners of a loaded image by cornerRadius dp. A radius of 0 leaves the image as it is
 * (Glide's own RoundedCorners refuses 0).
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private static final String ID = "com.alnenor.view.RoundedCornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private final int radiusPx;

    public RoundedCornerTransform(Context context, int cornerRadius) {
        // The dp value is converted once using this context's density, so equal dp values can map
        // to different cache keys on different screens.
        this.radiusPx = (int) DimensionUtils.dpToPx(context, cornerRadius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (radiusPx <= 0) {
            // Glide treats returning the input bitmap as no change, so a radius of 0 or less makes
            // no copy.
            return toTransform;
        }
        // outWidth and outHeight are not used: the corners are rounded on the bitmap at whatever
        // size it arrives.
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 big-endian bytes after the id, so radii 8 and 16 give
        // different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
