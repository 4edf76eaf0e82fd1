/*
 * Parses the data object's string form into a CommunityPublisherHomeBean using fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityPublisherHomeBean;
import com.telveno.android.model.app.AbstractParser;

public class CommunityPublisherHomeBeanParser extends AbstractParser<CommunityPublisherHomeBean> {

	@Override
	protected CommunityPublisherHomeBean parseData(Object dataObject) {
		// Null returns null; a non-null object is converted with toString() before fastjson maps
		// it onto the bean class.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityPublisherHomeBean.class) : null;
	}

}
