/*
 * Holds two Strings, mtoken and type, with plain accessors that store and return them unchanged;
 * either is null until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class CommitBindData implements Serializable {
    private String mtoken;
    private String type;

    public String getMtoken() {
        return mtoken;
    }

    public void setMtoken(String mtoken) {
        this.mtoken = mtoken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
