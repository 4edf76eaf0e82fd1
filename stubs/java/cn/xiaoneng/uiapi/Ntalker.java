// Stand-in for the Xiaoneng (Ntalker) customer service SDK (not served): no customer service is
// reached from here, so a chat is not opened (startChat answers a non-zero code, which the app reports
// as "could not open the chat") and page trails are dropped.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;

public class Ntalker {

    /** startChat's answer: the chat service is not available. */
    private static final int CHAT_UNAVAILABLE = 1;
    private static Ntalker instance;

    public static synchronized Ntalker getInstance() {
        if (instance == null) instance = new Ntalker();
        return instance;
    }

    public int startChat(Context context, String settingId, String groupName, String kefuId, String productId,
            ChatParamsBody params) {
        return CHAT_UNAVAILABLE;
    }

    public int startChat(Context context, String settingId, String groupName, String kefuId, String productId,
            ChatParamsBody params, boolean showVideo) {
        return CHAT_UNAVAILABLE;
    }

    /** The trail is dropped; 0 means it was taken. */
    public int startAction(TrailActionBody trail) {
        return 0;
    }

    /** No chat runs, so the listener is never called. */
    public void setSDKListener(XNSDKListener listener) {
    }
}
