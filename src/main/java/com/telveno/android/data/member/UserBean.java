/*
 * Holds a member's profile and account-centre data: identity and display fields, contact numbers,
 * rank fields, spending and points, string lists for order and asset entries, entry labels, and
 * count strings for collections and follows. Every field is reached through a plain getter and
 * setter, with no checks and no derived values. The class is Serializable, so the whole profile
 * can go through Java serialization.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Any added or
 * removed member makes profiles serialized before the change unreadable.
 */
public class UserBean implements Serializable {
    /**
     * points, spent_money and the count fields are Strings, so any arithmetic or comparison on
     * them needs parsing by the caller. The caller must also handle null for values that were
     * never set.
     */
    private String points;// 五霖币
    private String avatar;// 头像


    private String username;// 用户名
    private String invite_frient;
    private String mobile_phone;
    private String vip_service_phone;
    private String vip_service_wx;
    private String service_phone;
    private String more;
    private String spent_money;
    /**
     * rank_name, rank_id, new_rankid and rank_level are stored separately and never cross-checked,
     * so nothing here keeps them consistent with each other.
     */
    private String rank_name;
    private String rank_id;
    private String new_rankid;


    /**
     * my_order, my_asset and my_asset_str are separate lists, and nothing enforces any relation
     * between their sizes. The getters hand out the stored references, so edits made through them
     * change this bean.
     */
    private List<String> my_order;
    private List<String> my_asset;
    private List<String> my_asset_str;
    private String my_collect; // 我的收藏
    private String my_follows; // 我的关注
    private String my_booking; // 我的预定


    private String id;
    private String nickname;//昵称
    private String rank_level;
    /**
     * An int, so it reads 0 until set; under the field comment's meaning, an unset value looks the
     * same as "not applied".
     */
    private int is_apply_uubee; //1.已申请过wuubee;   0.没有



    private String collect_store_total;//收藏实体店铺总数
    private String collect_brand_total;//收藏品牌数量
    private String collect_flagship_total;//收藏旗舰店数量
    /**
     * Stored as given, not computed: setting the three counts does not update this field, and the
     * bean never checks it against their sum. Whoever supplies the data must keep it consistent.
     */
    private String collect_total;//收藏实体店铺总数+收藏品牌数量+收藏旗舰店数量
    private String follow_users_total;//关注用户数




    public List<String> getMy_asset_str() {
        return my_asset_str;
    }

    public void setMy_asset_str(List<String> my_asset_str) {
        this.my_asset_str = my_asset_str;
    }

    public String getVip_service_wx() {
        return vip_service_wx;
    }

    public void setVip_service_wx(String vip_service_wx) {
        this.vip_service_wx = vip_service_wx;
    }

    public String getVip_service_phone() {
        return vip_service_phone;
    }

    public void setVip_service_phone(String vip_service_phone) {
        this.vip_service_phone = vip_service_phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSpent_money() {
        return spent_money;
    }

    public void setSpent_money(String spent_money) {
        this.spent_money = spent_money;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRank_id() {
        return rank_id;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public String getNew_rankid() {
        return new_rankid;
    }

    public void setNew_rankid(String new_rankid) {
        this.new_rankid = new_rankid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getRank_level() {
        return rank_level;
    }

    public void setRank_level(String rank_level) {
        this.rank_level = rank_level;
    }

    public List<String> getMy_order() {
        return my_order;
    }

    public void setMy_order(List<String> my_order) {
        this.my_order = my_order;
    }

    public List<String> getMy_asset() {
        return my_asset;
    }

    public void setMy_asset(List<String> my_asset) {
        this.my_asset = my_asset;
    }

    public String getInvite_frient() {
        return invite_frient;
    }

    public void setInvite_frient(String invite_frient) {
        this.invite_frient = invite_frient;
    }

    public String getMy_collect() {
        return my_collect;
    }

    public void setMy_collect(String my_collect) {
        this.my_collect = my_collect;
    }

    public String getMy_follows() {
        return my_follows;
    }

    public void setMy_follows(String my_follows) {
        this.my_follows = my_follows;
    }

    public String getMy_booking() {
        return my_booking;
    }

    public void setMy_booking(String my_booking) {
        this.my_booking = my_booking;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    /**
     * The accessor pair is named service_Phone while the field is service_phone. JavaBeans
     * introspection therefore reports the property as service_Phone, which matters to any code
     * that looks properties up by name.
     */
    public String getService_Phone() {
        return service_phone;
    }

    public void setService_Phone(String service_Phone) {
        this.service_phone = service_Phone;
    }

    public int getIs_apply_uubee() {
        return is_apply_uubee;
    }

    public void setIs_apply_uubee(int is_apply_uubee) {
        this.is_apply_uubee = is_apply_uubee;
    }

    public String getCollect_store_total() {
        return collect_store_total;
    }

    public void setCollect_store_total(String collect_store_total) {
        this.collect_store_total = collect_store_total;
    }

    public String getCollect_brand_total() {
        return collect_brand_total;
    }

    public void setCollect_brand_total(String collect_brand_total) {
        this.collect_brand_total = collect_brand_total;
    }

    public String getCollect_flagship_total() {
        return collect_flagship_total;
    }

    public void setCollect_flagship_total(String collect_flagship_total) {
        this.collect_flagship_total = collect_flagship_total;
    }

    public String getCollect_total() {
        return collect_total;
    }

    public void setCollect_total(String collect_total) {
        this.collect_total = collect_total;
    }

    public String getFollow_users_total() {
        return follow_users_total;
    }

    public void setFollow_users_total(String follow_users_total) {
        this.follow_users_total = follow_users_total;
    }
}
