package screenshot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.bytedance.applog.AppLog;

import java.util.Locale;

/**
 * Watches one media store of images. When the newest image there was added within the last 10
 * seconds and its path names a screenshot, a "screenshot" event is logged. Callbacks run on the
 * handler's thread.
 */
public class ScreenshotObserver extends ContentObserver {
    private final Uri contentUri;
    private final ContentResolver contentResolver;
    private String lastPath;

    public ScreenshotObserver(Uri contentUri, Handler handler, ContentResolver contentResolver) {
        super(handler);
        this.contentUri = contentUri;
        this.contentResolver = contentResolver;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            // One screenshot changes the store several times; it is counted once.
            if (path != null && !path.equals(lastPath)
                    && path.toLowerCase(Locale.ROOT).contains("screenshot")
                    && Math.abs(System.currentTimeMillis() / 1000 - addedSeconds) <= 10) {
                lastPath = path;
                AppLog.onEventV3("screenshot");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
