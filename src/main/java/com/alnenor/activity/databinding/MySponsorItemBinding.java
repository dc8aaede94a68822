/*
 * Binds the eight named children of the sponsor item layout, whose root is a RelativeLayout: two
 * nested RelativeLayouts, a divider image, a CTextView for the money and four text views for date,
 * time, tip and words. The inflate overloads build the tree, attach it only through an explicit
 * addView, and hand the root to bind. Bind finds each child in a fixed order, throws with the
 * resource name of the first missing one, and casts the root to RelativeLayout only once all are
 * found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class MySponsorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout dateLayout;

    @NonNull
    public final TextView datetimeTip;

    @NonNull
    public final ImageView itemLine;

    @NonNull
    public final TextView sponsorDate;

    @NonNull
    public final RelativeLayout sponsorDetailLayout;

    @NonNull
    public final CTextView sponsorMoney;

    @NonNull
    public final TextView sponsorTime;

    @NonNull
    public final TextView sponsorWords;

    private MySponsorItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout dateLayout, @NonNull TextView datetimeTip,
            @NonNull ImageView itemLine, @NonNull TextView sponsorDate,
            @NonNull RelativeLayout sponsorDetailLayout, @NonNull CTextView sponsorMoney,
            @NonNull TextView sponsorTime, @NonNull TextView sponsorWords) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.datetimeTip = datetimeTip;
        this.itemLine = itemLine;
        this.sponsorDate = sponsorDate;
        this.sponsorDetailLayout = sponsorDetailLayout;
        this.sponsorMoney = sponsorMoney;
        this.sponsorTime = sponsorTime;
        this.sponsorWords = sponsorWords;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MySponsorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root carries no container layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MySponsorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only shapes layout params; adding to it is
        // left to the next step.
        View root = inflater.inflate(R.layout.my_sponsor_item, parent, false);
        if (attachToParent) {
            // parent is nullable in the signature, yet with attachToParent true a null parent
            // fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MySponsorItemBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each of the eight lookups, so when for example both sponsor_money
        // and sponsor_words are missing the break happens at sponsor_money and only that id is
        // reported.
        missingId: {
            id = R.id.date_layout;
            RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.datetime_tip;
            TextView datetimeTip = ViewBindings.findChildViewById(rootView, id);
            if (datetimeTip == null) {
                break missingId;
            }

            id = R.id.item_line;
            ImageView itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) {
                break missingId;
            }

            id = R.id.sponsor_date;
            TextView sponsorDate = ViewBindings.findChildViewById(rootView, id);
            if (sponsorDate == null) {
                break missingId;
            }

            id = R.id.sponsor_detail_layout;
            RelativeLayout sponsorDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (sponsorDetailLayout == null) {
                break missingId;
            }

            id = R.id.sponsor_money;
            // The view under sponsor_money is assigned to the custom CTextView type, so a view of
            // another class there fails with ClassCastException.
            CTextView sponsorMoney = ViewBindings.findChildViewById(rootView, id);
            if (sponsorMoney == null) {
                break missingId;
            }

            id = R.id.sponsor_time;
            TextView sponsorTime = ViewBindings.findChildViewById(rootView, id);
            if (sponsorTime == null) {
                break missingId;
            }

            id = R.id.sponsor_words;
            TextView sponsorWords = ViewBindings.findChildViewById(rootView, id);
            if (sponsorWords == null) {
                break missingId;
            }

            // Only reached once all eight children are found; a root that is not a RelativeLayout
            // then fails at this cast.
            return new MySponsorItemBinding((RelativeLayout) rootView, dateLayout, datetimeTip,
                    itemLine, sponsorDate, sponsorDetailLayout, sponsorMoney, sponsorTime,
                    sponsorWords);
        }
        // The failed id is turned into its resource name so the exception says which child was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
