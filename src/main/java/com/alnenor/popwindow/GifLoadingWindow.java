/*
 * Shows a full-screen progress popup at the bottom of the activity's window, with a percentage
 * that callers may push in from any thread. The context must be an Activity, because show and the
 * text updates cast it to one. Any dismiss, including the cancel button, resets the progress to 0
 * and tells AnimationManager to finish its compose work.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

import app.overlay.AnimationManager;

public class GifLoadingWindow {
    private Context context;

    private View contentView;

    private PopupWindow popupWindow;

    private TextView describeText;

    private TextView progressText;

    /**
     * Holds the highest progress reported since the last dismiss; lower values never replace it.
     */
    private int progress;

    private boolean running;

    public GifLoadingWindow(Context context,int type) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.gif_loding_window,null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        progressText = contentView.findViewById(R.id.gif_progress);
        describeText = contentView.findViewById(R.id.gif_describe);
        // Type 1 swaps in the video loading text; any other type keeps the layout's text.
        if(type==1){
            describeText.setText(context.getString(R.string.video_loding));
        }
        contentView.findViewById(R.id.cancel_share_gif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                running = false;
                progress = 0;
                AnimationManager.getInstance().finishCompose();
            }
        });
    }

    public void updateProgress(int progress){
        // Example: updateProgress(40) followed by updateProgress(30) leaves the text at "40%". The
        // text itself is always set on the UI thread.
        if(this.progress<progress)
            this.progress = progress;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressText.setText(GifLoadingWindow.this.progress+"%");
            }
        });
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    /**
     * Clears the percentage and switches the description but keeps the stored progress, so a later
     * lower update still shows the old maximum.
     */
    public void resetProgressText(){
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressText.setText("");
                    describeText.setText(GifLoadingWindow.this.context.getString(R.string.loading_weather_map));
                }
            });
        }
    }

    public void show(){
        popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }


}
