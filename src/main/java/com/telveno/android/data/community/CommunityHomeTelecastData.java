/*
 * Holds one show record of twenty-four fields with paired get and set methods and a toString for
 * logging. Two counters, watched_count and Watching_count, are long and read 0 when unset. Every
 * other field is a String and reads null when unset, including likes_num and subscribe_count,
 * which need parsing before any arithmetic. The class does not implement Serializable.
 */
package com.telveno.android.data.community;

public class CommunityHomeTelecastData {

    private String id;
    private String show_tag;
    private String show_tag_name;
    private String user_id;
    private String suid;
    private String product_id;
    private String show_title;
    private String show_thumb;
    private String start_time;
    private String liveshow_id;
    private String vid;
    /**
     * The duration is text with no unit or format fixed by this class, so its meaning depends on
     * the text that was stored.
     */
    private String duration;
    /**
     * Kept as text while watched_count is a long, so comparing the two needs Long.parseLong on
     * this value first, which throws NumberFormatException on null or non-digit text.
     */
    private String likes_num;
    private String status;
    private String show_tag_type;
    /**
     * As a long, this holds values above 2,147,483,647 and needs no parsing. An unset value reads
     * 0.
     */
    private long watched_count;
    private String nickname;
    private String brand_name;
    private String avatar;
    private String vstatus;
    private String subscribe_count;
    /**
     * Unlike every other field, this one starts with a capital W. getWatching_count and
     * setWatching_count still read and write it, and the setter's parameter has the same name,
     * hence this.Watching_count.
     */
    private long Watching_count;
    private String share_url;
    /**
     * A flag stored as String that reads null when unset. Comparing with a constant on the left,
     * as in constant.equals(getIs_subscribed()), avoids a NullPointerException.
     */
    private String is_subscribed;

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

    public String getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(String likes_num) {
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

    public String getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(String subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public long getWatching_count() {
        return Watching_count;
    }

    public void setWatching_count(long Watching_count) {
        this.Watching_count = Watching_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getIs_subscribed() {
        return is_subscribed;
    }

    public void setIs_subscribed(String is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    /**
     * Concatenates fields in declaration order and wraps each value in quotes. The long counters
     * are quoted too, so watched_count 1200 prints as watched_count='1200', and null Strings print
     * as 'null'. is_subscribed is not part of the output.
     */
    @Override
    public String toString() {
        return "CommunityHomeTelecastData{" +
                "id='" + id + '\'' +
                ", show_tag='" + show_tag + '\'' +
                ", show_tag_name='" + show_tag_name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", suid='" + suid + '\'' +
                ", product_id='" + product_id + '\'' +
                ", show_title='" + show_title + '\'' +
                ", show_thumb='" + show_thumb + '\'' +
                ", start_time='" + start_time + '\'' +
                ", liveshow_id='" + liveshow_id + '\'' +
                ", vid='" + vid + '\'' +
                ", duration='" + duration + '\'' +
                ", likes_num='" + likes_num + '\'' +
                ", status='" + status + '\'' +
                ", show_tag_type='" + show_tag_type + '\'' +
                ", watched_count='" + watched_count + '\'' +
                ", nickname='" + nickname + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", vstatus='" + vstatus + '\'' +
                ", subscribe_count='" + subscribe_count + '\'' +
                ", Watching_count='" + Watching_count + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
