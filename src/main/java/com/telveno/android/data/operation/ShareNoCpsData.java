/*
 * Wraps one guide URL string behind a getter and setter; being Serializable, it can be passed
 * inside serialized object graphs.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 说明>>返回攻略的URL方法的数据类
 *
 */
public class ShareNoCpsData implements Serializable {
    private String guide_url;

    public String getGuide_url() {
        return guide_url;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }
}
