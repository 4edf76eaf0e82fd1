/*
 * Wraps a list of OverseaModuleServiceProjectData.Ovsproject_project items, so any change to that
 * nested type also changes what this class carries. The list is null until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleProjectCollectionData implements Serializable {
    private List<OverseaModuleServiceProjectData.Ovsproject_project> list;

    public List<OverseaModuleServiceProjectData.Ovsproject_project> getList() {
        return list;
    }

    public void setList(List<OverseaModuleServiceProjectData.Ovsproject_project> list) {
        this.list = list;
    }
}
