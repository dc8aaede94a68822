/*
 * Shows a ranked sponsor list from four fixed Dimension entries in a ListView through
 * SponsorRankAdapter. onCreateView rebuilds the entries each time in a fixed order, and the
 * tracker overrides report lifecycle and visibility changes to AppLog before delegating to super.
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
import com.alnenor.adapter.SponsorRankAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.Dimension;

public class SortSponsorFragment extends Fragment {

	/**
	 * This list is cleared at the start of each onCreateView call before the four entries are added.
	 */
	private List<Dimension> sponsors = new ArrayList<Dimension>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.sort_sponsors_view, null);

		// The list field lives as long as the fragment, so clearing here keeps it at four entries
		// across view recreation.
		sponsors.clear();

		// creating dumb dumb lists
		Dimension first = new Dimension();
		first.setWidth(6);
		first.setHeight(3);
		first.setLabel("晴空加油!");
		sponsors.add(first);
		
		Dimension second = new Dimension();
		second.setWidth(100);
		second.setHeight(1);
		second.setLabel("晴空加油! 2016");
		sponsors.add(second);
		
		Dimension third = new Dimension();
		third.setWidth(10);
		third.setHeight(2);
		third.setLabel("支持晴空!");
		sponsors.add(third);
		
		Dimension fourth = new Dimension();
		fourth.setWidth(6);
		fourth.setHeight(3);
		fourth.setLabel("支持晴空团队!");
		sponsors.add(fourth);
		
        ListView listView = (ListView) layout
                .findViewById(R.id.sponsor_list);
        SponsorRankAdapter funnyImageListAdapter = new SponsorRankAdapter(
                SortSponsorFragment.this.getActivity()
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
