/*
 * Describes one region record as seven strings, set through the constructors or one setter per
 * field, and read back unchanged through the getters.
 */
package com.telveno.android.data.commodity;

public class CityBean {
	private String region_id;
	private String parent_id;
	private String region_name;
	private String region_type;
	private String agency_id;
	private String pinyin;
	private String firstletter;

	/**
	 * Written out because the other constructors stop Java from adding a default one; it leaves
	 * every field null for the setters to fill.
	 */
	public CityBean() {

	}

	/**
	 * Sets only region_name, so the other six getters return null for an object built this way.
	 */
	public CityBean(String region_name) {
		super();
		this.region_name = region_name;
	}

	/**
	 * All arguments are positional strings, so swapping region_id and parent_id still compiles;
	 * keep the order region_id, parent_id, region_name, region_type, agency_id, pinyin,
	 * firstletter.
	 */
	public CityBean(String region_id, String parent_id, String region_name,
			String region_type, String agency_id, String pinyin,
			String firstletter) {
		super();
		this.region_id = region_id;
		this.parent_id = parent_id;
		this.region_name = region_name;
		this.region_type = region_type;
		this.agency_id = agency_id;
		this.pinyin = pinyin;
		this.firstletter = firstletter;
	}
    
	public void setRegion_id(String region_id){
		this.region_id = region_id;
	}
	public void setParent_id(String parent_id){
		this.parent_id = parent_id;
	}
	public void setRegion_name(String region_name){
		this.region_name = region_name;
	}
	public void setRegion_type(String region_type){
		this.region_type = region_type;
	}
	public void setAgency_id(String agency_id){
		this.agency_id = agency_id;
	}
	public void setPinyin(String pinyin){
		this.pinyin = pinyin;
	}
	public void setFirstletter(String firstletter){
		this.firstletter = firstletter;
	}
	public String getRegion_id(){
		return this.region_id;
	}
	public String getParent_id(){
		return this.parent_id;
	}
	public String getRegion_name(){
		return this.region_name;
	}
	public String getRegion_type(){
		return this.region_type;
	}
	public String getAgency_id(){
		return this.agency_id;
	}
	public String getPinyin(){
		return this.pinyin;
	}
	public String getFirstletter(){
		return this.firstletter;
	}
}
