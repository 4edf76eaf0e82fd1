/*
 * Converts the data object given to this AbstractParser subclass into a CommunityFollowListBean
 * using fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityFollowListBean;
import com.telveno.android.model.app.AbstractParser;

public class CommunityFollowListBeanParser extends AbstractParser<CommunityFollowListBean> {

	@Override
	protected CommunityFollowListBean parseData(Object dataObject) {
		// Null input gives null; otherwise the object's toString() text is what gets parsed.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityFollowListBean.class) : null;
	}

}
