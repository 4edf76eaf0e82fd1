// Stand-in for the live SDK's API helper (com.telmebex.apihelper, not served): a started live show.
package com.telmebex.apihelper.bean;

public class LiveInfoEntity {
    private String live_url;
    private String vid;

    public String getLive_url() {
        return live_url;
    }

    public String getVid() {
        return vid;
    }
}
