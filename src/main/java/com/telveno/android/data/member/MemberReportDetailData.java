/*
 * Holds the detail of one report: title and text, author avatar and name, add_time, like count and
 * flag, a list of images, a list of liking users and a ShareData block. The liking users reuse
 * UserLikedListData from the community data package instead of a nested type here. Like state is
 * split across two fields, like_number as a String and is_like as an int.
 */
package com.telveno.android.data.member;

import com.telveno.android.data.community.UserLikedListData;

import java.io.Serializable;
import java.util.List;

/**
 * 体验报告详情
 */
public class MemberReportDetailData implements Serializable {
    private String report_title;
    private String report_detail;
    private String avatar;
    private String username;
    private String add_time;
    /**
     * Text count kept apart from is_like; nothing here keeps the two in step, so a caller that
     * changes one must set the other itself.
     */
    private String like_number;
    /** 1 已点赞 */
    private int is_like;
    private List<ImagesListEntity> images_list;
    /**
     * List element type comes from another package; getUser_like_list returns this reference
     * directly and may return null.
     */
    private List<UserLikedListData> user_like_list;
    private ShareData share;

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public String getReport_detail() {
        return report_detail;
    }

    public void setReport_detail(String report_detail) {
        this.report_detail = report_detail;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getLike_number() {
        return like_number;
    }

    public void setLike_number(String like_number) {
        this.like_number = like_number;
    }

    /**
     * Being an int, the flag reads 0 when never set, so an unset value cannot be told apart from
     * an explicit 0.
     */
    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public List<ImagesListEntity> getImages_list() {
        return images_list;
    }

    public void setImages_list(List<ImagesListEntity> images_list) {
        this.images_list = images_list;
    }

    public List<UserLikedListData> getUser_like_list() {
        return user_like_list;
    }

    public void setUser_like_list(List<UserLikedListData> user_like_list) {
        this.user_like_list = user_like_list;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    /**
     * One image per entry, under the field images_url, spelled in the plural, unlike image_url in
     * MemberEventDetailData.
     */
    public static class ImagesListEntity implements Serializable {
        private String images_url;

        public String getImages_url() {
            return images_url;
        }

        public void setImages_url(String images_url) {
            this.images_url = images_url;
        }
    }

    /**
     * Share data nested as its own object with title, thumb and url, rather than flattened into
     * share_ fields as other classes in this package do.
     */
    public static class ShareData implements Serializable {
        private String title;
        private String thumb;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
