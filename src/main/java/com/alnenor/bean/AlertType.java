package com.alnenor.bean;

import java.io.Serializable;

/**
 * Kind of a weather alert (typhoon, rainstorm, …), as built by DisplayUtils.getAlertType. The code
 * is the string resource id of the kind's name; the no-argument form is an unknown kind (code 0).
 */
public class AlertType implements Serializable {
    private String name;
    private int nameRes;
    /** Small icon for this kind at the alert's level; -1 when there is none. */
    private int iconIs = -1;
    /** Large icon for this kind at the alert's level; -1 when there is none. */
    private int iconIl = -1;

    public AlertType() {
    }

    public AlertType(String name, int nameRes, int iconIs, int iconIl) {
        this.name = name;
        this.nameRes = nameRes;
        this.iconIs = iconIs;
        this.iconIl = iconIl;
    }

    /** The name's string resource id, the key DisplayUtils' icon tables use. */
    public int getCode() {
        return nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getAlertIconRes() {
        return iconIs;
    }

    public void setIconIs(int iconIs) {
        this.iconIs = iconIs;
    }

    public void setIconIl(int iconIl) {
        this.iconIl = iconIl;
    }
}
