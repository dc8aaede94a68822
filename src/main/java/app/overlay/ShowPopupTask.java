/*
 * Runs on the UI thread through runOnUiThread and constructs an EntrancePopup for the fetched ad,
 * using the activity held by the InterScreenAdTask and the image width and height sent by the
 * server, which are 0 when those keys are missing.
 */
package app.overlay;

import app.model.AdInfo;

import com.alnenor.popwindow.EntrancePopup;

class ShowPopupTask implements Runnable {

    final InterScreenAdTask task;
    final AdInfo adInfo;
    final int width;
    final int height;

    ShowPopupTask(InterScreenAdTask task, AdInfo adInfo, int width, int height) {
        this.task = task;
        this.adInfo = adInfo;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        new EntrancePopup(task.activity, adInfo, width, height);
    }
}
