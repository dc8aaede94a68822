/*
 * Captures the current activity window as a PNG in the app cache, and creates folders on external
 * storage. captureScreenshot renders the decor view's drawing cache, crops off the status bar rows
 * and passes the result to saveBitmap. saveBitmap returns the file's canonical path or an empty
 * string.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.AppConstants;

public class ScreenshotUtils {

    public static String captureScreenshot(Activity activity) {
        Log.i(AppConstants.TAG, "screenshot execute");
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bitmap = cv.getDrawingCache();
        Rect frame = new Rect();
        cv.getWindowVisibleDisplayFrame(frame);
        // The visible frame's top equals the status bar height, which is the number of rows the
        // crop removes.
        int statusBarHeight = frame.top;
        // The same file name is used on every call, so each screenshot replaces the previous one.
        String path = activity.getCacheDir() + "/alnenor";
        String name = "alert_share.png";
        Log.i(AppConstants.TAG, "cut title bar");
        Bitmap bitmap2;
        String path2;
        if (bitmap != null) {
            // Copies the rows from statusBarHeight to the bottom: a 1080x2340 cache with a 63 px
            // bar gives 1080x2277.
            bitmap2 = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(), bitmap.getHeight() - statusBarHeight, null, false);
            // Recycles only when the crop is a separate bitmap, so the one about to be saved is
            // never freed.
            if (!bitmap.equals(bitmap2)) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            path2 = saveBitmap(bitmap2, path, name);
            cv.destroyDrawingCache();
        } else {
            // Without a drawing cache no file is written and the path is empty.
            path2 = "";
        }
        return path2;
    }

    public static String getExternalStorageDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        // Returns null when external storage is not mounted; createAppDirs stops on that value.
        return null;
    }

    public static void createAppDirs() {
        if (getExternalStorageDir() == null) {
            return;
        }
        // mkdir creates one level only, so the parent folder must exist before its country
        // subfolder is made.
        File mapFile = new File(getExternalStorageDir() + "/alnenor");
        if (!mapFile.exists()) {
            mapFile.mkdir();
        }
        File mapFile2 = new File(getExternalStorageDir() + "/alnenor/country");
        if (!mapFile2.exists()) {
            mapFile2.mkdir();
        }
    }

    /**
     * Replaces any existing file of that name and returns its canonical path. Returns an empty
     * string if creating or writing the file fails. A recycled bitmap leaves an empty
     * file.
     */
    public static String saveBitmap(Bitmap bitmap, String path, String name) {
        File mapFile;
        String fileName = "";
        try {
            File mapFile2 = new File(path);
            if (!mapFile2.exists()) {
                // Creates one level only. If the parent of path is missing, mkdir fails silently
                // and createNewFile then throws, giving "".
                mapFile2.mkdir();
            }
            mapFile = new File(path + "/" + name);
            if (mapFile.exists()) {
                mapFile.delete();
            }
            // Deleting first lets createNewFile produce a fresh empty file.
            mapFile.createNewFile();
            fileName = mapFile.getCanonicalPath();
            FileOutputStream fos = new FileOutputStream(mapFile);
            if (!bitmap.isRecycled()) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileName = "";
        } catch (IOException e2) {
            e2.printStackTrace();
            fileName = "";
        }
        return fileName;
    }
}
