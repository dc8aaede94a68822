package com.alnenor.popwindow;

import android.view.View;

/**
 * 点击事件的处理类
 */
public abstract class ClickHandler implements View.OnClickListener {
}
