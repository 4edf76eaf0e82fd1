/*
 * Holds a title and a uri as plain Strings for one entry; the class is Serializable and checks
 * neither value.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 更多精彩
 */
public class MemberMoreWonderfulData implements Serializable {
    private String title;
    private String uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
