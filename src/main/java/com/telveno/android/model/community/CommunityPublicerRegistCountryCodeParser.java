/*
 * Parses the data object as a JSON array into a list of CommunityPublicerRegistCountryCodeBean
 * elements using fastjson parseArray.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityPublicerRegistCountryCodeBean;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class CommunityPublicerRegistCountryCodeParser extends AbstractParser<List<CommunityPublicerRegistCountryCodeBean>> {

	@Override
	protected List<CommunityPublicerRegistCountryCodeBean> parseData(Object dataObject) {
		// parseArray expects array text; for example "[]" gives an empty list, while a null object
		// gives null, so callers see two distinct empty cases.
		return (dataObject != null) ? JSON.parseArray(dataObject.toString(), CommunityPublicerRegistCountryCodeBean.class) : null;
	}

}
