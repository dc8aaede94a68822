/*
 * Turns a decoded Drawable into bytes by choosing a delegate from its runtime type. A
 * BitmapDrawable's bitmap is wrapped in a pool-backed resource and passed to the injected bitmap
 * transcoder. A GifDrawable resource is passed unchanged to the GIF transcoder. Any other drawable
 * gives null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/** Transcodes an arbitrary drawable to bytes. */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * Backs the temporary BitmapResource, so recycling it returns the bitmap to this pool.
   */
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapBytesTranscoder = bitmapBytesTranscoder;
    this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // A fresh wrapper is created around the drawable's bitmap. When the bitmap transcoder
      // recycles it, as BitmapBytesTranscoder does, the bitmap goes to bitmapPool, while
      // toTranscode itself is not recycled here.
      Resource<Bitmap> bitmapResource =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      return bitmapBytesTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // Same resource object, only retyped, so the GIF transcoder reads the original drawable.
      return gifDrawableBytesTranscoder.transcode(castToGifResource(toTranscode), options);
    } else {
      // For example, a ColorDrawable or VectorDrawable has no handled path and yields null.
      return null;
    }
  }

  // The unchecked cast is safe because the caller has checked that the drawable is a GifDrawable.
  @SuppressWarnings("unchecked")
  @NonNull
  private static Resource<GifDrawable> castToGifResource(@NonNull Resource<Drawable> resource) {
    // Casting through the raw type compiles past generics, and erasure means no runtime check
    // happens.
    return (Resource<GifDrawable>) (Resource) resource;
  }
}
