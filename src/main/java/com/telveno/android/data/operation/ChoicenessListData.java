/*
 * Represents one page of featured items: next_page plus a list of ListEntity, each pairing a type
 * string with an untyped info value.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 精选列表, info 按 type 再解析
 */
public class ChoicenessListData implements Serializable {
    private String next_page;
    private List<ListEntity> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements Serializable {
        private String type;
        /**
         * info is declared Object, so getInfo returns exactly what setInfo stored and callers must
         * check its runtime class before casting; Java serialization of an entry succeeds only if
         * that stored object is itself serializable.
         */
        private Object info;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getInfo() {
            return info;
        }

        public void setInfo(Object info) {
            this.info = info;
        }
    }
}
