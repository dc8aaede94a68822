/*
 * Plays the downloaded map frames as an animation by showing and hiding each frame's circle
 * overlay on the main thread, and can instead draw every frame onto a map snapshot and encode the
 * results into an MP4. One shared instance holds the running, playing, stopped and composing
 * flags. The playback loop runs on a single-thread executor and parks on pauseLock while paused;
 * resumePlayback or release wakes it. startAnimation launches or resumes the loop unless a
 * composition or a manual stop blocks it. composeVideo ends the loop, shows a progress window and
 * queues VideoComposer on the same executor. Listeners receive GMT calendars shifted by timeOffset
 * seconds.
 */
package app.overlay;

import app.util.AppLog2;
import app.util.BitmapHolder;
import app.util.BitmapUtils;
import app.util.DimensionUtils;
import app.util.ToastUtil;

import app.map2.CircleWrapper;
import app.map2.MapView2;
import app.model.MapMarker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import listener.CameraChangeListener;

import com.alnenor.activity.R;
import com.alnenor.popwindow.ClickHandler;
import com.alnenor.popwindow.GifLoadingWindow;
import com.alnenor.popwindow.ShareVideoPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.coord.CoordinateConverter;
import frames.FrameDownloader;
import geo.AppHelper;
import geo.LatLng2;

public class AnimationManager {
    /**
     * Loop task built on each fresh start; the executor runs it as a Runnable, so it never starts
     * as a thread of its own.
     */
    private PlaybackThread playbackThread;
    private boolean running = false; // 线程是否在运行
    private boolean playing = false; // 是否播放
    private boolean stopped = false;//手动停止
    private boolean composing = false; // 是否录制中
    private boolean preview; //是否是预览
    /**
     * Position of the loop in the current pass; reset to 0 at the start of each pass and by
     * VideoComposer.run.
     */
    private int frameIndex = -1;
    /**
     * Delay after an ordinary frame, and before a pass ends on a null or unnamed frame.
     */
    private int frameIntervalMs = 80;
    /**
     * How long the last frame, or the fallback previous frame, stays visible before the next pass.
     */
    private long endHoldMs = 2000;
    /**
     * Hold applied when isLastOfGroup reports that the next frame starts a selected run.
     */
    private long keyFrameHoldMs = 1700;
    /**
     * Monitor for changes to playing and stopped and for the wait in awaitResume; release nulls it
     * and resumePlayback creates a new one.
     */
    private Object pauseLock = new Object();
    private Object composeLock;
    private ExecutorService videoExecutor;
    /**
     * Overlay changes from worker threads are posted here so the map objects are only touched on
     * the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService animationExecutor;
    private FrameListener listener;
    /**
     * Time of the newest frame, rebuilt by resumePlayback and passed as the first argument of
     * every playback onFrameChanged call.
     */
    private Calendar calendar;
    /**
     * Overlay made visible by showFrame, so the next showFrame or hideOverlay can hide it.
     */
    private CircleWrapper currentOverlay;
    private GifLoadingWindow popWindow;
    /**
     * Set by composeVideo before VideoComposer is built, because the composer's paints and share
     * popup read it.
     */
    private Context context;
    /**
     * Seconds added to each frame time before it is turned into milliseconds.
     */
    private long timeOffset;

