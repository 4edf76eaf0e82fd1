package com.telveno.android.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telveno.android.AppTest;
import com.telveno.android.util.PrefUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** The checkout and payment tests' steps: the signed-in user's calls to the stand-in, and a sub-screen's answer. */
abstract class TradeTest extends AppTest {

    /** The stand-in's answer to a call made with the signed-in user's token (as the app makes it). */
    JSONObject standIn(String path) throws Exception {
        String token = URLEncoder.encode(PrefUtil.getString(app, "mtoken", ""), "UTF-8");
        try (InputStream in = new URL(stub.baseUrl() + path + (path.contains("?") ? "&" : "?") + "mtoken=" + token).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Starts the screen the caller asked for with startActivityForResult, and hands back what it answers when done. */
    interface Use {
        void on(Activity screen) throws Exception;
    }

    Activity use(Activity caller, Use use) throws Exception {
        Intent asked = shadowOf(app).peekNextStartedActivity();
        Activity screen = follow();
        use.on(screen);
        settle();
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        return screen;
    }
}
