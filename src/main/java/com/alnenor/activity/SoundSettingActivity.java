/*
 * Shows a selectable list of notification sounds for either rain or weather alerts; the
 * "notify_type" extra decides which, and also sets the title. PushSoundManager fetches the entries
 * asynchronously, and its callback hands them to CSoundAdaptor on the UI thread. Leaving through
 * the title-bar button or back runs finishActivity, which saves the chosen sound through
 * PushSoundManager and AppStatusDao and returns the sound's name as the activity result.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.adapter.CSoundAdaptor;

import java.util.List;

import app.storage.AppStatusDao;

import app.model.ConfigEntry;

import app.overlay.PushSoundManager;

public class SoundSettingActivity extends BaseActivity {

    /**
     * Holds the list rows and the current choice; finishActivity and savePushSoundData read the
     * choice when the screen closes.
     */
    private CSoundAdaptor soundAdaptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_settings);

        StatusBarUtil.applyStatusBarTheme(this);

       findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                      Tracker.onClick(v);
            finishActivity();
        }
       });
        // Any extra value other than "rain" falls through to "weather"; the chosen type sets the
        // title and is passed to fetchPushSounds.
        String notify_type = "rain";
        Intent intent = getIntent();

        if (intent != null && intent.getStringExtra("notify_type").equals("rain")) {
            notify_type =  "rain";
            TextView mainTitle = findViewById(R.id.common_titlebar_textview);
            mainTitle.setText(R.string.rain_notify_sound_tip);
        } else {
            notify_type = "weather";
            TextView mainTitle = findViewById(R.id.common_titlebar_textview);
            mainTitle.setText(R.string.weather_notify_sound_tip);
        }


        // 设置列表
        RecyclerView list = findViewById(R.id.sound_setting_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        list.setLayoutManager(layoutManager);
        soundAdaptor = new CSoundAdaptor(list);
        list.setAdapter(soundAdaptor);

        // 显示
        PushSoundManager   mInstance = PushSoundManager.getInstance();
        mInstance.fetchPushSounds(getApplicationContext(), notify_type,
                new PushSoundManager.ListCallback() {
                    @Override
                    public void onListLoaded(final List<ConfigEntry> configEntries) {
                            // The adapter update is posted with runOnUiThread because RecyclerView
                            // data changes must happen on the main thread, and the callback thread
                            // is not guaranteed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    soundAdaptor.updateData(configEntries);
                                }
                            });
                    }
                });



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The isFinishing check keeps repeated back presses from saving and finishing twice.
            if (!isFinishing()) {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The choice is saved before finishing. A result is set only when a sound is chosen; otherwise
     * the caller receives the default RESULT_CANCELED.
     */
    private void finishActivity() {
        savePushSoundData();
        // 返回数据
        if (soundAdaptor != null && soundAdaptor.getChooseSound() != null) {
            Intent intent = new Intent();
            intent.putExtra("name", soundAdaptor.getChooseSound().getName());
            setResult(Activity.RESULT_OK, intent);
        }
        this.finish();
        // 结束动画
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void savePushSoundData() {
        ConfigEntry sound = this.soundAdaptor.getChooseSound();
        if (sound == null) {
            return;
        }
        PushSoundManager mInstance = PushSoundManager.getInstance();
        Context context = getApplicationContext();
        // The success callback is empty, and the local store below runs right away without waiting
        // for it.
        mInstance.savePushSound(context, sound.getSubtitle(), sound.getId(),
                new PushSoundManager.SaveCallback() {
                    @Override
                    public void onSaveSuccess() {}
                });

        // The storage key comes from the sound's subtitle: "weather" gives "weather_sound", any
        // other subtitle gives "rain_sound". The stored value is the sound's name.
        String type = "rain_sound";
        if (sound.getSubtitle().equals("weather")) {
            type ="weather_sound";
        }
        AppStatusDao appStatusDao = new AppStatusDao();
        appStatusDao.save(type, sound.getName());

    }
}
