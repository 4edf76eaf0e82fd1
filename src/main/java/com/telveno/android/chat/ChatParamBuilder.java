/*
 * Builds the signed JSON string that a chat message is sent as. It holds the room id, message
 * type, a fixed pid, the stored mtoken ("0" when none is stored) and the app version. The content
 * is nested as its own JSON string under data.
 */
package com.telveno.android.chat;

import com.alibaba.fastjson.JSON;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import java.util.HashMap;
import java.util.Map;

public class ChatParamBuilder {

    public static String buildChatParams(String video_roomid, String type, String content) {
        Map params = new HashMap();
        params.put("video_roomid", video_roomid);
        params.put("type", type);
        params.put("pid", "2");
        params.put("mtoken", PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "0"));
        params.put("appversion", DeviceInfo.getVersionCode() + "");
        Map datas = new HashMap();
        datas.put("content", content);
        params.put("data", JSON.toJSONString(datas));
        // The sign is computed over every other field, including the serialized data string, and
        // is added only afterwards. Any field put after this line would not be covered by the
        // sign.
        String sign = RequestParameterFactory.getInstance().buildSign(params);
        params.put("sign", sign);

        String stringParams = JSON.toJSONString(params);

        Logger.logDebug("ChatParam", stringParams);

        return stringParams;
    }

}
