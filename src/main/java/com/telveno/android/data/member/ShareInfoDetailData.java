/*
 * Models one page of a share list: the count, next_url and next_page paging fields, two totals,
 * and a list of ShareList entries that each hold an activity id, a title and an image URL. The
 * class and its nested type are both Serializable. A whole page with its entries can therefore go
 * through Java serialization, as long as the list implementation placed in it is serializable too.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

public class ShareInfoDetailData implements Serializable {

    private String count;
    private String next_url;
    private String next_page;
    /**
     * amount_total is a String while not_amount_total is an int, so code that combines them must
     * parse the first. The int reads 0 when it was never set.
     */
    private String amount_total;
    private int not_amount_total;
    private List<ShareList> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNext_url() {
        return next_url;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getAmount_total() {
        return amount_total;
    }

    public void setAmount_total(String amount_total) {
        this.amount_total = amount_total;
    }

    public int getNot_amount_total() {
        return not_amount_total;
    }

    public void setNot_amount_total(int not_amount_total) {
        this.not_amount_total = not_amount_total;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it show up in this
     * object; it is null until setList runs.
     */
    public List<ShareList> getList() {
        return list;
    }

    public void setList(List<ShareList> list) {
        this.list = list;
    }


    public static class ShareList implements Serializable {
        private String activity_id;
        private String act_title;
        private String img_url;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getAct_title() {
            return act_title;
        }

        public void setAct_title(String act_title) {
            this.act_title = act_title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }


}
