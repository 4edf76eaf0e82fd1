/*
 * Wraps the list of city groups, each a CityListBean, stored under the name list.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class CityDataBean {
	private List<CityListBean> list;

	public void setList(List<CityListBean> list) {
		this.list = list;
	}

	public List<CityListBean> getList() {
		return this.list;
	}

}
