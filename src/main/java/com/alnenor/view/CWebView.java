package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView used by the help, privacy and ad pages. The pages set their own settings and clients.
 */
public class CWebView extends WebView {

    public CWebView(Context context) {
        super(context);
    }

    public CWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
