package com.telveno.android.member;

import com.telveno.android.util.PrefUtil;
import org.junit.Test;

public class H5ScratchTest extends MemberTest {
    @Test
    public void dump() throws Exception {
        signIn();
        String t = java.net.URLEncoder.encode(PrefUtil.getString(app, "mtoken", ""), "UTF-8");
        for (String p : System.getProperty("h5paths", "rpcucenter/collect_goods").split(",")) {
            java.net.URL u = new java.net.URL(stub.baseUrl() + p + "?page=0&mtoken=" + t);
            System.out.println("H5DUMP " + p + " " + new String(u.openStream().readAllBytes(), "UTF-8"));
        }
    }
}
