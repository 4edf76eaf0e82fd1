/*
 * Holds a single agreement URL string behind a getter and setter, and is Serializable so it can
 * travel in serialized form.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 协议的数据类
 *
 */
public class ProtocalData implements Serializable{
	private String agreement_url;

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }
}
