/*
 * Drives the app's update flow under Robolectric. The stub offers version 2, the test taps update
 * now in the update dialog, and then does the system download service's work itself through the
 * shadow DownloadManager. Each test fails the first request and checks that one retry is queued
 * under a single progress dialog. It then copies the served file to the request's destination and
 * broadcasts completion. The download id stored under MainActivity.DOWNLOAD_ID_KEY links app and
 * test, so it is read again after the retry. The main-screen test ends at the installer intent;
 * the about-screen test expects the file deleted and no new id.
 */
package com.telveno.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.AboutUsActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.util.PrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** J02: a newer version offered by the stand-in is shown, downloaded and handed to the installer. */
public class VersionUpdateTest extends AppTest {

    @Test
    public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
        // Set before launch, so the app finds external storage available when it builds the
        // download request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // the device's storage
        stub.offerVersion(2);
        MainActivity main = launch(MainActivity.class);
        Dialog update = null;
        // Keeps the last dialog that is still showing and holds the update-now button, because
        // closed dialogs stay in Robolectric's shown list. If none matches, update stays null and
        // the next line fails.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            update = shown.isShowing() && shown.findViewById(R.id.tv_update_now) != null ? shown : update;
        }
        // The version name displayed must be the one that goes with the stub's offer of version 2.
        assertEquals("1.2", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        update.findViewById(R.id.tv_update_now).performClick();
        // Lets the work started by the click finish before the download manager is inspected.
        settle();

        // the system's download service: fetch the file the app asked for to where it asked, then report it done
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Exactly one request: a second would mean the click queued a duplicate download.
        assertEquals(1, downloads.getRequestCount());
        // The app keeps its enqueue id in preferences; -1 is only the default when nothing was
        // stored.
        DownloadManager.Request request = downloads.getRequest(PrefUtil.getLong(app, MainActivity.DOWNLOAD_ID_KEY, -1));
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        assertEquals(stub.baseUrl() + "download/shop-2.apk", shadowRequest.getUri().toString());
        // a first try that fails is queued again, under one progress dialog
        shadowRequest.setStatus(DownloadManager.STATUS_FAILED);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
        int progress = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress += shown.isShowing() && shown.findViewById(R.id.progress_version_update) != null ? 1 : 0;
        }
        // One showing progress dialog: a retry that opened another one would make the count 2.
        assertEquals(1, progress);
        // Read again because the retry stored a new id, and the old request still stands for the
        // failed try.
        request = downloads.getRequest(PrefUtil.getLong(app, MainActivity.DOWNLOAD_ID_KEY, -1));
        shadowRequest = shadowOf(request);
        // Fetches the request's URL from the stub server and writes it where the app asked. Parent
        // folders are created first because Files.copy does not create them.
        File apk = new File(shadowRequest.getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Success plus the broadcast is what sends the app on to the installer.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();

        // The installer is reached by a VIEW intent typed as an Android package archive, pointing
        // at the very file written above.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), new File(install.getData().getPath()).getAbsolutePath());
        assertTrue(apk.length() > 0);
        // A second started activity would mean the completion was handled twice.
        assertNull(shadowOf(app).getNextStartedActivity());  // handed to the installer once
    }

    @Test
    public void aboutUsUpdateIsDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        stub.offerVersion(2);
        AboutUsActivity about = launch(AboutUsActivity.class);
        // The about screen's version row starts the same check. The latest dialog is taken to be
        // the update dialog because the click just opened it.
        about.findViewById(R.id.rl_version_updata).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_now).performClick();
        settle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        long id = PrefUtil.getLong(app, MainActivity.DOWNLOAD_ID_KEY, -1);
        // Same download URL as on the main screen, so both entry points request the same file.
        assertEquals(stub.baseUrl() + "download/shop-2.apk", shadowOf(downloads.getRequest(id)).getUri().toString());
        // a first try that fails is queued again, under one progress dialog
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
        int progress = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress += shown.isShowing() && shown.findViewById(R.id.progress_version_update) != null ? 1 : 0;
        }
        assertEquals(1, progress);
        id = PrefUtil.getLong(app, MainActivity.DOWNLOAD_ID_KEY, -1);
        ShadowDownloadManager.ShadowRequest retried = shadowOf(downloads.getRequest(id));
        File apk = new File(retried.getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(retried.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        retried.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
        // the stand-in's file is no package signed as this app: it is dropped, and nothing is queued again
        assertTrue(!apk.exists());
        // Compared with the id read after the retry, so any further enqueue storing a new id fails
        // here.
        assertEquals(id, PrefUtil.getLong(app, MainActivity.DOWNLOAD_ID_KEY, -1));
    }
}
