/*
 * Pairs a label with a status value, both fixed at construction because the class has no setters.
 */
package com.telveno.android.data.community;

/**
 * 列表页顶部的状态标签: 显示名称和请求时传的状态值.
 */
public class CommunityMyVideoStatusData {

    private String name;
    private String status;

    /**
     * Either argument may be null; nothing here checks it.
     */
    public CommunityMyVideoStatusData(String name, String status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
