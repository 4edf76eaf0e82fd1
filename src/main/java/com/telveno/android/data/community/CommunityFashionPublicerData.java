/*
 * Holds a user record in three nested layers. The outer object carries one user-info object, which
 * in turn carries one profile object. Each layer only stores fields behind matching get and set
 * methods, with no checks or derived values. All three classes implement Serializable, so an
 * instance can be written whole through Java object serialization. That holds only while every
 * field type is serializable too. None of them declares serialVersionUID, so the JVM computes one
 * from the class shape, and adding, removing or retyping any field changes it.
 */
package com.telveno.android.data.community;

import java.io.Serializable;

/**
 * The setter and getter pass the same reference through without copying, so changes made through
 * getUser_info()'s result are seen by every holder of this instance.
 */
public class CommunityFashionPublicerData implements Serializable{


    /**
     * Stays null until setUser_info is called, so a chain such as getUser_info().getNickname()
     * needs a null check first.
     */
    private UserInfoBean user_info;

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Being static, it carries no hidden reference to an outer object and can be built and
     * serialized on its own. It must keep implementing Serializable, or writing the outer object
     * throws NotSerializableException.
     */
    public static class UserInfoBean implements Serializable{
        private String avatar;
        /**
         * This is the only numeric field at this level: as an int it reads 0 when never set, while
         * each String field here reads null in the same case.
         */
        private int is_apply;
        private String mobile_phone;
        private String nickname;
        private String rank_id;
        private String sex;
        /**
         * This is the third layer of the graph. It is null until setSocialer is given an object,
         * and getSocialer hands back that same object.
         */
        private SocialerBean socialer;
        private String user_id;
        private String username;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIs_apply(int is_apply) {
            this.is_apply = is_apply;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSocialer(SocialerBean socialer) {
            this.socialer = socialer;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_apply() {
            return is_apply;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRank_id() {
            return rank_id;
        }

        public String getSex() {
            return sex;
        }

        public SocialerBean getSocialer() {
            return socialer;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Every field here is a String, including the ones that look like counts, flags and times.
         * Callers that compute with them must parse the text and handle null or non-numeric values
         * themselves.
         */
        public static class SocialerBean implements Serializable{
            private String article_collected;
            private String article_liked;
            private String created;
            private String face_img;
            private String id;
            private String is_publish;
            private String liked;
            private String real_name;
            private String remark;
            private String status;
            private String suid;
            private String thirdpart_id;
            private String update_time;
            private String user_describe;

            /**
             * Reads a field declared further down. Java lets a method body use a field declared
             * later in the class, so reordering these lines does not change behaviour.
             */
            public String getIdentity_card() {
                return identity_card;
            }

            public void setIdentity_card(String identity_card) {
                this.identity_card = identity_card;
            }

            /**
             * Although it sits among the accessors, it is a member like the fields above and is
             * serialized the same way.
             */
            private String identity_card;
            private String title_rank;

            public String getTitle_rank() {
                return title_rank;
            }

            public void setTitle_rank(String title_rank) {
                this.title_rank = title_rank;
            }

            public void setArticle_collected(String article_collected) {
                this.article_collected = article_collected;
            }

            public void setArticle_liked(String article_liked) {
                this.article_liked = article_liked;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setFace_img(String face_img) {
                this.face_img = face_img;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_publish(String is_publish) {
                this.is_publish = is_publish;
            }

            public void setLiked(String liked) {
                this.liked = liked;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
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

            public void setThirdpart_id(String thirdpart_id) {
                this.thirdpart_id = thirdpart_id;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUser_describe(String user_describe) {
                this.user_describe = user_describe;
            }

            public String getArticle_collected() {
                return article_collected;
            }

            public String getArticle_liked() {
                return article_liked;
            }

            public String getCreated() {
                return created;
            }

            public String getFace_img() {
                return face_img;
            }

            public String getId() {
                return id;
            }

            public String getIs_publish() {
                return is_publish;
            }

            public String getLiked() {
                return liked;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public String getSuid() {
                return suid;
            }

            public String getThirdpart_id() {
                return thirdpart_id;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUser_describe() {
                return user_describe;
            }
        }
    }
}
