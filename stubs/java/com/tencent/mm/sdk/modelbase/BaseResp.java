// Stand-in for the WeChat SDK (old package com.tencent.mm.sdk, not served): WeChat's answer; errCode 0
// is success, -2 that the user cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
