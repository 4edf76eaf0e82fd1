/*
 * Holds one coupon record as text fields plus an isChecked selection flag; setters store values
 * unchecked, getters return them, and par_value stays a String.
 */
package com.telveno.android.data.trade.bean;

public class OrderCoupons {
	 private String id;
	 private String par_value;
	 private String remark;
	 private String serial_number;
	 private String source;
	 private String type_id;
	 private String type_name;
	 private String user_id;
	 /**
	  * Defaults to false. The getter isChecked() and the setter setIsChecked follow different
	  * JavaBeans names, so introspection sees a read-only property "checked" and a write-only
	  * property "isChecked" rather than one read-write property.
	  */
	 private boolean isChecked;
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setId(String id) {
	this.id = id;
	 }
	public void setPar_value(String par_value) {
	this.par_value = par_value;
	 }
	public void setRemark(String remark) {
	this.remark = remark;
	 }
	public void setSerial_number(String serial_number) {
	this.serial_number = serial_number;
	 }
	public void setSource(String source) {
	this.source = source;
	 }
	public void setType_id(String type_id) {
	this.type_id = type_id;
	 }
	public void setType_name(String type_name) {
	this.type_name = type_name;
	 }
	public void setUser_id(String user_id) {
	this.user_id = user_id;
	 }
	public String getId() {
	return id;
	 }
	public String getPar_value() {
	return par_value;
	 }
	public String getRemark() {
	return remark;
	 }
	public String getSerial_number() {
	return serial_number;
	 }
	public String getSource() {
	return source;
	 }
	public String getType_id() {
	return type_id;
	 }
	public String getType_name() {
	return type_name;
	 }
	public String getUser_id() {
	return user_id;
	 }

}
