/*
 * Carries a single long, readed, which stays 0 until setReaded is called.
 */
package com.telveno.android.data.member;

/**
 * 消息已读
 */
public class RpcmsgReaderData {

    private long readed;

    public long getReaded() {
        return readed;
    }

    public void setReaded(long readed) {
        this.readed = readed;
    }
}
