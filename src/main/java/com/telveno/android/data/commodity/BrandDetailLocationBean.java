/*
 * Holds one shipping-location filter option and whether it is checked. It is Serializable, so it
 * can be stored in a Bundle or an Intent extra.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;

/**
 * 筛选的发货地(location); address_id 为空即"全部"
 */
public class BrandDetailLocationBean implements Serializable {
    private String address_id;
    private String address;
    /**
     * Defaults to false until setIsChecked is called.
     */
    private boolean isChecked;

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
