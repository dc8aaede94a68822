package com.alnenor.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/** A card of the main screen: a CardView that fades in and out when shown or hidden. */
public class BaseCard extends CardView {
    private static final long ANIMATION_MS = 300;

    public BaseCard(Context context) {
        super(context);
    }

    public BaseCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the card, fading it in. */
    public void setVisibilityAnimation() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(ANIMATION_MS);
    }

    /** Hides the card, fading it out. */
    public void setGoneAnimation() {
        animate().cancel();
        animate().alpha(0f).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                setAlpha(1f);
            }
        });
    }
}
