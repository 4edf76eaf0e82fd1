/*
 * Describes one payment option: names, codes, an icon URL, flags and configuration held as
 * Strings, a wildcard coupon list, a promotion list and an isChecked selection flag. Setters store
 * values unchecked and getters return them. Because flags such as selected, allow_change and
 * is_online are Strings, callers compare them as text.
 */
package com.telveno.android.data.trade.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, isChecked included. Writing fails with
 * NotSerializableException if coupons_list or promote_list holds elements that are not
 * Serializable. With no serialVersionUID declared, the JVM computes one from the class shape, so
 * adding or removing fields changes it.
 */
public class PayMentBean implements Serializable{
	private String allow_change;
	private String payment_promote;
	private String selected;
	private String pay_desc;

	public String getAllow_change() {
		return allow_change;
	}

	public void setAllow_change(String allow_change) {
		this.allow_change = allow_change;
	}

	public String getPayment_promote() {
		return payment_promote;
	}

	public void setPayment_promote(String payment_promote) {
		this.payment_promote = payment_promote;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getPay_desc() {
		return pay_desc;
	}

	public void setPay_desc(String pay_desc) {
		this.pay_desc = pay_desc;
	}

	/**
	 * Defaults to false. As in OrderCoupons, isChecked() and setIsChecked map to different
	 * JavaBeans property names, "checked" and "isChecked".
	 */
	private boolean isChecked;
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	private String en_name;
	private String icon_url;
	private String is_online;
	private String pay_code;
	private String pay_name;
	private String pay_order;
	private String pay_type_id;
	private String sub_config;
	private String sub_value;
	private String types;
	/**
	 * Both lists use wildcards, so elements are read as Object and must be cast, and only null can
	 * be added through these references.
	 */
	private List<?> coupons_list;
	private List<?> promote_list;

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setIs_online(String is_online) {
		this.is_online = is_online;
	}

	public void setPay_code(String pay_code) {
		this.pay_code = pay_code;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public void setPay_order(String pay_order) {
		this.pay_order = pay_order;
	}

	public void setPay_type_id(String pay_type_id) {
		this.pay_type_id = pay_type_id;
	}

	public void setSub_config(String sub_config) {
		this.sub_config = sub_config;
	}

	public void setSub_value(String sub_value) {
		this.sub_value = sub_value;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public void setCoupons_list(List<?> coupons_list) {
		this.coupons_list = coupons_list;
	}

	public void setPromote_list(List<?> promote_list) {
		this.promote_list = promote_list;
	}

	public String getEn_name() {
		return en_name;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getIs_online() {
		return is_online;
	}

	public String getPay_code() {
		return pay_code;
	}

	public String getPay_name() {
		return pay_name;
	}

	public String getPay_order() {
		return pay_order;
	}

	public String getPay_type_id() {
		return pay_type_id;
	}

	public String getSub_config() {
		return sub_config;
	}

	public String getSub_value() {
		return sub_value;
	}

	public String getTypes() {
		return types;
	}

	public List<?> getCoupons_list() {
		return coupons_list;
	}

	public List<?> getPromote_list() {
		return promote_list;
	}
}
