/*
 * Values are fixed by the constructor and only read back afterwards, because the class offers
 * getters and no setters; count is a primitive int.
 */
package com.telveno.android.data.community;

/**
 * 相册: 名称, 图片张数和最近一张图片的路径.
 */
public class AlbumModel {

    private String name;
    private int count;
    private String recent;

    public AlbumModel(String name, int count, String recent) {
        this.name = name;
        this.count = count;
        this.recent = recent;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getRecent() {
        return recent;
    }
}
