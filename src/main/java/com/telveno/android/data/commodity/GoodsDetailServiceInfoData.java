/*
 * Holds one product service entry, a name with its description, both as plain strings read and set
 * through bean accessors.
 */
package com.telveno.android.data.commodity;

/**
 * 商品服务说明; desc 中的 "\\n" 由界面换行
 */
public class GoodsDetailServiceInfoData {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
