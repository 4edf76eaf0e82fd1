/*
 * Holds one slide as three strings: an image, a link and a title. Each is null until set and
 * stored as given without validation. The class is Serializable with no explicit serialVersionUID,
 * so changing its fields changes the computed one.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseaModuleHomeSlidingData implements Serializable {
    private String slide_img;
    private String slide_url;
    private String slide_title;

    public String getSlide_img() {
        return slide_img;
    }

    public void setSlide_img(String slide_img) {
        this.slide_img = slide_img;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    public String getSlide_title() {
        return slide_title;
    }

    public void setSlide_title(String slide_title) {
        this.slide_title = slide_title;
    }
}
