/*
 * Shows an advertisement image in a full-screen popup one second after construction and records
 * the outcome in app preferences. Tapping the image opens either the settings screen or an ad web
 * page, sends a click trace and closes the popup; the close button just closes it. The clicked
 * flag links the tap to the dismiss listener, which stores -1 or the current time under
 * interScreenAdTime. The delayed show stores the ad's region under interScreenAd through the same
 * shared editor.
 */
package com.alnenor.popwindow;

import app.model.CityInfo;
import app.overlay.AdManager;
import app.util.AppUtil;
import app.util.DimensionUtils;
import app.util.SystemUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.activity.AdWebviewActivity;
import com.alnenor.activity.SettingsActivity;
import com.safedk.android.utils.Logger;

/**
 * 入口广告弹窗
 */
public class EntrancePopup {
    private View contentView;
    private PopupWindow popupWindow;
    private Activity activity;
    private CityInfo adItem;
    private ImageView imageView;
    private SharedPreferences.Editor editor;
    private boolean clicked;
    public EntrancePopup(Activity activity,CityInfo adItem, float wdp, float hdp){
        this.activity = activity;
        this.adItem = adItem;
        this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.activity_entrance_popwindow,null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.popup_anim);
        imageView = contentView.findViewById(R.id.entrance_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // If sizing throws, the exception is only printed and the image keeps the size set in the
        // layout.
        try{
            layoutParams.width = (int)DimensionUtils.dpToPx(activity,wdp);
            layoutParams.height = (int)DimensionUtils.dpToPx(activity, hdp);
            imageView.setLayoutParams(layoutParams);
        }catch(Exception e){
            e.printStackTrace();
        }
        AppUtil.loadAdvertisementBackground(this.adItem.getName(),imageView);
        editor = AppUtil.getAppPreferences(activity).edit();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Set before the dismiss below, so the dismiss listener sees true and writes -1
                // instead of a timestamp.
                clicked = true;
                // An updateTime of exactly "setting" opens the settings screen; any other value,
                // including null, opens the ad web page.
                if(TextUtils.equals(EntrancePopup.this.adItem.getUpdateTime(), "setting"))
                {
                    Intent intent = new Intent(EntrancePopup.this.activity, SettingsActivity.class);
                    startActivityWithLog(EntrancePopup.this.activity, intent);
                }
                else{
                    Intent intent = new Intent(EntrancePopup.this.activity, AdWebviewActivity.class);
                    intent.putExtra("code", "003");
                    startActivityWithLog(EntrancePopup.this.activity, intent);
                }
                popupWindow.dismiss();
                // The page info is "android", or "android_pro" when the user has paid; the delayed
                // show makes the same choice.
                String pageinfo = "android";
                if(SystemUtil.hasPaid(EntrancePopup.this.activity)){
                    pageinfo = "android_pro";
                }
                AdManager.getInstance().sendTrace(AppUtil.getUserId(),"click_direct_to",EntrancePopup.this.adItem.getRegion(),
                        EntrancePopup.this.adItem.getRegion(),pageinfo, EntrancePopup.this.activity);
            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                popupWindow.dismiss();
            }
        });
       popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
           @Override
           public void onDismiss() {
               // A close without an image tap stores the dismiss time in milliseconds, and commit
               // writes it synchronously.
               if(clicked){
                   EntrancePopup.this.editor.putLong("interScreenAdTime",-1);
               }
               else{
                   EntrancePopup.this.editor.putLong("interScreenAdTime",System.currentTimeMillis());
               }
               EntrancePopup.this.editor.commit();
           }
       });
        // new Handler() binds to the constructing thread's looper. The show runs there 1000 ms
        // later, and only if the activity is non-null and not finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(null != EntrancePopup.this.activity){
                    if(!EntrancePopup.this.activity.isFinishing()){
                        EntrancePopup.this.popupWindow.showAtLocation(EntrancePopup.this.activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
                        String pageinfo = "android";
                        if(SystemUtil.hasPaid(EntrancePopup.this.activity)){
                            pageinfo = "android_pro";
                        }
                        AdManager.getInstance().sendTrace(AppUtil.getUserId(),"adShow",EntrancePopup.this.adItem.getRegion(),
                                EntrancePopup.this.adItem.getRegion(),pageinfo, EntrancePopup.this.activity);
                        // The region is recorded only when the popup actually shows.
                        EntrancePopup.this.editor.putString("interScreenAd",EntrancePopup.this.adItem.getRegion());
                        EntrancePopup.this.editor.commit();

                    }
                }
            }
        },1000);
    }

    /**
     * Writes a fixed debug log line, then starts the intent. A null intent does nothing after the
     * log.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
