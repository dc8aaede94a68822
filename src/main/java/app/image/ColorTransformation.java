/*
 * A Glide transformation that puts a bitmap on top of an oval filled with one colour. The colour
 * is the only state. equals, hashCode and the disk-cache key all come from the class id and that
 * colour, so Glide keeps a separate cached result for each colour and reuses results only for the
 * same one.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Puts a loaded alert icon on an oval filled with the alert colour, so it looks like the coloured
 * placeholder (oval plus generic glyph) shown before and instead of it.
 */
public class ColorTransformation extends BitmapTransformation {
    private static final String ID = "app.image.ColorTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private final int color;

    public ColorTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's own size, not outWidth by outHeight. setHasAlpha keeps the
        // corners outside the oval transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        // The source is drawn with no paint, at its own size, so it covers the whole oval. Its
        // transparent pixels let the colour show through.
        canvas.drawBitmap(toTransform, 0, 0, null);
        // Detaching the bitmap keeps the canvas from holding on to result after it is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorTransformation && ((ColorTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The colour is added as four big-endian bytes after the id bytes. For example, red and
        // blue icons therefore get different disk-cache keys, matching what equals compares.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array());
    }
}
