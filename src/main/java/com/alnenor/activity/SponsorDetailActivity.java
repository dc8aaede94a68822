/*
 * Shows a portrait screen that switches among three sponsor lists inside one container view,
 * driven by a radio group. On creation it places a MySponsorFragment in the container, and each
 * later selection builds a new fragment instance, swaps it in and sets the matching title text.
 * The title text is not set when the screen opens, so the first title comes from the layout. The
 * back image closes the screen, and Tracker receives each click and radio change before it is
 * handled.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.fragment.LatestSponsorFragment;
import com.alnenor.fragment.MySponsorFragment;
import com.alnenor.fragment.SortSponsorFragment;

public class SponsorDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sponsor_detail_view);

        StatusBarUtil.setStatusBarColorRes(this, R.color.brand_green);

        ImageView back = (ImageView) findViewById(R.id.sponsor_detail_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // The isFinishing check skips a second finish call when the screen is already
                // closing, for example after a quick double tap.
                if (!isFinishing())
                    finish();
            }
        });
        RadioGroup changeTitle = (RadioGroup) findViewById(R.id.sponsor_info_switcher);

        // These locals are final because the anonymous radio-group listener below captures them.
        final FragmentManager fm = this.getFragmentManager();
        final RadioButton mySponsorButton = (RadioButton)findViewById(R.id.my_sponsor);
        final RadioButton sortSponsorButton = (RadioButton)findViewById(R.id.sponsor_lead);
        final RadioButton latestSponsorButton = (RadioButton)findViewById(R.id.latest_sponsor);
        final TextView title = (TextView)findViewById(R.id.sponsor_view_title);
        // The container is replaced on every onCreate, including a recreation with a non-null
        // savedInstanceState, so a recreated screen starts again on a fresh MySponsorFragment.
        FragmentTransaction transaction = fm.beginTransaction();
        MySponsorFragment mySponsorsFrament = new MySponsorFragment();
        transaction.replace(R.id.sponsor_fragments, mySponsorsFrament);
        transaction.commit();

        changeTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Tracker.onCheckedChanged(radioGroup, i);
                // The transaction is started before the branch is chosen, but it is committed only
                // inside a matching branch; an id that matches none of the three buttons, such as
                // -1 when the group is cleared, changes nothing.
                FragmentTransaction ft = fm.beginTransaction();
                if(mySponsorButton.getId() == i){
                    title.setText("我的赞助");
                    MySponsorFragment mySponsorsFrament = new MySponsorFragment();
                    // Replace removes the fragment currently in the container, and no back-stack
                    // entry is added, so Back leaves the screen instead of returning to the
                    // previous tab.
                    ft.replace(R.id.sponsor_fragments, mySponsorsFrament);
                    ft.commit();
                } else if(sortSponsorButton.getId() == i) {
                    title.setText("赞助排行榜");
                    SortSponsorFragment sortSpnsorsFrament = new SortSponsorFragment();
                    ft.replace(R.id.sponsor_fragments, sortSpnsorsFrament);
                    ft.commit();
                } else if(latestSponsorButton.getId() == i) {
                    title.setText("最新赞助");
                    LatestSponsorFragment latestSponsorsFrament = new LatestSponsorFragment();
                    ft.replace(R.id.sponsor_fragments, latestSponsorsFrament);
                    ft.commit();
                }
            }
        });
    }

}
