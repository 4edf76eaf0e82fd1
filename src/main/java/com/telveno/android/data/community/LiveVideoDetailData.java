/*
 * Holds the details of one live or recorded video show: its ids, tag, title, thumbnail, start time
 * and duration, status, the host's profile and verification fields, share link, counters for
 * likes, views and live viewers, and the current user's like and subscription state. Every member
 * is a field with a plain getter and setter; there is no toString, equals or hashCode, so two
 * instances compare equal only when they are the same object.
 */
package com.telveno.android.data.community;

/**
 * Unlike EventBean it does not implement Serializable, so it cannot be put through Java
 * serialization as it stands.
 */
public class LiveVideoDetailData {

    private String id;
    private String show_tag;
    private String show_tag_name;
    private String user_id;
    private String suid;
    private String product_id;
    private String show_title;
    private String show_thumb;
    /**
     * Start time and duration are strings kept as received, so any arithmetic such as computing an
     * end time requires parsing both first.
     */
    private String start_time;
    private String liveshow_id;
    /**
     * vid, v_id and id are separate string fields; each setter writes only its own, so they are
     * never filled from one another.
     */
    private String vid;
    private String duration;
    /**
     * Likes and view counts are longs that default to 0, so an unset count cannot be told apart
     * from a real zero.
     */
    private long likes_num;//点赞
    private String status;
    private String show_tag_type;//标签
    private long watched_count;//看过人数
    private String nickname;
    private String brand_name;
    private String avatar;
    private String vstatus;
    private String v_id;//用户认证标识 0 代表认证用户
    /**
     * The subscriber count is a string while the other counters are longs, so it must be parsed
     * before any arithmetic or comparison with them.
     */
    private String subscribe_count;//订阅数
    /**
     * The field name starts with a capital W, unlike its getter and setter, so the accessor names
     * and the field name differ in case.
     */
    private long Watching_count;//在线直播人数
    private String share_url;
    private String user_liked;//是否有赞过 0,没赞过，2赞过
    private String user_subscribe;

    public String getUser_subscribe() {
        return user_subscribe;
    }

    public void setUser_subscribe(String user_subscribe) {
        this.user_subscribe = user_subscribe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }

    public String getShow_tag_name() {
        return show_tag_name;
    }

    public void setShow_tag_name(String show_tag_name) {
        this.show_tag_name = show_tag_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getShow_thumb() {
        return show_thumb;
    }

    public void setShow_thumb(String show_thumb) {
        this.show_thumb = show_thumb;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getLiveshow_id() {
        return liveshow_id;
    }

    public void setLiveshow_id(String liveshow_id) {
        this.liveshow_id = liveshow_id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(long likes_num) {
        this.likes_num = likes_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShow_tag_type() {
        return show_tag_type;
    }

    public void setShow_tag_type(String show_tag_type) {
        this.show_tag_type = show_tag_type;
    }

    public long getWatched_count() {
        return watched_count;
    }

    public void setWatched_count(long watched_count) {
        this.watched_count = watched_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVstatus() {
        return vstatus;
    }

    public void setVstatus(String vstatus) {
        this.vstatus = vstatus;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(String subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public long getWatching_count() {
        return Watching_count;
    }

    /**
     * The parameter differs from the field only in case, so no shadowing occurs and the bare name
     * assigns the field; renaming the parameter to Watching_count would shadow it and make this
     * line assign the parameter to itself.
     */
    public void setWatching_count(long watching_count) {
        Watching_count = watching_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getUser_liked() {
        return user_liked;
    }

    public void setUser_liked(String user_liked) {
        this.user_liked = user_liked;
    }
}
