/*
 * Holds one brand record as plain string fields, each with its own setter and getter; nothing is
 * checked or derived, and every field stays null until its setter is called.
 */
package com.telveno.android.data.commodity;

public class Brand {

    private String brand_name;
    private String brand_id;
    private String brand_logo;
    private String brand_thumb;
    /**
     * brand_first_name and brand_en_name are independent strings, and no getter builds one from
     * the other or from brand_name.
     */
    private String brand_first_name;
    private String brand_en_name;
    /**
     * name is a separate field from brand_name, so setting one leaves the other unchanged.
     */
    private String name;
    private String brand_desc;


    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public void setBrand_thumb(String brand_thumb) {
        this.brand_thumb = brand_thumb;
    }

    public void setBrand_first_name(String brand_first_name) {
        this.brand_first_name = brand_first_name;
    }

    public void setBrand_en_name(String brand_en_name) {
        this.brand_en_name = brand_en_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    /**
     * Getters return the stored value as it is, so a field that was never set comes back null.
     */
    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getBrand_thumb() {
        return brand_thumb;
    }

    public String getBrand_first_name() {
        return brand_first_name;
    }

    public String getBrand_en_name() {
        return brand_en_name;
    }

    public String getName() {
        return name;
    }

    public String getBrand_desc() {
        return brand_desc;
    }
}
