/*
 * Holds one rights entry as three Strings, a title, a logo value and a url, with no nesting and no
 * validation; each field is null until set.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 会员权益
 */
public class MemberHomeAllRightsData implements Serializable {
    private String rights_title;
    private String rights_logo;
    private String url;

    public String getRights_title() {
        return rights_title;
    }

    public void setRights_title(String rights_title) {
        this.rights_title = rights_title;
    }

    public String getRights_logo() {
        return rights_logo;
    }

    public void setRights_logo(String rights_logo) {
        this.rights_logo = rights_logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
