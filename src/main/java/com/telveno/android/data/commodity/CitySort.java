/*
 * Holds one region record like CityBean, but adds a checked flag and a natural order by pinyin, so
 * a List<CitySort> can be sorted with Collections.sort. The three-argument constructor fills only
 * firstletter, region_id and region_name, while the seven-argument one fills every string.
 * isChecked starts false and changes only through setIsChecked.
 */
package com.telveno.android.data.commodity;

public class CitySort implements Comparable<CitySort> {
    private String region_id;
    private String parent_id;
    private String region_name;
    private String region_type;
    private String agency_id;
    private String pinyin;
    private String firstletter;
    private boolean isChecked;

    //用于初始化首字母数据
    public CitySort(String firstletter, String region_id, String region_name) {
        this.firstletter = firstletter;
        this.region_id = region_id;
        this.region_name = region_name;
    }

    public CitySort(String region_id, String parent_id, String region_name,
                    String region_type, String agency_id, String pinyin,
                    String firstletter) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.agency_id = agency_id;
        this.pinyin = pinyin;
        this.firstletter = firstletter;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setRegion_type(String region_type) {
        this.region_type = region_type;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public String getRegion_id() {
        return this.region_id;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public String getRegion_name() {
        return this.region_name;
    }

    public String getRegion_type() {
        return this.region_type;
    }

    public String getAgency_id() {
        return this.agency_id;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public String getFirstletter() {
        return this.firstletter;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean check) {
        isChecked = check;
    }


    @Override
    public int compareTo(CitySort sort) {
        // Orders by String.compareTo on pinyin, which compares UTF-16 code units and is
        // case-sensitive: "beijing" against "shanghai" gives 'b' minus 's' = -17, so beijing comes
        // first, while "Shanghai" sorts before "beijing" because 'S' (83) is below 'b' (98). Both
        // objects need a non-null pinyin, or a NullPointerException is thrown, and the
        // three-argument constructor leaves pinyin null.
        return pinyin.compareTo(sort.getPinyin());
    }
}
