// Stand-in for the RotateLoading spinner view library (not served by any registry): a plain View that
// a layout can name; it draws nothing.
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
