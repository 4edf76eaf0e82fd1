/*
 * Carries a list of hot search words, each a keyword paired with a uri. The list stays null until
 * setHot_search runs, so readers have to handle null as well as empty.
 */
package com.telveno.android.data.search;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotSearchData {
    private List<HotSearchWord> hot_search;

    public List<HotSearchWord> getHot_search() {
        return hot_search;
    }

    public void setHot_search(List<HotSearchWord> hot_search) {
        this.hot_search = hot_search;
    }

    /**
     * Declared static, so instances can be created without an enclosing HotSearchData object.
     */
    public static class HotSearchWord {
        private String keyword;
        private String uri;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

}
