/*
 * Holds one promoted topic article as four strings, spec_title, spec_url, thumb and content, each
 * with a plain getter and setter and null until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 专题文章推广
 */
public class ArticlePromoteData implements Serializable {
    private String spec_title;
    private String spec_url;
    private String thumb;
    /**
     * content is stored as a single string with no length limit or formatting applied here.
     */
    private String content;

    public String getSpec_title() {
        return spec_title;
    }

    public void setSpec_title(String spec_title) {
        this.spec_title = spec_title;
    }

    public String getSpec_url() {
        return spec_url;
    }

    public void setSpec_url(String spec_url) {
        this.spec_url = spec_url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
