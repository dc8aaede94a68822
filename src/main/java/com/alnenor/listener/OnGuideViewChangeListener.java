/*
 * Ends the first-run guide when the user flings left on its last page. onPageSelected keeps
 * currentItem in step with the ViewPager and onFling reads it with the gesture; on success the
 * main activity starts, a first-launch flag goes to both preferences and AppStatusDao, and the
 * guide activity finishes.
 */
package com.alnenor.listener;

import app.util.AppUtil;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alnenor.activity.R;
import com.alnenor.activity.BeginGuideActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.safedk.android.utils.Logger;

import java.util.List;

import app.storage.AppStatusDao;

public class OnGuideViewChangeListener extends GestureDetector.SimpleOnGestureListener
		implements ViewPager.OnPageChangeListener {
	private List<View> views;
	private BeginGuideActivity beginGuideActivity;
	private int currentItem;

	public OnGuideViewChangeListener(
			BeginGuideActivity beginGuideActivity, List<View> views) {
		this.beginGuideActivity = beginGuideActivity;
		this.views = views;
	}

	private void goToMainActivity() {
		ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(), R.string.tip_welcome);
		Intent intent = new Intent(beginGuideActivity, AppUtil.getMainActivityClass(null));
		safeStartActivity(beginGuideActivity, intent);

		// commit writes the preference synchronously before the activity finishes; the same value
		// "3" is also saved through AppStatusDao.
		SharedPreferences.Editor editor = AppUtil.getAppPreferences(beginGuideActivity.getApplicationContext()).edit();
		editor.putString("firstLauch", "3");
		editor.commit();
		new AppStatusDao().save("firstLaunch", "3");
		
		beginGuideActivity.finish();
	}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
    	// here can set the condition to go to main activity.
    	
    	DisplayMetrics dm = new DisplayMetrics();  
        beginGuideActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		// Example: on the last page, e1.x 300 and e2.x 200 give 100, which is horizontal when
		// vertical travel is under 100 and at least 50, so the guide closes; a rightward fling
		// giving -100 passes this test but fails the next one and returns false.
		if (currentItem == views.size() - 1
				&& Math.abs(e1.getX() - e2.getX()) > Math
						.abs(e1.getY() - e2.getY())
				&& (e1.getX()-e2.getX() <= -50 || e1.getX()-e2.getX() >= 50)) {
			if ((e1.getX()-e2.getX()) >= 50) {
				goToMainActivity();
				return true;
			}
		}
    	return false;
    }

	// Logs the call and starts the activity unless the intent is null
	public static void safeStartActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// arg0 is the selected page index, which onFling compares with views.size() - 1.
		currentItem = arg0;
	}
}
