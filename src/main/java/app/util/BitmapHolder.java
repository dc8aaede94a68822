package app.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.alnenor.popwindow.GifLoadingWindow;
import com.alnenor.view.GifFileWriter;

import java.io.File;

public class BitmapHolder {

    private Bitmap bitmap;

    GifFileWriter view=null;

    public BitmapHolder() {
    }

    /**
     * The bitmap is kept even when adding the frame fails. Before initImageView succeeds, the
     * frame is dropped silently.
     */
    public void setBitmap(Bitmap bitmap) {
        try {
            this.bitmap=bitmap;
            view.addFrame(bitmap);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Only drops the reference; frames already written to the file stay.
     */
    public void clearBitmap(){
        bitmap = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void initImageView(String path, int w, int h){
        try {
            view = new GifFileWriter(new File(path), w, h);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the held bitmap five more times, reports 98% after the third, then closes the file.
     * Returns false on any failure, including a writer that was never created.
     */
    public boolean drawTo(@NonNull GifLoadingWindow gifLoadingWindow) {
        try {

            view.addFrame(bitmap);
            view.addFrame(bitmap);
            view.addFrame(bitmap);
            gifLoadingWindow.updateProgress(98);
            view.addFrame(bitmap);
            view.addFrame(bitmap);
            view.finish();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                try {
                    view.finish();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }
}
