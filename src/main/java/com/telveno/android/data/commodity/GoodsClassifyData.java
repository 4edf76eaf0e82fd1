/*
 * A fastjson data holder for one category entry, whose name, English name, thumb and id are all
 * Strings left null when the response omits them.
 */
package com.telveno.android.data.commodity;

public class GoodsClassifyData {

	private String cata_name;
	private String cata_name_en;
	private String cata_thumb;
	private String id;

	public void setCata_name(String cata_name) {
		this.cata_name = cata_name;
	}

	public void setCata_name_en(String cata_name_en) {
		this.cata_name_en = cata_name_en;
	}

	public void setCata_thumb(String cata_thumb) {
		this.cata_thumb = cata_thumb;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCata_name() {
		return cata_name;
	}

	public String getCata_name_en() {
		return cata_name_en;
	}

	public String getCata_thumb() {
		return cata_thumb;
	}

	public String getId() {
		return id;
	}
}
