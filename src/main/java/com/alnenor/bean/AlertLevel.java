package com.alnenor.bean;

import java.io.Serializable;

/**
 * Colour level of a weather alert (white, blue, yellow, orange, red), as built by
 * DisplayUtils.getAlertLevel. The code is the string resource id of the level's name; the
 * no-argument form is an unknown level (code 0).
 */
public class AlertLevel implements Serializable {
    private String name;
    private int code;
    private String colorHex;
    private int iconBg;

    public AlertLevel() {
    }

    public AlertLevel(String name, int code, String colorHex, int iconBg) {
        this.name = name;
        this.code = code;
        this.colorHex = colorHex;
        this.iconBg = iconBg;
    }

    public int getCode() {
        return code;
    }

    /** Drawable behind the alert icon, in the level's colour. */
    public int getAlertLevelIconBg() {
        return iconBg;
    }
}
