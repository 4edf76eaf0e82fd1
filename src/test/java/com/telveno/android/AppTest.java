package com.telveno.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.stub.ShopApiStub;
import com.telveno.stub.UploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs the app as its users run it, in Robolectric, against the shop API stand-in of stubs/server: the
 * Application from the manifest, screens started by the app's own intents, the permissions a user grants.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected ShopApiStub stub;
    protected Application app;

    @Before
    public void startStandIn() throws Exception {
        stub = ShopApiStub.start();
        synchronized (requests()) {
            leftBehind = new java.util.HashSet<Object>(requests());
        }
        // the settings that point the app at this machine: its base URLs, the live chat and the manifest's app.server
        ApiEndpoints.HOST = ApiEndpoints.MobileBaseUrl = ApiEndpoints.CdnBaseUrl = stub.baseUrl();
        ApiEndpoints.VideoUploadHost = stub.baseUrl().replaceAll("^http://|/$", "") + UploadService.PATH;
        com.telveno.android.data.app.GlobleContants.URL_WEBSOCKET = stub.chatUrl();
        app = RuntimeEnvironment.getApplication();
        // the app keeps its preferences and its screens in static fields, which outlive the test that filled them
        for (java.lang.reflect.Field kept : new java.lang.reflect.Field[]{com.telveno.android.util.PrefUtil.class.getDeclaredField("prefs"),
                com.telveno.android.presenter.activity.app.AppManager.class.getDeclaredField("activityStack")}) {
            kept.setAccessible(true);
            kept.set(null, null);
        }
        // the package's own record: getApplicationInfo hands out copies
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("app.server", stub.baseUrl().replaceAll("/$", ""));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopStandIn() {
        stub.stop();
    }

    /** Starts a screen the way the app does, with an intent, and lets it load. */
    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app, screen));
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the goods (SKU id) detail as the app does and waits until it has loaded (taps before that find no goods). */
    protected Activity goodsDetail(String id) throws Exception {
        Activity detail = launch(NewGoodDetailsActivity.class, new Intent(app, NewGoodDetailsActivity.class).putExtra("id", id));
        waitUntil("goods detail", () -> ((android.widget.ListView) detail.findViewById(R.id.lv_list)).getAdapter() != null);
        settle();
        return detail;
    }

    /** Signs in the stand-in's first user (stubs/server/data/shop/users.json) through the app's password login screen. */
    protected void signIn() throws Exception {
        signIn("13800000001", "123456");
    }

    /** Signs in the stand-in's user of that phone and password through the app's password login screen. */
    protected void signIn(String phone, String password) throws Exception {
        final Activity login = launch(com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity.class);
        ((android.widget.TextView) login.findViewById(R.id.et_account)).setText(phone);
        ((android.widget.TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("sign-in", login::isFinishing);
        settle();
    }

    /** Starts the screen that the app asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected Activity follow() throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Runs the main thread until the app's requests to the stand-in have been answered. */
    protected void settle() {
        for (int i = 0; i < 15 || (stub.quietMillis() < 200 || pendingRequests() > 0) && i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's requests not yet delivered to it, those that earlier tests left behind aside (the queue outlives them). */
    private int pendingRequests() {
        java.util.Set<?> current = requests();
        synchronized (current) {
            int pending = 0;
            for (Object request : current) if (!leftBehind.contains(request)) pending++;
            return pending;
        }
    }

    /** The app's request queue's requests not yet finished (Volley keeps them in mCurrentRequests). */
    private static java.util.Set<?> requests() {
        try {
            java.lang.reflect.Field field = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            return (java.util.Set<?>) field.get(com.telveno.android.presenter.activity.app.FifthAveApplication.getRequestQueue());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The requests that earlier tests left in the queue, taken before this test starts. */
    private java.util.Set<Object> leftBehind;

    /** Runs the main thread until the condition holds (the network answers on other threads). */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            pause(20);
        }
        fail("timed out waiting for " + what);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts a user sees in a view tree, each followed by "|". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.widget.TextView && view.isShown()) sb.append(((android.widget.TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps the shown view that reads the text: the nearest of it and its parents that takes taps, or the list row it is in; false when none reads it. */
    protected static boolean tap(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                if (v.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    return list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) if (tap(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Draws the screen into target/screens/NAME.png and prints its name. */
    protected File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
        return file;
    }
}
