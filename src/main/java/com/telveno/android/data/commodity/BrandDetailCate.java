/*
 * Holds one top-level category of a brand or store detail page, together with its second-level
 * categories. The class is Serializable, so every element of childrenList has to be Serializable
 * too, or writing a category out fails.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌/旗舰店详情的一级分类(all_cate), 附二级分类
 */
public class BrandDetailCate implements Serializable {
    /**
     * The category id is an int, while the child ids are strings.
     */
    private int pid;
    private String pname;
    /**
     * Holds Children entries, which are Serializable; the list is null until setChildrenList is
     * called.
     */
    private List<Children> childrenList;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public List<Children> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<Children> childrenList) {
        this.childrenList = childrenList;
    }

    /**
     * 二级分类
     */
    public static class Children implements Serializable {
        private String children_id;
        private String children_name;
        /**
         * Defaults to false. It is changed only through setIsChecked and is read back through
         * isChecked.
         */
        private boolean isChecked;

        public String getChildren_id() {
            return children_id;
        }

        public void setChildren_id(String children_id) {
            this.children_id = children_id;
        }

        public String getChildren_name() {
            return children_name;
        }

        public void setChildren_name(String children_name) {
            this.children_name = children_name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

    }

}
