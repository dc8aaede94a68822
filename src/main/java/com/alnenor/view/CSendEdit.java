/*
 * Adds no behaviour to EditText: each constructor passes its arguments straight to the matching
 * superclass constructor, so inflation and styling work as they do for a plain EditText.
 */
package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the feedback and pay screens.
 */
public class CSendEdit extends EditText {
    public CSendEdit(Context context) {
        super(context);
    }

    public CSendEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSendEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
