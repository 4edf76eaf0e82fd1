/*
 * Holds two int values, sataus and amount, each stored and returned as given. Both read 0 until
 * set, so a real 0 cannot be told apart from a value that was never set.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 分享活动给好友
 */
public class ShareFriendsData implements Serializable {
    private int sataus;
    private int amount;

    public int getSataus() {
        return sataus;
    }

    public void setSataus(int sataus) {
        this.sataus = sataus;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
