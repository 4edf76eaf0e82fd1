/*
 * Wraps a single int, canbuy, in a Serializable bean; it reads as 0 until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 商品是否可购买
 */
public class GoodsDetailCanBuyData implements Serializable {
    private int canbuy;

    public int getCanbuy() {
        return canbuy;
    }

    public void setCanbuy(int canbuy) {
        this.canbuy = canbuy;
    }
}
