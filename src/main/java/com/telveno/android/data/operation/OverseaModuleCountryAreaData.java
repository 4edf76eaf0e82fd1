package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleCountryAreaData implements Serializable {
    private List<Ovsproject_country> ovsproject_country;

    public List<Ovsproject_country> getOvsproject_country() {
        return ovsproject_country;
    }

    public void setOvsproject_country(List<Ovsproject_country> ovsproject_country) {
        this.ovsproject_country = ovsproject_country;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class Ovsproject_country implements Serializable {
    }
}
