/*
 * Wraps a list of buttons, each carrying a category id, a title and an icon, all as strings. The
 * outer class and Button_list are both Serializable, so the assigned list must also be a
 * serializable implementation.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleHomeTopNavData implements Serializable {
    private List<Button_list> button_list;

    public List<Button_list> getButton_list() {
        return button_list;
    }

    public void setButton_list(List<Button_list> button_list) {
        this.button_list = button_list;
    }

    public static class Button_list implements Serializable {
        /**
         * cata_id is a String here, while the project categories in OverseaModuleCountryDetailData
         * use an int cata_id.
         */
        private String cata_id;
        private String title_cn;
        private String icon;

        public String getCata_id() {
            return cata_id;
        }

        public void setCata_id(String cata_id) {
            this.cata_id = cata_id;
        }

        public String getTitle_cn() {
            return title_cn;
        }

        public void setTitle_cn(String title_cn) {
            this.title_cn = title_cn;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
