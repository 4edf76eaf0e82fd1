/*
 * A data holder for a category entry that fastjson fills from JSON, carrying the same four String
 * fields as GoodsClassifyData plus a list of ChildCataListBean children and an isShow flag. The
 * children hold the same four fields and no list of their own, so the tree stops at two levels.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsClassifyData_V2 {

	private String cata_name;
	private String cata_name_en;
	private String cata_thumb;
	private String id;
	/**
	 * Starts false on every new instance. Nothing in this class changes it except setIsShow.
	 */
	private boolean isShow = false;

	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * The annotation binds the JSON key child_list to this field, whose accessors keep the name
	 * cata_list; without it the children would not be filled.
	 */
	@JSONField(name = "child_list")
	private List<ChildCataListBean> cata_list;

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

	public void setCata_list(List<ChildCataListBean> cata_list) {
		this.cata_list = cata_list;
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

	public List<ChildCataListBean> getCata_list() {
		return cata_list;
	}

	/**
	 * Has no child list of its own, so any deeper category levels in the JSON are not kept.
	 */
	public static class ChildCataListBean {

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
}
