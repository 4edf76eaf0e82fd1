/*
 * Holds one page of identity records together with a next_page string. Each ListBean keeps id,
 * real_name, card_number, hide_card_number, front_image and opposite_image, all as plain strings.
 * Both levels are Serializable, so a whole page can be passed on as one object.
 */
package com.telveno.android.data.trade;

import java.io.Serializable;
import java.util.List;

public class RealNameAuthenticationData implements Serializable {
    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Null until setList runs, so callers see an empty page and a missing list differently: an
     * empty list in one case, null in the other.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String real_name;
        private String card_number;
        /**
         * Stored exactly as given. Nothing here derives it from card_number, so the two values can
         * disagree if they are set separately.
         */
        private String hide_card_number;
        private String front_image;
        private String opposite_image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getHide_card_number() {
            return hide_card_number;
        }

        public void setHide_card_number(String hide_card_number) {
            this.hide_card_number = hide_card_number;
        }

        public String getFront_image() {
            return front_image;
        }

        public void setFront_image(String front_image) {
            this.front_image = front_image;
        }

        public String getOpposite_image() {
            return opposite_image;
        }

        public void setOpposite_image(String opposite_image) {
            this.opposite_image = opposite_image;
        }
    }
}
