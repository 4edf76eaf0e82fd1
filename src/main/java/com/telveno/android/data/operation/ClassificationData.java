/*
 * Holds one first-level category as id and cata_name strings plus a checked flag.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 一级分类
 */
public class ClassificationData implements Serializable {
    private String id;
    private String cata_name;
    /**
     * A primitive boolean, so it starts false on every new instance and changes only through
     * setChecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCata_name() {
        return cata_name;
    }

    public void setCata_name(String cata_name) {
        this.cata_name = cata_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
