package com.alnenor.bean;

/**
 * One member privilege, as listed by the server, with its icon for each membership type.
 */
public class PrivilegeBean {
    private String title;
    private String vipIconUrl;
    private String svipIconUrl;

    public String getTitle() {
        return title;
    }

    public String getVipIconUrl() {
        return vipIconUrl;
    }

    public String getSvipIconUrl() {
        return svipIconUrl;
    }
}
