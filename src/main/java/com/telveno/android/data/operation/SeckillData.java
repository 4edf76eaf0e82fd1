/*
 * Holds one record as plain String properties, each with a public getter and setter that read or
 * write the field directly, with no validation or conversion. Because every value is kept as text,
 * including the price, count and time fields, any caller that compares, sums or formats them must
 * parse the strings itself and handle null or non-numeric content. The class implements
 * Serializable without declaring a serialVersionUID, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field therefore changes that value and makes earlier
 * serialized forms unreadable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * Every field starts as null and stays null until its setter is called, so any getter may return
 * null for a property that was never supplied.
 */
public class SeckillData implements Serializable {
    private String id;
    private String promote_type_id;
    private String product_id;
    private String number;
    /**
     * Kept as text alongside product_price. The class does not compare or relate the two, so any
     * difference shown to users has to be computed by the caller.
     */
    private String seckill_price;
    /**
     * start_time and end_time are plain strings with no format enforced here, so ordering them, or
     * checking whether the current moment falls between them, depends on the caller knowing their
     * format.
     */
    private String start_time;
    private String end_time;
    private String click_num;
    private String status;
    private String add_time;
    private String edit_time;
    private String promote_name;
    private String title;
    private String type_name;
    private String icon;
    private String store_off_id;
    private String seller_id;
    private String sku_title;
    private String thumb;
    private String product_price;
    private String brand_name;

    /**
     * Setters assign the passed reference as is and accept null or an empty string; the same
     * pattern holds for every setter below.
     */
    public void setId(String id){
       this.id=id;
       }
    public String getId(){
       return this.id;
       }
    public void setPromote_type_id(String promote_type_id){
       this.promote_type_id=promote_type_id;
       }
    public String getPromote_type_id(){
       return this.promote_type_id;
       }
    public void setProduct_id(String product_id){
       this.product_id=product_id;
       }
    public String getProduct_id(){
       return this.product_id;
       }
    public void setNumber(String number){
       this.number=number;
       }
    public String getNumber(){
       return this.number;
       }
    public void setSeckill_price(String seckill_price){
       this.seckill_price=seckill_price;
       }
    public String getSeckill_price(){
       return this.seckill_price;
       }
    public void setStart_time(String start_time){
       this.start_time=start_time;
       }
    public String getStart_time(){
       return this.start_time;
       }
    public void setEnd_time(String end_time){
       this.end_time=end_time;
       }
    public String getEnd_time(){
       return this.end_time;
       }
    public void setClick_num(String click_num){
       this.click_num=click_num;
       }
    public String getClick_num(){
       return this.click_num;
       }
    public void setStatus(String status){
       this.status=status;
       }
    public String getStatus(){
       return this.status;
       }
    public void setAdd_time(String add_time){
       this.add_time=add_time;
       }
    public String getAdd_time(){
       return this.add_time;
       }
    public void setEdit_time(String edit_time){
       this.edit_time=edit_time;
       }
    public String getEdit_time(){
       return this.edit_time;
       }
    public void setPromote_name(String promote_name){
       this.promote_name=promote_name;
       }
    public String getPromote_name(){
       return this.promote_name;
       }
    public void setTitle(String title){
       this.title=title;
       }
    public String getTitle(){
       return this.title;
       }
    public void setType_name(String type_name){
       this.type_name=type_name;
       }
    public String getType_name(){
       return this.type_name;
       }
    public void setIcon(String icon){
       this.icon=icon;
       }
    public String getIcon(){
       return this.icon;
       }
    public void setStore_off_id(String store_off_id){
       this.store_off_id=store_off_id;
       }
    public String getStore_off_id(){
       return this.store_off_id;
       }
    public void setSeller_id(String seller_id){
       this.seller_id=seller_id;
       }
    public String getSeller_id(){
       return this.seller_id;
       }
    public void setSku_title(String sku_title){
       this.sku_title=sku_title;
       }
    public String getSku_title(){
       return this.sku_title;
       }
    public void setThumb(String thumb){
       this.thumb=thumb;
       }
    public String getThumb(){
       return this.thumb;
       }
    public void setProduct_price(String product_price){
       this.product_price=product_price;
       }
    public String getProduct_price(){
       return this.product_price;
       }
    public void setBrand_name(String brand_name){
       this.brand_name=brand_name;
       }
    public String getBrand_name(){
       return this.brand_name;
       }
}
