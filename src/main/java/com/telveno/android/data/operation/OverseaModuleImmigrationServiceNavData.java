/*
 * Holds a title that is set once through the constructor, since no setter exists, and a selected
 * flag that starts false and is changed through setSelect.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 移民服务页面的导航项
 */
public class OverseaModuleImmigrationServiceNavData implements Serializable {
    private String title;
    private boolean select;

    public OverseaModuleImmigrationServiceNavData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
