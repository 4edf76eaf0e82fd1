/*
 * Holds one int flag named canbuy, which reads as 0 until setCanbuy assigns a value.
 */
package com.telveno.android.data.trade.bean;

import java.io.Serializable;

public class IsAddShoppingBag implements Serializable {
    private int canbuy;

    public int getCanbuy() {
        return canbuy;
    }

    public void setCanbuy(int canbuy) {
        this.canbuy = canbuy;
    }
}
