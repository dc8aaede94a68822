/*
 * Adds no behaviour to RadioButton: each constructor passes its arguments straight to the matching
 * superclass constructor, so inflation and styling work as they do for a plain RadioButton.
 */
package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The tab buttons of the sponsor screens.
 */
public class CRadioButton extends RadioButton {
    public CRadioButton(Context context) {
        super(context);
    }

    public CRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
