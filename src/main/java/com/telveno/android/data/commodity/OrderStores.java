/*
 * Holds one store's pickup and contact details as strings, filled either from a JSONObject through
 * getJsonOrderStores or field by field through the setters. The parser copies nine keys whose
 * names match the fields, and uses readString so that an absent key becomes null. store_off_id is
 * not among those keys and changes only through its setter.
 */
package com.telveno.android.data.commodity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStores {
	private String self_address;
	private String self_time;
	private String store_name;
	private String store_address;
	private String store_tel;
	private String store_thumb;
	private String location_lag;
	private String location_lng;
	private String business_hours;
	/**
	 * getJsonOrderStores never reads this field, so it holds whatever setStore_off_id last stored,
	 * or null on a new instance.
	 */
	private String store_off_id;

	/**
	 * Reads the keys in order. A missing key sets its field to null and the other keys are
	 * still read, so no field keeps a previous value. A null
	 * jsonObj throws a NullPointerException, which is not caught.
	 */
	public void getJsonOrderStores(JSONObject jsonObj){
		// If a JSONException is raised partway through, the fields already assigned keep their new
		// values and the later ones keep their old values. The method then prints the trace and
		// returns normally.
		try {
			self_address = readString(jsonObj, "self_address");
			self_time = readString(jsonObj, "self_time");
			store_name = readString(jsonObj, "store_name");
			store_address = readString(jsonObj, "store_address");
			store_tel = readString(jsonObj, "store_tel");
			store_thumb = readString(jsonObj, "store_thumb");
			// Read before both location keys; a missing business_hours leaves only that
			// field null.
			business_hours = readString(jsonObj, "business_hours");
			location_lag = readString(jsonObj, "location_lag");
			location_lng = readString(jsonObj, "location_lng");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * The has check means getString is called only for keys that are present, so an absent key
	 * yields null instead of the JSONException getString raises for a missing name. Example:
	 * {"store_name":"A"} gives "A" for store_name and null for store_tel.
	 */
	private static String readString(JSONObject jsonObj, String key) throws JSONException {
		return jsonObj.has(key) ? jsonObj.getString(key) : null;
	}

	public String getStore_off_id() {
		return store_off_id;
	}

	public void setStore_off_id(String store_off_id) {
		this.store_off_id = store_off_id;
	}

	public String getSelf_address() {
		return self_address;
	}

	public void setSelf_address(String self_address) {
		this.self_address = self_address;
	}

	public String getSelf_time() {
		return self_time;
	}

	public void setSelf_time(String self_time) {
		this.self_time = self_time;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_address() {
		return store_address;
	}

	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}

	public String getStore_tel() {
		return store_tel;
	}

	public void setStore_tel(String store_tel) {
		this.store_tel = store_tel;
	}

	public String getStore_thumb() {
		return store_thumb;
	}

	public void setStore_thumb(String store_thumb) {
		this.store_thumb = store_thumb;
	}

	public String getLocation_lng() {
		return location_lng;
	}

	public void setLocation_lng(String location_lng) {
		this.location_lng = location_lng;
	}

	public String getLocation_lag() {
		return location_lag;
	}

	public void setLocation_lag(String location_lag) {
		this.location_lag = location_lag;
	}

	public String getBusiness_hours() {
		return business_hours;
	}

	public void setBusiness_hours(String business_hours) {
		this.business_hours = business_hours;
	}

}
