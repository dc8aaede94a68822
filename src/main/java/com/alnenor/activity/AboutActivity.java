/*
 * Shows the about screen. onCreate inflates the layout, themes the status bar, and fills in the
 * title and the version line. It then wires two taps: the back button closes the screen, and the
 * privacy entry opens PrivacyActivity with privacy_type 1 through safeStartActivity. Every touch
 * event goes to Tracker before the normal dispatch.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;
import app.util.SystemUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.safedk.android.utils.Logger;

public class AboutActivity extends Activity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        StatusBarUtil.applyStatusBarTheme(this);

        ((TextView)findViewById(R.id.common_titlebar_textview)).setText(getResources().getString(R.string.about_title));

        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Tracker.onClick(arg0);
                finish();
                // This is called after finish so that the closing transition uses these two slide
                // animations instead of the default one.
                overridePendingTransition(R.anim.slide_vacant , R.anim.slide_out_to_right);
            }
        });

        
      //SetTextContent Version
        ((TextView)findViewById(R.id.app_version)).setText(getResources().getString(R.string.version) + " " + SystemUtil.getAppVersionName());

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Tracker.onClick(arg0);
                Intent intent = new Intent(AboutActivity.this, PrivacyActivity.class);
                intent.putExtra("privacy_type", 1);
                safeStartActivity(AboutActivity.this, intent);
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        // The value returned is always the normal Activity dispatch result, whatever
        // Tracker.dispatchTouchEvent does with the event.
        return super.dispatchTouchEvent(event);
    }

    // Logs the call and ignores a null intent before starting the activity
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
