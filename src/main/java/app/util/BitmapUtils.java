/*
 * Scales, converts and decorates bitmaps, and loads remote images into views. The scale helpers
 * share one pattern. Each computes a single factor from a target height, width or longer side and
 * applies it uniformly through a Matrix in Bitmap.createBitmap, which keeps the aspect ratio. If
 * anything throws, each returns the unscaled input or decoded resource. drawableToScaledBitmap
 * chains drawableToBitmap into scaleToWidth, drawTextBadge paints a label block onto an existing
 * bitmap, and loadImageInto hands URL loading to Glide with rounded corners.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.alnenor.view.RoundedCornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BitmapUtils {

    /**
     * Uniform scale from height: a 200x100 bitmap with h = 50 gets factor 0.5 and becomes 100x50.
     * A null bitmap throws inside the try, so null is returned.
     */
    public static Bitmap scaleToHeight(Bitmap bit, int h) {
        int newHeight = h;
        Bitmap bitmapOrg = bit;
        try {
            int bitWidht = bitmapOrg.getWidth();
            int bitHeight = bitmapOrg.getHeight();
            float scale = ((float) newHeight) / bitHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmapOrg, 0, 0, bitWidht, bitHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return bit;
        }
    }

    /**
     * Factor comes from width: 300x150 with w = 600 gives factor 2 and a 600x300 result.
     */
    public static Bitmap scaleToWidth(Bitmap bit, int w) {
        int newWidth = w;
        Bitmap bitmapOrg = bit;
        try {
            int bitWidht = bitmapOrg.getWidth();
            float scale = ((float) newWidth) / bitWidht;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmapOrg, 0, 0, bitWidht, bitmapOrg.getHeight(), matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return bit;
        }
    }

    /**
     * The drawable is rasterised at its intrinsic size first, then scaled to width.
     */
    public static Bitmap drawableToScaledBitmap(Drawable drawable, int width) {
        Bitmap bmp = BitmapUtils.drawableToBitmap(drawable);
        return BitmapUtils.scaleToWidth(bmp, width);
    }

    public static Bitmap decodeScaledToHeight(Resources res, int resId, int h) {
        int newHeight = h;
        // decodeResource yields null for undecodable data. getWidth then throws, and the catch
        // returns that null.
        Bitmap bitmapOrg = BitmapFactory.decodeResource(res, resId);
        try {
            int bitWidht = bitmapOrg.getWidth();
            int bitHeight = bitmapOrg.getHeight();
            float scale = ((float) newHeight) / bitHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmapOrg, 0, 0, bitWidht, bitHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return bitmapOrg;
        }
    }

    public static Bitmap decodeScaledToSquare(Resources res, int resId, int size) {
        int newHeight = size;
        int newWidth = size;
        float scale;
        Bitmap bitmapOrg = BitmapFactory.decodeResource(res, resId);
        try {
            int bitWidht = bitmapOrg.getWidth();
            int bitHeight = bitmapOrg.getHeight();
            // The longer side is fitted to size: 400x200 with size 100 gives factor 0.25 and
            // 100x50, so the result is square only for square input. Equal sides take the height
            // branch.
            if (bitWidht > bitHeight) {
                scale = ((float) newWidth) / bitWidht;
            } else {
                scale = ((float) newHeight) / bitHeight;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmapOrg, 0, 0, bitWidht, bitHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return bitmapOrg;
        }
    }

    public static Bitmap decodeScaledToWidth(Resources res, int resId, int w) {
        int newWidth = w;
        // Same width-based factor as scaleToWidth, applied to the decoded resource.
        Bitmap bitmapOrg = BitmapFactory.decodeResource(res, resId);
        try {
            int bitWidht = bitmapOrg.getWidth();
            float scale = ((float) newWidth) / bitWidht;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmapOrg, 0, 0, bitWidht, bitmapOrg.getHeight(), matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return bitmapOrg;
        }
    }

    public static Bitmap drawTextBadge(Context context, Bitmap iconBitmap,
                                       Bitmap dayIcon, String text, TextPaint textPaint, Paint paint) {
        // Draws directly on iconBitmap and returns that same object, so the bitmap must be
        // mutable. A null icon is returned without drawing.
        if (iconBitmap == null) {
            return iconBitmap;
        } else {
            Rect textBounds = new Rect();

            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            int bitmapWidth = iconBitmap.getWidth();
            int bitmapHeight = iconBitmap.getHeight();
            Canvas canvas = new Canvas(iconBitmap);

            // The block is the text width plus 15 dp of padding, 30 dp high, anchored to the
            // top-right corner.
            float block_width = textBounds.width() + DimensionUtils.dpToPx(context, 15f);
            float block_height = DimensionUtils.dpToPx(context, 30f);

            // center_x is the block's midpoint, so the text is centered only when textPaint uses
            // center alignment.
            float center_x = bitmapWidth - block_width / 2;
            // Centers the text vertically: with a 90 px block and 30 px text bounds the baseline
            // is 30 + 30 = 60.
            float base_line = (block_height - textBounds.height()) / 2.0F + textBounds.height();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The rectangle extends 15 px past the top and right edges, so those rounded
                // corners are mostly clipped and the rounding shows chiefly at the bottom-left.
                canvas.drawRoundRect(bitmapWidth - block_width, -15, bitmapWidth + 15, block_height, 20, 20, paint);
            } else {
                // Older devices get a plain rectangle lying exactly inside the bitmap.
                canvas.drawRect(bitmapWidth - block_width, 0, bitmapWidth, block_height, paint);
            }

            canvas.drawText(text, center_x, base_line, textPaint);

            if (dayIcon != null) {
                // dayIcon is centered horizontally along the bottom edge; integer division of the
                // width difference rounds down.
                canvas.drawBitmap(dayIcon, (bitmapWidth - dayIcon.getWidth()) / 2, bitmapHeight - dayIcon.getHeight(), null);
                canvas.save();
                canvas.restore();
            }

            return iconBitmap;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) { // 创建对应大小的 Bitmap
        // A drawable without intrinsic size reports -1, which Bitmap.createBitmap rejects with an
        // exception.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 // 创建的质量不同
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap); // 以新建的 Bitmap 为底创建 Canvas，在其上作画
        drawable.setBounds(0, 0, width, height); // 设置对应的绘画大小
        drawable.draw(canvas); // 将传入的 Drawable 绘画在 Bitmap 画布上
        return bitmap;
    }

    public static void loadImageInto(final Context context,
                                     String imageUrl,
                                     ImageView targetImageView,
                                     int cornerRadius, @DrawableRes int placeholder) {
        // The cast means context must be an Activity; any other Context throws ClassCastException.
        // Nothing loads for a null, finishing or destroyed activity, which Glide refuses.
        if ((context != null)
                && !((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed()) {
            // A null or empty URL shows the placeholder directly, without Glide.
            if (TextUtils.isEmpty(imageUrl)) {
                targetImageView.setImageResource(placeholder);
            } else {
                // The same placeholder serves while loading and on failure; dontAnimate drops the
                // fade-in.
                RequestOptions options = new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new RoundedCornerTransform(context, cornerRadius))
                        .dontAnimate();
                Glide.with(context)
                        .load(imageUrl)
                        .apply(options)
                        .into(targetImageView);
            }
        }
    }
}
