/*
 * Runs the first-launch guide as three swipeable pages in a ViewPager. OnGuideViewChangeListener
 * serves as both the pager's page listener and the gesture listener fed by dispatchTouchEvent.
 * Tapping the third page marks the guide as seen in AppStatusDao and shows a welcome toast. It
 * then starts the main activity chosen from that stored state and closes the guide.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;
import app.util.AppUtil;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.adapter.CPageAdapter;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.listener.OnGuideViewChangeListener;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import app.storage.AppStatusDao;

public class BeginGuideActivity extends Activity {
	private ArrayList<View> views;
	private ViewPager viewPager;
	private CPageAdapter pageAdapter;
	private GestureDetector gestureDetector;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Tracker.dispatchTouchEvent(ev);
		// Every touch goes to the gesture detector first. When the detector consumes an event, it
		// is turned into a cancel before normal dispatch, so the pages do not also treat it as a
		// tap or scroll.
		if(gestureDetector.onTouchEvent(ev)){
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.begin_guide);
		StatusBarUtil.setTranslucentSystemBars(this);
        // From API 21, the layout extends under the navigation bar and the bar color is fully
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
		initViews();
	}
	private void initViews() {
		views = new ArrayList<>();
		viewPager=(ViewPager)findViewById(R.id.beginGuidePager);
		LayoutInflater mInflater = getLayoutInflater();
		View view1 = mInflater.inflate(R.layout.begin_guide_1, null);
		View view2 = mInflater.inflate(R.layout.begin_guide_2, null);
		View view3 = mInflater.inflate(R.layout.begin_guide_3, null);
		views.add(view1);
		views.add(view2);
		views.add(view3);
		view3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				AppStatusDao dao = new AppStatusDao();
				// The value is saved before the same dao is handed to getMainActivityClass to pick
				// the main screen class.
				dao.save("firstLaunch", "3");
				ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(), R.string.tip_welcome);
				Intent intent = new Intent(BeginGuideActivity.this, AppUtil.getMainActivityClass(dao));
				startActivityLogged(BeginGuideActivity.this, intent);
				// Finishing removes the guide, so going back from the main screen does not return
				// to it.
				finish();
			}
		});
		pageAdapter = new CPageAdapter();
		pageAdapter.setViews(views);
		OnGuideViewChangeListener changeListener = new OnGuideViewChangeListener(BeginGuideActivity.this, views);
		viewPager.setOnPageChangeListener(changeListener);
		viewPager.setAdapter(pageAdapter);
		gestureDetector = new GestureDetector(getApplicationContext(), changeListener);
	}
	// Logs the call for SafeDK, then starts the activity if an intent is given
	private static void startActivityLogged(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		// A null intent is skipped rather than passed to startActivity; the log line is written in
		// either case.
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
