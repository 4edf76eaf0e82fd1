/*
 * Holds a fourteen-field record of plain Strings with paired set and get methods and nothing else.
 * Each getter returns exactly what the matching setter stored, and null before any set.
 */
package com.telveno.android.data.community;

/**
 * There is no Serializable and no toString here, so logging an instance prints only the class name
 * and identity hash from Object.toString.
 */
public class CommunityPublicerRegistData {

    private String avatar;
    private String brand_name;
    private String created;
    private String distriction;
    private String id;
    /**
     * Text even where the value is numeric: Integer.parseInt on "12" gives 12, but on null or ""
     * it throws NumberFormatException.
     */
    private String liked;
    private String mobile_phone;
    private String nickname;
    private String remark;
    /**
     * Returned exactly as stored. Nothing here checks its form or clears it, so an instance keeps
     * it for as long as the object is referenced.
     */
    private String session_id;
    private String status;
    private String suid;
    private String update_time;
    private String user_id;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDistriction(String distriction) {
        this.distriction = distriction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCreated() {
        return created;
    }

    public String getDistriction() {
        return distriction;
    }

    public String getId() {
        return id;
    }

    public String getLiked() {
        return liked;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getStatus() {
        return status;
    }

    public String getSuid() {
        return suid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }
}
