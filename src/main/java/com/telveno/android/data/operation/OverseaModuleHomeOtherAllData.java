package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleHomeOtherAllData implements Serializable {
    private List<Advice_article> advice_article;

    public List<Advice_article> getAdvice_article() {
        return advice_article;
    }

    public void setAdvice_article(List<Advice_article> advice_article) {
        this.advice_article = advice_article;
    }

    private List<Hot_country> hot_country;

    public List<Hot_country> getHot_country() {
        return hot_country;
    }

    public void setHot_country(List<Hot_country> hot_country) {
        this.hot_country = hot_country;
    }

    private List<Overseas_cata> overseas_cata;

    public List<Overseas_cata> getOverseas_cata() {
        return overseas_cata;
    }

    public void setOverseas_cata(List<Overseas_cata> overseas_cata) {
        this.overseas_cata = overseas_cata;
    }

    private List<Success_case> success_case;

    public List<Success_case> getSuccess_case() {
        return success_case;
    }

    public void setSuccess_case(List<Success_case> success_case) {
        this.success_case = success_case;
    }

    public static class Advice_article implements Serializable {
    }

    public static class Hot_country implements Serializable {
    }

    public static class Overseas_cata implements Serializable {
    }

    public static class Success_case implements Serializable {
    }
}
