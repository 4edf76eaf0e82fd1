package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleImmigrationServiceData implements Serializable {
    private Ovscata ovscata;

    public Ovscata getOvscata() {
        return ovscata;
    }

    public void setOvscata(Ovscata ovscata) {
        this.ovscata = ovscata;
    }

    private List<Hot_project> hot_project;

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
    }

    public static class Hot_project implements Serializable {
    }

    public static class Project_cata implements Serializable {
        private String cata_name;

        public String getCata_name() {
            return cata_name;
        }

        public void setCata_name(String cata_name) {
            this.cata_name = cata_name;
        }
    }

    public static class Interaction_answer implements Serializable {
    }
}