    public static AnimationManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final AnimationManager instance = new AnimationManager();
    }

    private AnimationManager() {
    }

    /**
     * Clears playing but leaves stopped alone, so a later startAnimation can still resume; the
     * loop parks at its next awaitResume.
     */
    public void suspendPlayback() {
        if (pauseLock == null) {
            playing = false;
        } else {
            synchronized (pauseLock) {
                playing = false;
            }
        }
    }

    /**
     * Rebuilds calendar from the last frame, e.g. time 1000 s with offset 60 gives 1,060,000 ms,
     * then sets playing, clears stopped and wakes a loop waiting on pauseLock. The lock is
     * recreated first because release may have nulled it.
     */
    public void resumePlayback() {
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        List<MapMarker> nowcasts = FrameDownloader.getInstance().getFrames();
        if (nowcasts != null && nowcasts.size() > 0)
            calendar.setTimeInMillis((nowcasts.get(nowcasts.size() - 1).getTime()+timeOffset) * 1000L);
        if (pauseLock == null) {
            pauseLock = new Object();
        }
        synchronized (pauseLock) {
            playing = true;
            stopped = false;
            pauseLock.notifyAll();
        }
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    /**
     * Offset in seconds, added before the factor of 1000 is applied.
     */
    public void setTimeOffset(long timeOffset){
        this.timeOffset = timeOffset;
    }

    /**
     * 单帧显示
     */
    public synchronized void showFrame(MapMarker entity) {
        // Hides the overlay from the previous showFrame, so a single frame is visible at a time.
        hideOverlay();
        if (entity != null && entity.getIconInfo() != null) {
            currentOverlay = entity.getIconInfo();
            currentOverlay.getCircleOptions().setVisible(true);
            if (listener != null) {
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
                c.setTimeInMillis((entity.getTime()+timeOffset) * 1000L);
                // Both arguments are the same calendar here, whereas the playback loop passes the
                // newest-frame calendar first.
                listener.onFrameChanged(c, c);
            }
        }
    }

    /**
     * 停止播放
     */
    public void pausePlayback() {
        // Setting stopped makes startAnimation return at once until resumePlayback clears it.
        if (pauseLock == null) {
            playing = false;
            stopped = true;
        } else {
            synchronized (pauseLock) {
                stopped = true;
                playing = false;
            }
        }
    }

    /**
     * 开始播放线程
     */
    public synchronized void startAnimation() {
        // A composition or a manual stop blocks any start, which is why finishCompose clears
        // composing before calling this.
        if (composing || stopped) return;
        // An already running loop is only woken; otherwise resumePlayback still runs first, so
        // calendar and pauseLock exist before the loop reads them.
        if (running) {
            resumePlayback();
        } else {
            resumePlayback();
            running = true;
            playing = true;
            AppLog2.debug("create image animation:" + running);
            playbackThread = new PlaybackThread();
            // A new executor is made when none exists or release shut the old one down.
            if (animationExecutor == null || animationExecutor.isShutdown())
                animationExecutor = Executors.newSingleThreadExecutor();
            animationExecutor.execute(playbackThread);
        }
    }

    /**
     * 合成视频线程
     */
    public synchronized void composeVideo(Context context, MapView2 tileSource, int height, ClickHandler handler) {
        //如果处于暂停状态，先恢复播放
        if (!playing && running) {
            resumePlayback();
        }
        // Clearing running, together with composing set below, makes the loop leave its while
        // conditions and stops awaitResume from waiting.
        stopPlayback();
        this.context = context;
        composing = true;
        popWindow = new GifLoadingWindow(context, height);
        popWindow.show();
        // In preview mode no composer runs; the window only resets its progress text.
        if (preview) {
            popWindow.resetProgressText();
        } else {
            Log.d("AnimationVideoThread", "开始线程合成");
            VideoComposer composer = new VideoComposer(context, tileSource, handler);
            // The single-thread executor runs the composer only after the playback loop task has
            // returned.
            if (animationExecutor == null || animationExecutor.isShutdown())
                animationExecutor = Executors.newSingleThreadExecutor();
            animationExecutor.execute(composer);
        }
    }

    /**
     * composing is cleared first, since startAnimation returns at once while it is set.
     */
    public synchronized void finishCompose() {
        composing = false;
        startAnimation();
        popWindow = null;
    }

    /**
     * No-op when the loop is not running; stopped is left unchanged.
     */
    public synchronized void stopPlayback() {
        if (!running) return;
        running = false;
        playing = false;
    }

    public void release() {
        // A paused loop waits in awaitResume; it is woken to see running cleared and end.
        running = false;
        // The lock is read into a local before it is nulled below, so the notifyAll still reaches
        // a waiting loop.
        Object lock = pauseLock;
        if (lock != null) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        // Each executor gets up to 300 ms to finish before its tasks are interrupted.
        shutdownExecutor(videoExecutor);
        shutdownExecutor(animationExecutor);
        pauseLock = null;
        videoExecutor = null;
        animationExecutor = null;
        context = null;
        popWindow = null;

        // Flags are reset so a later startAnimation builds a fresh loop and lock.
        running = false;//线程是否在运行
        frameIndex = 99;
        playing = false; // 是否播放
        stopped = false;
        composing = false;
    }

    public void hideOverlay() {
        if (currentOverlay != null) {
            currentOverlay.getCircleOptions().setVisible(false);
            currentOverlay = null;
        }
    }

    /**
     * False whenever the loop is not running, even if playing is still set.
     */
    public boolean isPlaying() {
        return !running ? false : playing;
    }

    public boolean isPreview() {
        return preview;
    }

    /**
     * Asks for an orderly shutdown, waits up to 300 ms, then forces shutdownNow; an interrupt
     * during the wait also forces it.
     */
    private void shutdownExecutor(ExecutorService executorService) {
        if (executorService != null) {
            try {
                executorService.shutdown();
                if (!executorService.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
            }
        }
    }

    /**
     * 视频合成线程
     */
    private class VideoComposer implements Runnable {
        /**
         * Frames read from FrameDownloader in run and shared with the snapshot worker thread.
         */
        private List<MapMarker> frames;
        /**
         * Encoder opened on the first frame and fed every stamped bitmap; null until then.
         */
        private BitmapHolder videoEncoder;
        private String videoPath;
        private SimpleDateFormat dateFormat;
        private MapView2 tileSource;
        private Context context;
        private Paint backgroundPaint;
        private TextPaint textPaint;

        /**
         * Reads the outer context for the badge paints, so composeVideo must assign it before this
         * runs, as it does.
         */
        public VideoComposer(Context context, MapView2 tileSource, ClickHandler handler) {
            composeLock = new Object();
            this.context = context;
            this.tileSource = tileSource;
            backgroundPaint = new Paint();
            backgroundPaint.setColor(ContextCompat.getColor(AnimationManager.this.context, R.color.opacity30));
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize((int) DimensionUtils.dpToPx(AnimationManager.this.context, 20));
        }

        private void setFrameVisible(MapMarker entity, boolean isVisible) {
            if (entity != null && entity.getIconInfo() != null) {
                entity.getIconInfo().getCircleOptions().setVisible(isVisible);
            }
        }

        /**
         * Hides all frame overlays on the UI thread so the snapshot shows the bare map, then asks
         * for a snapshot. Its callback starts a worker that draws each frame onto a copy of the
         * snapshot, stamps its time, feeds the encoder and finally shows the result on the UI
         * thread.
         */
        private void composeFrames() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //合成当前帧时，所有图片都要隐藏
                    for (MapMarker entity : frames) {
                        // Only frames whose overlay is currently visible are hidden.
                        if (entity != null && entity.getIconInfo() != null && entity.getIconInfo().getCircleOptions().isVisible()) {
                            setFrameVisible(entity, false);
                        }
                    }
                }
            });
            tileSource.takeSnapshot(new CameraChangeListener() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    // A null snapshot ends composition here, with no dismissal or restart from
                    // this class.
                    if (bitmap != null) {
                        AppHelper visibleRegion = tileSource.getVisibleRegion();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The region corners are projected once; the horizontal span is
                                // bottom-right x minus top-left x, the vertical span top-left y
                                // minus bottom-right y.
                                LatLng2 latLngTopLeft = visibleRegion.topLeft;
                                double[] topleft = CoordinateConverter.project(latLngTopLeft.longitude, latLngTopLeft.latitude);
                                LatLng2 latLngBottomRight = visibleRegion.bottomRight;
                                double[] bottomright = CoordinateConverter.project(latLngBottomRight.longitude, latLngBottomRight.latitude);
                                for (int aa = 0; aa < frames.size(); aa++) {
                                    try {
                                        MapMarker entity = frames.get(aa);
                                        double[] right = CoordinateConverter.project(frames.get(aa).getEndPoint().longitude, frames.get(aa).getEndPoint().latitude);
                                        double[] left = CoordinateConverter.project(frames.get(aa).getStartPoint().longitude, frames.get(aa).getStartPoint().latitude);
                                        double scroleImagerwidthdix = bottomright[0] - topleft[0];
                                        double scroleImagerHeightdix = topleft[1] - bottomright[1];
                                        double imageWodthdix = right[0] - left[0];
                                        double imageHeightdix = right[1] - left[1];
                                        // Horizontal scale is snapshot pixels per projected unit
                                        // times the frame's projected width over its bitmap width.
                                        // Example: snapshot 1000 px, region span 2000, frame span
                                        // 500, bitmap 250 px give 1000*500/(250*2000) = 1.0.
                                        double wsc = (double) bitmap.getWidth() * imageWodthdix / (frames.get(aa).getBitmap().getWidth() * scroleImagerwidthdix);
                                        // Vertical scale is built the same way from heights and
                                        // the vertical span.
                                        double hsc = (bitmap.getHeight()) * imageHeightdix / (frames.get(aa).getBitmap().getHeight() * scroleImagerHeightdix);
                                        double x = left[0] - topleft[0];
                                        double scry = bitmap.getHeight();
                                        // Vertical offset is the projected distance from the
                                        // region top to the frame's end point, scaled by the width
                                        // ratio and applied negated in postTranslate.
                                        double y = (right[1] - topleft[1]) * (bitmap.getWidth() / scroleImagerwidthdix);
                                        // A fresh copy of the snapshot for every frame keeps
                                        // earlier frames out of later images.
                                        Bitmap newbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                                        Canvas canvas = new Canvas(newbitmap);
                                        canvas.drawBitmap(bitmap, new Matrix(), null);
                                        Matrix matrix = new Matrix();
                                        matrix.reset();
                                        matrix.setScale((float) wsc, (float) hsc, 0, 0);
                                        // Horizontal offset is the projected distance from the
                                        // region's left edge, scaled by snapshot height over the
                                        // vertical span.
                                        matrix.postTranslate((float) (x * (scry / scroleImagerHeightdix)), (float) -y);
                                        canvas.drawBitmap(frames.get(aa).getBitmap(), matrix, null);
                                        canvas.save();
                                        canvas.restore();
                                        // Uses GMT plus timeOffset, as playback does. Only the
                                        // minute is zero-padded.
                                        // Example: 9:05.
                                        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
                                        // Frame time is in seconds; e.g. 1000 with offset 0 is
                                        // 1,000,000 ms.
                                        c.setTimeInMillis((entity.getTime() + timeOffset) * 1000L);
                                        String minute = (c.get(Calendar.MINUTE) < 10) ? ("0" + c.get(Calendar.MINUTE)) : ("" + c.get(Calendar.MINUTE));
                                        String dateTime = "" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + (minute);
                                        Bitmap itemBitmap = BitmapUtils.drawTextBadge(AnimationManager.this.context, newbitmap, null, dateTime, textPaint, backgroundPaint);
                                        // The first frame fixes the output path and the encoder
                                        // size. The file goes to DCIM/Camera when that folder
                                        // exists, otherwise to alnenor/gif, which is created if
                                        // needed.
                                        if (aa == 0) {
                                            // Output file name is the current local time formatted
                                            // as yyyyMMddHHmmss with an .mp4 suffix.
                                            dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
                                            if (!file.exists()) {
                                                file = new File(Environment.getExternalStorageDirectory().getPath() + "/alnenor/gif");
                                                if (!file.exists())
                                                    file.mkdirs();
                                                videoPath = Environment.getExternalStorageDirectory().getPath() + "/alnenor/gif/" + dateFormat.format(new Date()) + ".mp4";
                                            } else
                                                videoPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + dateFormat.format(new Date()) + ".mp4";

                                            // Encoder size comes from the first stamped bitmap;
                                            // every later frame goes to this same writer.
                                            videoEncoder = new BitmapHolder();
                                            videoEncoder.openVideoWriter(videoPath, itemBitmap.getWidth(), itemBitmap.getHeight());
                                        }
                                        // If the first frame failed before the encoder opened,
                                        // this throws for each later frame, the catch skips it,
                                        // and success ends false.
                                        videoEncoder.setBitmap(itemBitmap);
                                        // Progress reaches at most just under 90, e.g. 10 frames
                                        // report 0, 9, 18 up to 81.
                                        if (popWindow != null)
                                            popWindow.updateProgress(aa * 90 / frames.size());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                boolean isDrawto = false;
                                // Success needs an encoder, a progress window and a true result
                                // from drawTo with that window.
                                if (videoEncoder != null && popWindow != null && videoEncoder.drawTo(popWindow))
                                    isDrawto = true;
                                final boolean success = isDrawto;
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Dismissed on both outcomes; success shows the share
                                        // popup and a media-scanner broadcast so the file appears
                                        // in galleries, failure shows a toast.
                                        if (popWindow != null)
                                            popWindow.dismiss();
                                        if (success) {
                                            new ShareVideoPopup((AppCompatActivity) AnimationManager.this.context, ((Activity) AnimationManager.this.context).getWindow().getDecorView(),videoEncoder.getBitmap(), videoPath);
                                            Uri uri = Uri.fromFile(new File(videoPath));
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                            context.sendBroadcast(intent);
                                        } else {
                                            ToastUtil.showShort(context, context.getString(R.string.save_video_fail));
                                        }
                                        if (videoEncoder != null)
                                            videoEncoder.clearBitmap();
                                    }
                                });
                                // composing is still set here, so this returns without starting;
                                // playback only restarts once finishCompose clears composing.
                                startAnimation();
                            }
                        }
                        ).start();
                    }
                }

            });
        }

        @Override
        public void run() {
            // frameIndex is reset even though this composer does not read it.
            frames = FrameDownloader.getInstance().getFrames();
            frameIndex = 0;
            // With no frames, only the progress text is reset and the window stays open.
            if (frames.size() < 1) {
                if (popWindow != null) {
                    popWindow.resetProgressText();
                }
            } else {
                composeFrames();
            }
        }
    }

    /**
     * 线程播放
     */
    private class PlaybackThread extends Thread {

        /**
         * Runs on animationExecutor as a plain Runnable; its loop ends when running is cleared,
         * composing is set or an exception escapes.
         */
        public PlaybackThread() {
        }

        @Override
        public void run() {
            try {
                // 循环动画帧
                while (running && !composing) {
                    // 获取需要展示的帧，注意传进来的frames可能会更新
                    List<MapMarker> frames = FrameDownloader.getInstance().getFrames();
                    // Frames are re-read on each pass, so a new download takes effect from the
                    // next pass.
                    frameIndex = 0;
                    // 遍历图片集，依次以一定间隔显示
                    while (running && !composing && frameIndex < frames.size() - 1) {
                        // Pausing is honoured at every frame boundary, before anything is shown.
                        awaitResume();
                        // Hides any single frame left by showFrame before playback shows its own.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AnimationManager.getInstance().hideOverlay();
                            }
                        });
                        // Both hide and show are posted to the same handler, so the previous frame
                        // disappears before the current one appears.
                        if (frameIndex > 0) {
                            postFrameVisibility(frames.get(frameIndex - 1), false);
                        }
                        MapMarker entity = frames.get(frameIndex);
                        // A null or unnamed entry ends this pass early; frameIndex stays below the
                        // last index, so the tail block is skipped and a new pass starts from 0.
                        if (entity == null || TextUtils.isEmpty(entity.getName())) {
                            sleepQuietly(frameIntervalMs);
                            break;
                        }
                        // 显示当前图层
                        if (!isFrameMissing(entity)) {
                            // 设置当前图层可见
                            postFrameVisibility(entity, true);
                            // 循环切换图片
                            // 根据关键帧实现关键帧停留时间
                            if (isLastOfGroup(frames, frameIndex)) {
                                sleepQuietly(keyFrameHoldMs);
                            } else {
                                sleepQuietly(frameIntervalMs);
                            }
                            // Advancing only after a shown frame keeps the previous-frame hide
                            // above correct.
                            frameIndex += 1;
                        } else {
                            // 如果有一帧是0，跳过循环过程中全0的帧
                            int tmp = nextVisibleIndex(frameIndex, frames);
                            if (tmp != -1) {
                                frameIndex = tmp;
                                postFrameVisibility(entity, false);
                            } else {
                                // 如果后面全是0，停留显示前一帧后跳出循环
                                postFrameVisibility(entity, false);
                                // Index is clamped to 0, so at frameIndex 0 or 1 the first frame
                                // is used.
                                MapMarker previous = frames.get(frameIndex - 1 > 0 ? frameIndex - 1 : 0);
                                // Jumping to the last index makes the tail block run after the
                                // break.
                                frameIndex = frames.size() - 1;
                                awaitResume();
                                AppLog2.debug("setOverVisible  entity " + previous.getIconInfo() + "===" + previous.getTime());
                                postFrameVisibility(previous, true);
                                sleepQuietly(endHoldMs);
                                awaitResume();
                                postFrameVisibility(previous, false);
                                break;
                            }
                        }
                    }
                    // The previous frame is hidden only when there are two or more. An empty list
                    // makes get throw and the outer catch ends the playback loop. A break from the
                    // all-missing branch also lands here, because it set frameIndex to the last index.
                    if (running && !composing && frameIndex >= frames.size() - 1) {
                        awaitResume();
                        if (frames.size() > 1)
                            postFrameVisibility(frames.get(frames.size() - 2), false);
                        MapMarker entity = frames.get(frames.size() - 1);
                        // 最后一帧加大停留时间
                        awaitResume();
                        // awaitResume runs before showing and again after the hold, so a pause
                        // taken during the hold keeps the last frame on screen.
                        postFrameVisibility(entity, true);
                        sleepQuietly(endHoldMs);
                        awaitResume();
                        postFrameVisibility(entity, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Never returns the last index; returns -1 when no frame with icon info lies strictly
         * between current and the last index. Example: size 5, current 1, frames 2 and 3 missing,
         * next reaches 4 and gives -1.
         */
        private int nextVisibleIndex(int current, List<MapMarker> entities) {
            int next = current;
            do {
                next += 1;
                if (next >= entities.size() - 1) {
                    return -1;
                }
            } while (isFrameMissing(entities.get(next)));
            return next;
        }

        /**
         * A frame counts as missing when it has no icon info; callers have already excluded null
         * entries.
         */
        private boolean isFrameMissing(MapMarker entity) {
            return entity.getIconInfo() == null;
        }

        /**
         * True when the frame at index is unselected and the next one is selected, e.g. flags
         * false, false, true give true at index 1; false at the last index.
         */
        private boolean isLastOfGroup(List<MapMarker> entities, int index) {
            if (entities == null || entities.size() == 0) return false;
            return entities.size() > index + 1 && !entities.get(index).isSelected() && entities.get(index + 1).isSelected();
        }

        /**
         * Returns at once when release has nulled the lock. Otherwise waits while the loop is
         * running, paused and not composing; an interrupt is printed and the wait goes on.
         */
        private void awaitResume() {
            if (pauseLock == null) return;
            synchronized (pauseLock) {
                while (running && !playing && !composing) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Runs on the main thread; showing a frame notifies the listener with the newest-frame
         * calendar and this frame's own shifted time, while hiding never notifies.
         */
        private void postFrameVisibility(final MapMarker entity, final boolean isVisible) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (entity != null && entity.getIconInfo() != null) {
                        entity.getIconInfo().getCircleOptions().setVisible(isVisible);
                        if (isVisible && listener != null) {
                            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
                            c.setTimeInMillis((entity.getTime()+timeOffset) * 1000L);
                            listener.onFrameChanged(calendar, c);
                        }
                    } else {
                        AppLog2.debug("setOverVisible return entity is null:" + (entity == null) + "  - g" + (entity == null || entity.getIconInfo() == null));
                    }
                }
            });
        }

        /**
         * An interrupt ends the sleep early and is only printed; the caller continues as after a
         * full sleep.
         */
        private void sleepQuietly(long duration) {
            try {
                Thread.sleep(duration);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In playback the first argument is the newest frame's time; in showFrame both arguments are
     * the shown frame's time.
     */
    public abstract static class FrameListener {
        public abstract void onFrameChanged(Calendar pEndTimeCalendarPre, Calendar timeCalendar);
    }

}
