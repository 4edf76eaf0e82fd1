package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleServiceProjectDetaiData implements Serializable {
    private Project_info project_info;

    public Project_info getProject_info() {
        return project_info;
    }

    public void setProject_info(Project_info project_info) {
        this.project_info = project_info;
    }

    private List<Project_attr> project_attr;

    public List<Project_attr> getProject_attr() {
        return project_attr;
    }

    public void setProject_attr(List<Project_attr> project_attr) {
        this.project_attr = project_attr;
    }

    private List<Project_images> project_images;

    public List<Project_images> getProject_images() {
        return project_images;
    }

    public void setProject_images(List<Project_images> project_images) {
        this.project_images = project_images;
    }

    private List<Project_content> project_content;

    public List<Project_content> getProject_content() {
        return project_content;
    }

    public void setProject_content(List<Project_content> project_content) {
        this.project_content = project_content;
    }

    private List<Hot_project> hot_project;

    public List<Hot_project> getHot_project() {
        return hot_project;
    }

    public void setHot_project(List<Hot_project> hot_project) {
        this.hot_project = hot_project;
    }

    private List<Project_advice> project_advice;

    public List<Project_advice> getProject_advice() {
        return project_advice;
    }

    public void setProject_advice(List<Project_advice> project_advice) {
        this.project_advice = project_advice;
    }

    private Bespeak_info bespeak_info;

    public Bespeak_info getBespeak_info() {
        return bespeak_info;
    }

    public void setBespeak_info(Bespeak_info bespeak_info) {
        this.bespeak_info = bespeak_info;
    }

    private Project_advantage project_advantage;

    public Project_advantage getProject_advantage() {
        return project_advantage;
    }

    public void setProject_advantage(Project_advantage project_advantage) {
        this.project_advantage = project_advantage;
    }

    private Share_info share_info;

    public Share_info getShare_info() {
        return share_info;
    }

    public void setShare_info(Share_info share_info) {
        this.share_info = share_info;
    }

    private String project_introduce_url;
    private String appoint_url;

    public String getProject_introduce_url() {
        return project_introduce_url;
    }

    public void setProject_introduce_url(String project_introduce_url) {
        this.project_introduce_url = project_introduce_url;
    }

    public String getAppoint_url() {
        return appoint_url;
    }

    public void setAppoint_url(String appoint_url) {
        this.appoint_url = appoint_url;
    }

    private int is_collect;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public static class Project_info implements Serializable {
        private int is_fund;

        public int getIs_fund() {
            return is_fund;
        }

        public void setIs_fund(int is_fund) {
            this.is_fund = is_fund;
        }

        private String agreement_name;
        private String agreement_content;
        private String agreement_notice;

        public String getAgreement_name() {
            return agreement_name;
        }

        public void setAgreement_name(String agreement_name) {
            this.agreement_name = agreement_name;
        }

        public String getAgreement_content() {
            return agreement_content;
        }

        public void setAgreement_content(String agreement_content) {
            this.agreement_content = agreement_content;
        }

        public String getAgreement_notice() {
            return agreement_notice;
        }

        public void setAgreement_notice(String agreement_notice) {
            this.agreement_notice = agreement_notice;
        }
    }

    public static class Project_attr implements Serializable {
    }

    public static class Project_images implements Serializable {
    }

    public static class Project_content implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Hot_project implements Serializable {
    }

    public static class Project_advice implements Serializable {
    }

    public static class Bespeak_info implements Serializable {
    }

    public static class Project_advantage implements Serializable {
    }

    public static class Share_info implements Serializable {
        private String share_title;
        private String share_content;
        private String share_images;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_images() {
            return share_images;
        }

        public void setShare_images(String share_images) {
            this.share_images = share_images;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
