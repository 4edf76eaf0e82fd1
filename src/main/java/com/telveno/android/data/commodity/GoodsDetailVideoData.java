/*
 * Holds one page of a paged video listing parsed from JSON: a total count, where the next page is,
 * a time value from the reply, and the videos on this page. Each video nests a small publisher
 * record, and every member is a plain setter or getter that stores and returns references
 * unchanged.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class GoodsDetailVideoData {

  /**
   * count, next_page and next_url are kept as received; nothing ties count to list.size() or
   * checks that next_page and next_url agree, and an absent int key reads 0.
   */
  private int count;
  private int next_page;
  private String next_url;
  /**
   * A raw int from the reply; no conversion to a date or duration happens here.
   */
  private int now_time;

  private List<VideoBean> list;

  public void setCount(int count) {
    this.count = count;
  }

  public void setNext_page(int next_page) {
    this.next_page = next_page;
  }

  public void setNext_url(String next_url) {
    this.next_url = next_url;
  }

  public void setNow_time(int now_time) {
    this.now_time = now_time;
  }

  public void setList(List<VideoBean> list) {
    this.list = list;
  }

  public int getCount() {
    return count;
  }

  public int getNext_page() {
    return next_page;
  }

  public String getNext_url() {
    return next_url;
  }

  public int getNow_time() {
    return now_time;
  }

  public List<VideoBean> getList() {
    return list;
  }

  public static class VideoBean {
    private String id;
    private String title;
    private String user_id;

    /**
     * Null when the reply has no publisher object, so getPubliser().getNickname() needs a null
     * check first.
     */
    private PubliserBean publiser;
    private String type_name;
    private String remark;
    private String update_time;
    private String thumb;
    private String suid;
    private String url;

    public void setId(String id) {
      this.id = id;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setUser_id(String user_id) {
      this.user_id = user_id;
    }

    public void setPubliser(PubliserBean publiser) {
      this.publiser = publiser;
    }

    public void setType_name(String type_name) {
      this.type_name = type_name;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setUpdate_time(String update_time) {
      this.update_time = update_time;
    }

    public void setThumb(String thumb) {
      this.thumb = thumb;
    }

    public void setSuid(String suid) {
      this.suid = suid;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public String getUser_id() {
      return user_id;
    }

    public PubliserBean getPubliser() {
      return publiser;
    }

    public String getType_name() {
      return type_name;
    }

    public String getRemark() {
      return remark;
    }

    public String getUpdate_time() {
      return update_time;
    }

    public String getThumb() {
      return thumb;
    }

    public String getSuid() {
      return suid;
    }

    public String getUrl() {
      return url;
    }

    /**
     * Carries its own user_id and url beside the video's fields of the same names; nothing checks
     * that the two user_id values match.
     */
    public static class PubliserBean {
      private String user_id;
      private String nickname;
      private String url;

      public void setUser_id(String user_id) {
        this.user_id = user_id;
      }

      public void setNickname(String nickname) {
        this.nickname = nickname;
      }

      public void setUrl(String url) {
        this.url = url;
      }

      public String getUser_id() {
        return user_id;
      }

      public String getNickname() {
        return nickname;
      }

      public String getUrl() {
        return url;
      }
    }
  }
}
