/*
 * Describes one picture: its local path, whether it is selected, an int position, the uploaded
 * address, a caption and a list of tags. Both constructors leave urlImg, article and lables null
 * and position 0 until their setters run.
 */
package com.telveno.android.data.community;

import java.io.Serializable;
import java.util.List;

/**
 * 相册中的一张图片: 本地路径, 选中状态与序号, 上传后的地址, 配文和标签.
 */
public class PhotoModel implements Serializable {

    private String originalPath;
    private boolean isChecked;
    private int position;
    private String urlImg;
    private String article;
    /**
     * The tag list is stored by reference as given; serializing a PhotoModel also writes this list
     * and its ImgTagsData elements.
     */
    private List<ImgTagsData> lables;

    public PhotoModel() {
    }

    /**
     * Sets only path and selection; new PhotoModel(path, true) still has position 0 and a null
     * urlImg.
     */
    public PhotoModel(String originalPath, boolean isChecked) {
        this.originalPath = originalPath;
        this.isChecked = isChecked;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public List<ImgTagsData> getLables() {
        return lables;
    }

    public void setLables(List<ImgTagsData> lables) {
        this.lables = lables;
    }
}
