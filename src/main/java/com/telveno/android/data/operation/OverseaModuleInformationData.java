package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleInformationData implements Serializable {
    private List<Ovsadvice_advice> ovsadvice_advice;

    public List<Ovsadvice_advice> getOvsadvice_advice() {
        return ovsadvice_advice;
    }

    public void setOvsadvice_advice(List<Ovsadvice_advice> ovsadvice_advice) {
        this.ovsadvice_advice = ovsadvice_advice;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class Ovsadvice_advice implements Serializable {
    }
}
