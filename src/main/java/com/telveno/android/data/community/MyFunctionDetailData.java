/*
 * Holds one detail record: a title, thumbnail, activity address, price, time and prompt, two
 * number fields, a like state and total, three share fields, an image list, a poster's user info
 * and a list of liker avatars. Each accessor only reads or replaces one field, with no checks,
 * conversions or defaults, so a null passed in comes back unchanged. The outer class and all three
 * nested types implement Serializable, so a whole detail, including its lists and nested user, can
 * go through Java serialization together.
 */
package com.telveno.android.data.community;

import java.io.Serializable;
import java.util.List;

/**
 * Counts, prices and flags other than is_show_enroll are kept as Strings, so callers must parse
 * them before any arithmetic and compare them with equals rather than ==.
 */
public class MyFunctionDetailData implements Serializable {

    private String id;
    private String title;
    private String thumb;
    private String activity_address;
    private String activity_price;
    private String activity_time;
    private String activity_prompt;
    private String enroll_number;
    private String number;
    private String is_liked;
    /**
     * The only primitive field: it reads 0 until setIs_show_enroll runs, so an unset value cannot
     * be told apart from an explicit 0.
     */
    private int is_show_enroll;
    private String liked_total;
    private String share_title;
    private String share_image;
    private String share_link;
    /**
     * Each element is a ListBean carrying one image_url; the list itself is null until set, so
     * iterate only after a null check.
     */
    private List<ListBean> images_list;
    /**
     * Nested UserInfoBean, null until set, so getUser_info().getNickname() throws
     * NullPointerException if no user was assigned.
     */
    private UserInfoBean user_info;
    /**
     * Only an avatar is kept per liker, so this list yields pictures but no names or ids.
     */
    private List<UserLikeListBean> user_like_list;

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

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getActivity_prompt() {
        return activity_prompt;
    }

    public void setActivity_prompt(String activity_prompt) {
        this.activity_prompt = activity_prompt;
    }

    public String getEnroll_number() {
        return enroll_number;
    }

    public void setEnroll_number(String enroll_number) {
        this.enroll_number = enroll_number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public int getIs_show_enroll() {
        return is_show_enroll;
    }

    public void setIs_show_enroll(int is_show_enroll) {
        this.is_show_enroll = is_show_enroll;
    }

    public String getLiked_total() {
        return liked_total;
    }

    public void setLiked_total(String liked_total) {
        this.liked_total = liked_total;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public List<ListBean> getImages_list() {
        return images_list;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getImages_list.
     */
    public void setImages_list(List<ListBean> images_list) {
        this.images_list = images_list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<UserLikeListBean> getUser_like_list() {
        return user_like_list;
    }

    public void setUser_like_list(List<UserLikeListBean> user_like_list) {
        this.user_like_list = user_like_list;
    }

    /**
     * Wraps a single image address; it is Serializable so that elements of images_list can be
     * written along with the parent.
     */
    public static class ListBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * Profile of the user attached to the detail; is_fans here is a String, unlike the int is_fans
     * in TalentData.ListBean, so the two cannot be compared the same way.
     */
    public static class UserInfoBean implements Serializable {
        private String user_id;
        private String nickname;
        private String avatar;
        private String title_rank;
        private String is_fans;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle_rank() {
            return title_rank;
        }

        public void setTitle_rank(String title_rank) {
            this.title_rank = title_rank;
        }

        public String getIs_fans() {
            return is_fans;
        }

        public void setIs_fans(String is_fans) {
            this.is_fans = is_fans;
        }
    }

    /**
     * Holds one liker's avatar; it is Serializable because it sits inside the serialized
     * user_like_list.
     */
    public static class UserLikeListBean implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
