package com.alnenor.bean;

/**
 * One row of the life index and specialty cards. The cards fill it as name, icon and desc (or a
 * plain or styled value); LifeIndexAdapter reads title, iconRes and describe, and shows the value
 * as the default description when desc is empty.
 */
public class LifeIndex {
    private String title;
    private int iconRes;
    private String describe;
    private CharSequence defaultDescribe;

    public String getTitle() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDesc(String describe) {
        this.describe = describe;
    }

    public CharSequence getDefaultDescribe() {
        return defaultDescribe;
    }

    public void setValue(String value) {
        this.defaultDescribe = value;
    }

    public void setSpannedValue(CharSequence value) {
        this.defaultDescribe = value;
    }
}
