/*
 * Collects a luckly_day string, one Lux_list block and a list of Slide_list entries. Lux_list
 * carries two title strings, an int type, a more_url and a single nested List entry whose ad
 * fields sit beside four int time values. Every accessor stores or returns its value as given,
 * with no parsing, copying or checks. Unset objects and strings read as null, and unset ints read
 * as 0. Only the outer class implements Serializable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class GetWebViewUrlData implements Serializable {

    /**
     * luckly_day is a String, stored and returned without parsing.
     */
    private String luckly_day;

    /**
     * lux_list is one object, not a collection, and it is null until setLux_list is called.
     */
    private Lux_list lux_list;

    // java.util.List is written out because Lux_list declares its own nested List class
    private java.util.List<Slide_list> slide_list;

    public void setLuckly_day(String luckly_day) {
        this.luckly_day = luckly_day;
    }

    public void setLux_list(Lux_list lux_list) {
        this.lux_list = lux_list;
    }

    public void setSlide_list(java.util.List<Slide_list> slide_list) {
        this.slide_list = slide_list;
    }

    public String getLuckly_day() {
        return luckly_day;
    }

    public Lux_list getLux_list() {
        return lux_list;
    }

    public java.util.List<Slide_list> getSlide_list() {
        return slide_list;
    }

    /**
     * Static nested class, so it can be created without an outer GetWebViewUrlData instance. Its
     * fields are stored and returned as given.
     */
    public static class Lux_list {
        private String title;
        private String title_en;
        /**
         * type is an int and reads 0 when never set. Nothing here limits which values are allowed.
         */
        private int type;
        private String more_url;

        /**
         * Holds a single Lux_list.List entry rather than a collection, so getList returns one
         * object with its own ad and time fields, or null if never set.
         */
        private List list;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public void setList(List list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public int getType() {
            return type;
        }

        public String getMore_url() {
            return more_url;
        }

        public List getList() {
            return list;
        }

        /**
         * Static nested class named List. Any java.util.List added inside Lux_list must be written
         * with its package name to avoid clashing with it.
         */
        public static class List {
            private String ad_name;
            private String ad_title;
            private String ad_subtitle;
            private String ad_link;
            private String ad_code;
            /**
             * sort_order is text, so ordering entries by it compares strings unless they are
             * parsed first.
             */
            private String sort_order;
            /**
             * The four time values are ints. Each reads 0 until set, and none can hold a value
             * above 2147483647, so a wider source number would have to be narrowed before it
             * reaches the setter.
             */
            private int now_time;
            private int start_time;
            private int end_time;
            private int next_start_time;

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public void setAd_subtitle(String ad_subtitle) {
                this.ad_subtitle = ad_subtitle;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public void setNow_time(int now_time) {
                this.now_time = now_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setNext_start_time(int next_start_time) {
                this.next_start_time = next_start_time;
            }

            public String getAd_name() {
                return ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public String getAd_subtitle() {
                return ad_subtitle;
            }

            public String getAd_link() {
                return ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public String getSort_order() {
                return sort_order;
            }

            public int getNow_time() {
                return now_time;
            }

            public int getStart_time() {
                return start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public int getNext_start_time() {
                return next_start_time;
            }
        }
    }

    /**
     * Static nested slide entry with five String fields, each stored and returned as given.
     */
    public static class Slide_list {
        private String slide_title;
        private String slide_thumb;
        private String silde_original;
        private String slide_url;
        /**
         * sort is a String: as text "10" orders before "9", so numeric ordering needs parsing by
         * the caller.
         */
        private String sort;

        public void setSlide_title(String slide_title) {
            this.slide_title = slide_title;
        }

        public void setSlide_thumb(String slide_thumb) {
            this.slide_thumb = slide_thumb;
        }

        public void setSilde_original(String silde_original) {
            this.silde_original = silde_original;
        }

        public void setSlide_url(String slide_url) {
            this.slide_url = slide_url;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSlide_title() {
            return slide_title;
        }

        public String getSlide_thumb() {
            return slide_thumb;
        }

        public String getSilde_original() {
            return silde_original;
        }

        public String getSlide_url() {
            return slide_url;
        }

        public String getSort() {
            return sort;
        }
    }
}
