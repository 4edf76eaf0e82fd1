/*
 * Pairs one expert's profile, made up of id, name, image and introduction, with the two service
 * contact strings in Online_info. The two parts are separate objects set independently, so either
 * can be null while the other is present. Both nested types implement Serializable, so the outer
 * object can be serialized as a whole.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseaModuleExpertDetailData implements Serializable {
    private Expert_info expert_info;

    public Expert_info getExpert_info() {
        return expert_info;
    }

    public void setExpert_info(Expert_info expert_info) {
        this.expert_info = expert_info;
    }

    private Online_info online_info;

    public Online_info getOnline_info() {
        return online_info;
    }

    public void setOnline_info(Online_info online_info) {
        this.online_info = online_info;
    }

    public static class Expert_info implements Serializable {
        private String expert_name;

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        /**
         * Defaults to 0 until set, and 0 is indistinguishable from a real id of 0.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String expert_img;
        private String introduce;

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

    /**
     * Holds its two contact strings as plain text with no format check; any value given to the
     * setters is stored unchanged.
     */
    public static class Online_info implements Serializable {
        private String service_wx;
        private String service_phone;

        public String getService_wx() {
            return service_wx;
        }

        public void setService_wx(String service_wx) {
            this.service_wx = service_wx;
        }

        public String getService_phone() {
            return service_phone;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }
    }
}
