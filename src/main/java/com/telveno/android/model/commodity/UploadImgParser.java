/*
 * Supplies the data step for AbstractParser: the data value is re-serialized and bound by fastjson
 * to UploadImgData from the community data package.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.UploadImgData;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description:上传图片
 */
public class UploadImgParser extends AbstractParser<UploadImgData> {

	@Override
	protected UploadImgData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), UploadImgData.class) : null;
	}

}
