/*
 * Holds a cata_id and cata_name pair as strings, and cata_id stays text, so numeric ids from other
 * classes need converting to match it.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 商城顶部分类
 */
public class ShopMallCataData implements Serializable {
    private String cata_id;
    private String cata_name;

    public String getCata_id() {
        return cata_id;
    }

    public void setCata_id(String cata_id) {
        this.cata_id = cata_id;
    }

    public String getCata_name() {
        return cata_name;
    }

    public void setCata_name(String cata_name) {
        this.cata_name = cata_name;
    }
}
