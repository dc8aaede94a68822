package com.alnenor.bean;

/**
 * A user who accepted an invitation, as listed by the server.
 */
public class InviteUserBean {
    private String name;
    /** Image URL; empty for the default head. */
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
