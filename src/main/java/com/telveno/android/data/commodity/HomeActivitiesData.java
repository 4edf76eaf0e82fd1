/*
 * Holds a JSON reply made of a list of slide entries and one block with a title pair, a link, an
 * int type and a single ad record. The ad record keeps several int time values beside its text
 * fields. Like the slides, it only stores what the parser or a caller sets, and each getter
 * returns the stored reference.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class HomeActivitiesData {

  private List<SlideListBean> slide_list;

  /**
   * A single object, not a list like slide_list; null when the reply lacks it.
   */
  private LuxListBean lux_list;

  public LuxListBean getLux_list() {
    return lux_list;
  }

  public void setLux_list(LuxListBean lux_list) {
    this.lux_list = lux_list;
  }

  public List<SlideListBean> getSlide_list() {
    return slide_list;
  }

  public void setSlide_list(List<SlideListBean> slide_list) {
    this.slide_list = slide_list;
  }

  public static class SlideListBean {
    private String slide_url;
    private String slide_title;
    private String slide_thumb;
    private String silde_original;
    /**
     * Sort position kept as a String, so ordering slides by it needs parsing: as text "10" sorts
     * before "9". Nothing here sorts slide_list.
     */
    private String sort;

    public String getSilde_original() {
      return silde_original;
    }


    public void setSilde_original(String silde_original) {
      this.silde_original = silde_original;
    }

    public String getSlide_thumb() {
      return slide_thumb;
    }

    public void setSlide_thumb(String slide_thumb) {
      this.slide_thumb = slide_thumb;
    }

    public String getSlide_title() {
      return slide_title;
    }

    public void setSlide_title(String slide_title) {
      this.slide_title = slide_title;
    }

    public String getSlide_url() {
      return slide_url;
    }

    public void setSlide_url(String slide_url) {
      this.slide_url = slide_url;
    }

    public String getSort() {
      return sort;
    }

    public void setSort(String sort) {
      this.sort = sort;
    }
  }

  public static class LuxListBean {
    private String more_url;
    private String title;
    private String title_en;
    /**
     * An int, so an absent key reads 0.
     */
    private int type;

    /**
     * Despite its name this field holds one ListBean, not a collection.
     */
    private ListBean list;

    public ListBean getList() {
      return list;
    }

    public void setList(ListBean list) {
      this.list = list;
    }

    public String getMore_url() {
      return more_url;
    }

    public void setMore_url(String more_url) {
      this.more_url = more_url;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getTitle_en() {
      return title_en;
    }

    public void setTitle_en(String title_en) {
      this.title_en = title_en;
    }

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }

    public static class ListBean {
      private String ad_code;
      private String ad_link;
      private String ad_name;
      private String ad_subtitle;
      private String ad_title;
      /**
       * end_time, start_time, next_start_time and now_time are raw ints with no unit or ordering
       * check; start_time 100 with end_time 50 is stored as given, and any countdown such as
       * end_time - now_time is left to the caller.
       */
      private int end_time;
      /**
       * Text like sort in SlideListBean, so the same parsing applies before ordering by it.
       */
      private String sort_order;
      private int start_time;
      private int next_start_time;
      private int now_time;

      public String getAd_code() {
        return ad_code;
      }

      public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
      }

      public String getAd_link() {
        return ad_link;
      }

      public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
      }

      public String getAd_name() {
        return ad_name;
      }

      public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
      }

      public String getAd_subtitle() {
        return ad_subtitle;
      }

      public void setAd_subtitle(String ad_subtitle) {
        this.ad_subtitle = ad_subtitle;
      }

      public String getAd_title() {
        return ad_title;
      }

      public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
      }

      public int getEnd_time() {
        return end_time;
      }

      public void setEnd_time(int end_time) {
        this.end_time = end_time;
      }

      public int getNext_start_time() {
        return next_start_time;
      }

      public void setNext_start_time(int next_start_time) {
        this.next_start_time = next_start_time;
      }

      public int getNow_time() {
        return now_time;
      }

      public void setNow_time(int now_time) {
        this.now_time = now_time;
      }

      public String getSort_order() {
        return sort_order;
      }

      public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
      }

      public int getStart_time() {
        return start_time;
      }

      public void setStart_time(int start_time) {
        this.start_time = start_time;
      }
    }
  }
}
