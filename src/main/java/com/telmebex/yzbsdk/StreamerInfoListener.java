/*
 * Info listener that maps controller info codes onto YZBSdk info codes; for 10 and 11 it first
 * reports a live stop or a live start to the SDK.
 */
package com.telmebex.yzbsdk;

class StreamerInfoListener implements LiveCallbacks.InfoListener {

    @Override
    public boolean onInfo(int what) {
        switch (what) {
            case 3:
                sdk.notifyInfo(101);
                break;
            case 7:
                sdk.notifyInfo(102);
                break;
            case 8:
                sdk.notifyInfo(103);
                break;
            case 9:
                sdk.notifyInfo(104);
                break;
            case 10:
                sdk.reportLiveStop();
                sdk.notifyInfo(105);
                break;
            case 11:
                // Reads the vid and sizes from sdk.mStreamer and passes heights before widths,
                // front then rear. Without a streamer, only info 106 is sent.
                if (sdk.mStreamer != null) {
                    sdk.mVid = sdk.mStreamer.getVid();
                    sdk.reportLiveStart(sdk.mVid, sdk.mStreamer.getLiveUrl(), sdk.mStreamer.getFrontHeight(),
                            sdk.mStreamer.getFrontWidth(), sdk.mStreamer.getRearHeight(), sdk.mStreamer.getRearWidth());
                }
                sdk.notifyInfo(106);
                break;
        }
        return true;
    }

    final YZBSdk sdk;

    StreamerInfoListener(YZBSdk sdk) {
        this.sdk = sdk;
    }
}
