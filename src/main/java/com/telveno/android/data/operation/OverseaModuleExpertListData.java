/*
 * Holds one page of expert summaries together with a next_page string. Each ExpertList entry
 * carries the id, name, image and introduction also found in
 * OverseaModuleExpertDetailData.Expert_info, but as a separate type, so moving an entry between
 * them means copying fields by hand. The list must be a serializable implementation for the outer
 * object to serialize.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleExpertListData implements Serializable {
    private List<ExpertList> list;

    public List<ExpertList> getList() {
        return list;
    }

    /**
     * Stores the given reference, or null, without copying it.
     */
    public void setList(List<ExpertList> list) {
        this.list = list;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class ExpertList implements Serializable {
        private int id;
        private String expert_name;
        private String expert_img;
        private String introduce;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        public String getExpert_img() {
            return expert_img;
        }

        public void setExpert_img(String expert_img) {
            this.expert_img = expert_img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
