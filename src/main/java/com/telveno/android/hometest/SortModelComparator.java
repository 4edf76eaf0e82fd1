/*
 * Compares two SortModel entries by index letter, then by pinyin. A null letter counts as "#" and
 * a null pinyin as empty, so neither null breaks the comparison.
 */
package com.telveno.android.hometest;

import java.util.Comparator;

/**
 * 按索引字母排序, "#" 排在最后; 同一字母内按拼音排序.
 */
public class SortModelComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String l2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        String p1 = o1.pinyin == null ? "" : o1.pinyin;
        String p2 = o2.pinyin == null ? "" : o2.pinyin;
        // String.compareTo is case-sensitive by character code, so "Zhang" sorts before "zhao"
        // because 'Z' (90) is below 'z' (122).
        return p1.compareTo(p2);
    }
}
