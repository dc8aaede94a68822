/*
 * Collects bitmap frames into a GIF file through GifFileWriter. openVideoWriter must run first to
 * create the writer. setBitmap then appends each frame and remembers the latest one, and drawTo
 * appends that latest frame five more times, reports progress to the loading window and finishes
 * the file.
 */
package app.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.alnenor.popwindow.GifLoadingWindow;
import com.alnenor.view.GifFileWriter;

import java.io.File;

public class BitmapHolder {

    private Bitmap bitmap;

    GifFileWriter writer=null;

    public BitmapHolder() {
    }

    /**
     * The bitmap is kept even when adding the frame fails. Before openVideoWriter succeeds, the
     * frame is dropped silently.
     */
    public void setBitmap(Bitmap bitmap) {
        try {
            this.bitmap=bitmap;
            writer.addFrame(bitmap);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void clearBitmap(){
        bitmap = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A failed open leaves writer as it was, so later frames go to an earlier writer or, if there
     * is none, are dropped.
     */
    public void openVideoWriter(String path, int w, int h){
        try {
            writer = new GifFileWriter(new File(path), w, h);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false when any step fails, including a missing writer. The file is still finished
     * whenever a writer exists, so it gets closed.
     */
    public boolean drawTo(@NonNull GifLoadingWindow gifLoadingWindow) {
        try {

            writer.addFrame(bitmap);
            writer.addFrame(bitmap);
            writer.addFrame(bitmap);
            // Progress is set to 98 partway through the repeated frames.
            gifLoadingWindow.updateProgress(98);
            writer.addFrame(bitmap);
            writer.addFrame(bitmap);
            writer.finish();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (writer != null) {
                try {
                    writer.finish();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }
}
