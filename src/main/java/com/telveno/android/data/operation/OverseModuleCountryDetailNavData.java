/*
 * Bundles a title with four int values, all set at once by the only constructor and changeable
 * afterwards through plain setters; it uses default Java serialization.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseModuleCountryDetailNavData implements Serializable {
	private int type;
	private String title;
	private int country_id;
	private int parent_id;
	private int cata_id;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getCountry_id() {
		return country_id;
	}
	public void setCountry_id(int country_id) {
		this.country_id = country_id;
	}
	public int getParent_id() {
		return parent_id;
	}
	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}
	public int getCata_id() {
		return cata_id;
	}
	public void setCata_id(int cata_id) {
		this.cata_id = cata_id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Declaring this constructor removes the implicit no-arg one, so every instance needs all five
	 * values. Note that type is passed last, though it is declared first.
	 */
	public OverseModuleCountryDetailNavData(String title,int country_id,
			int parent_id,int cata_id,int type) {
		this.title=title;
		this.country_id=country_id;
		this.parent_id=parent_id;
		this.cata_id=cata_id;
		this.type=type;
		
	}
	
}
