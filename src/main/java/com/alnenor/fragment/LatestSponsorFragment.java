/*
 * Fragment that only inflates the latest-sponsors layout and forwards lifecycle and visibility
 * changes to the AppLog tracker before the framework's own handling.
 */
package com.alnenor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Dimension;

public class LatestSponsorFragment extends Fragment {
	
	private static List<Dimension> latest = new ArrayList<Dimension>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the XML root's layout params are not resolved against
		// the container.
		return inflater.inflate(R.layout.latest_sponsors_view, null);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Each override calls Tracker first and then super, keeping the tracker's view of
		// visibility in step with the fragment.
		Tracker.onHiddenChanged(this, hidden);
		
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		Tracker.onPause(this);
		
		super.onPause();
	}
	
	@Override
	public void onResume() {
		Tracker.onResume(this);
		
		super.onResume();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Tracker.setUserVisibleHint(this,
				isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}
}
