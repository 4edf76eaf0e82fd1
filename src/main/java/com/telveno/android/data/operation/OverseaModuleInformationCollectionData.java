/*
 * Wraps a list whose elements are OverseaModuleInformationData.Ovsadvice_advice, so changes to
 * that nested class change these entries too. Unlike that class, it carries no next_page.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleInformationCollectionData implements Serializable {
    private List<OverseaModuleInformationData.Ovsadvice_advice> list;

    public List<OverseaModuleInformationData.Ovsadvice_advice> getList() {
        return list;
    }

    public void setList(List<OverseaModuleInformationData.Ovsadvice_advice> list) {
        this.list = list;
    }
}
