/*
 * Holds a tag placed on an image as id, title, url, prduct_name, direction, img_x and img_y
 * strings, all nullable and unchecked.
 */
package com.telveno.android.data.community;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so Java derives one from the class shape, and
 * adding, removing or renaming a field changes it for any copy serialized earlier.
 */
public class ImgTagsData implements Serializable {

    private String id;
    private String title;
    private String url;
    private String prduct_name;
    private String direction;
    /**
     * img_x and img_y are strings, so parse them before numeric use.
     */
    private String img_x;
    private String img_y;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrduct_name() {
        return prduct_name;
    }

    public void setPrduct_name(String prduct_name) {
        this.prduct_name = prduct_name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getImg_x() {
        return img_x;
    }

    public void setImg_x(String img_x) {
        this.img_x = img_x;
    }

    public String getImg_y() {
        return img_y;
    }

    public void setImg_y(String img_y) {
        this.img_y = img_y;
    }
}
