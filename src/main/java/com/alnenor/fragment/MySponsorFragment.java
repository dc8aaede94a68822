/*
 * Shows a sponsor list built from two fixed payment records in a ListView through SponsorAdapter.
 * The records are rebuilt on every onCreateView with times relative to now, and the lifecycle and
 * visibility overrides report to the AppLog tracker before calling super.
 */
package com.alnenor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.adapter.SponsorAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.PaymentRecord;

public class MySponsorFragment extends Fragment {

	/**
	 * This list is cleared on each onCreateView call before the two records are added to it.
	 */
	private List<PaymentRecord> sponsors = new ArrayList<PaymentRecord>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.my_sponsors_view, null);
		
		// creating dumb dumb lists
		sponsors.clear();
		PaymentRecord first = new PaymentRecord();
		first.setType(6);
		first.setChannel("alipay");
		// Times are offsets from now: 1000 * 60 ms puts this record one minute ago, and 1000 * 60
		// * 60 puts the second one hour ago.
		first.setTime(System.currentTimeMillis() - 1000 * 60);
		first.setTitle("晴空加油！");
		sponsors.add(first);
		
		PaymentRecord second = new PaymentRecord();
		second.setType(2);
		second.setChannel("weixinpay");
		second.setTime(System.currentTimeMillis() - 1000 * 60 * 60);
		second.setTitle("晴空加油 2016!");
		sponsors.add(second);
		
		ListView listView = (ListView) layout
				.findViewById(R.id.sponsor_list);
		SponsorAdapter funnyImageListAdapter = new SponsorAdapter(
				MySponsorFragment.this.getActivity()
						.getApplicationContext(), sponsors);
		listView.setAdapter(funnyImageListAdapter);
		funnyImageListAdapter.notifyDataSetChanged();

		return layout;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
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
