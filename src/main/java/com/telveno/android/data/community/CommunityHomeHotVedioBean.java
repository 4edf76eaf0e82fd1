/*
 * Holds one video. Its id, title, thumb, type_name and viewers count can be both set and read,
 * while the other ten fields, from create_time to user_id, are only written through setters.
 * Values are stored as given with no checks.
 */
package com.telveno.android.data.community;

public class CommunityHomeHotVedioBean {

    private String id;
    private String title;
    private String thumb;
    private String type_name;
    /**
     * viewers is an int, unlike the string counts in the other types here, so it starts at 0 when
     * never set and can be used in arithmetic directly.
     */
    private int viewers;
    private String create_time;
    private String product_id;
    private String remark;
    private String status;
    private String suid;
    private String type_id;
    private String update_time;
    private String upload_time;
    private String url;
    private String user_id;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getViewers() {
        return viewers;
    }

    public void setViewers(int viewers) {
        this.viewers = viewers;
    }

    /**
     * The setters from here on have no matching getters in this class, so their values cannot be
     * read back through its methods.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
