/*
 * Holds one type string, null until set, and nothing else.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 第三方绑定手机验证码结果
 */
public class ThirdPartyBindCodeData implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
