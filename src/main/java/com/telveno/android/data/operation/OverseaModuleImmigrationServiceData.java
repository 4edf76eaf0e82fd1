/*
 * Collects the data for one service category: an Ovscata header with name, image and introduction,
 * a flat list of hot projects, a list of named project groups, and question-and-answer pairs.
 * Project_cata reuses Hot_project for its entries, so the flat list and every group hold the same
 * element type, and code that shows a Hot_project works for both. Every nested type is
 * Serializable, so the outer object can be serialized as a whole, provided the assigned lists are
 * serializable implementations.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleImmigrationServiceData implements Serializable {
    /**
     * Null until set; unlike the other three fields it is a single object, not a list.
     */
    private Ovscata ovscata;

    public Ovscata getOvscata() {
        return ovscata;
    }

    public void setOvscata(Ovscata ovscata) {
        this.ovscata = ovscata;
    }

    private List<Hot_project> hot_project;

    /**
     * Returns the stored reference, so any caller that keeps it shares the same list object.
     */
    public List<Hot_project> getHot_project() {
        return hot_project;
    }

    public void setHot_project(List<Hot_project> hot_project) {
        this.hot_project = hot_project;
    }

    private List<Project_cata> project_cata;

    public List<Project_cata> getProject_cata() {
        return project_cata;
    }

    public void setProject_cata(List<Project_cata> project_cata) {
        this.project_cata = project_cata;
    }

    private List<Interaction_answer> interaction_answer;

    public List<Interaction_answer> getInteraction_answer() {
        return interaction_answer;
    }

    public void setInteraction_answer(List<Interaction_answer> interaction_answer) {
        this.interaction_answer = interaction_answer;
    }

    public static class Ovscata implements Serializable {
        private String cata_name;
        private String img;
        private String introduce;

        public String getCata_name() {
            return cata_name;
        }

        public void setCata_name(String cata_name) {
            this.cata_name = cata_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * Its id is an int that reads as 0 until set. Field for field it matches
     * OverseaModuleInformationDetailData.Project_info, but the two are separate types.
     */
    public static class Hot_project implements Serializable {
        private int id;
        private String project_title;
        private String project_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProject_title() {
            return project_title;
        }

        public void setProject_title(String project_title) {
            this.project_title = project_title;
        }

        public String getProject_img() {
            return project_img;
        }

        public void setProject_img(String project_img) {
            this.project_img = project_img;
        }
    }

    public static class Project_cata implements Serializable {
        private String cata_name;

        public String getCata_name() {
            return cata_name;
        }

        public void setCata_name(String cata_name) {
            this.cata_name = cata_name;
        }

        /**
         * Changing Hot_project's fields also changes what every group's project_list carries,
         * since both lists share that type.
         */
        private List<Hot_project> project_list;

        public List<Hot_project> getProject_list() {
            return project_list;
        }

        public void setProject_list(List<Hot_project> project_list) {
            this.project_list = project_list;
        }
    }

    /**
     * A separate type from the same-named class in OverseaModuleCountryDetailData, so an answer
     * list from one cannot be assigned to the other without copying.
     */
    public static class Interaction_answer implements Serializable {
        private int question_id;
        private String question;
        private String reply_cont;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getReply_cont() {
            return reply_cont;
        }

        public void setReply_cont(String reply_cont) {
            this.reply_cont = reply_cont;
        }
    }
}
