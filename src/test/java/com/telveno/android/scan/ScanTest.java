/*
 * Drives the app's scan flows through Robolectric: each test taps a screen's scan button, takes
 * the CaptureActivity intent that screen started, and checks its "who" extra, which differs by
 * caller ("expressinfoactivity", "search", "password"). The express test hands results back to the
 * express screen with receiveResult, first a cancel and then a real code, and reads its number
 * field. The home and secret-code tests instead launch CaptureActivity with a "data" extra holding
 * the scanned text and check which activity the app opens next. scanRequested is the shared step
 * that waits for and checks the scan request.
 */
package com.telveno.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.ExpressInfoActivity;
import com.telveno.android.presenter.activity.member.UserSecretCodeActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.zxing.android.CaptureActivity;

import org.junit.Test;

/**
 * J33: scanning a parcel's code on the express info screen fills in the express number; a cancelled scan keeps what was typed.
 * The home's scan opens the link it read, the secret-code scan the code's page.
 */
public class ScanTest extends AppTest {

    @Test
    public void scannedCodeFillsExpressNumber() throws Exception {
        signIn();
        Activity express = launch(ExpressInfoActivity.class, new Intent(app, ExpressInfoActivity.class).putExtra("id", "1"));
        TextView number = express.findViewById(R.id.et_express_info);
        number.setText("typed");
        express.findViewById(R.id.ib_top_title_right).performClick();
        // The same scan intent is passed back with the result below, so the express screen can
        // match it to the request it made.
        Intent scan = scanRequested();
        // A cancelled scan carries no data intent; the field must keep the text typed before the
        // scan.
        shadowOf(express).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("typed", number.getText().toString());

        express.findViewById(R.id.ib_top_title_right).performClick();
        scan = scanRequested();
        assertEquals("expressinfoactivity", scan.getStringExtra("who"));
        // Launching CaptureActivity with "data" stands for a finished scan; its result code and
        // intent are then relayed to the express screen, as the camera would relay them.
        Activity camera = launch(CaptureActivity.class, new Intent(scan).putExtra("data", "SF1234567890"));
        shadowOf(express).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("SF1234567890", number.getText().toString());
        screenshot(express, "j33-express-scanned");
    }

    @Test
    public void homeScanOpensTheLinkAndSecretCodeScanOpensItsPage() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.iv_scan_code).performClick();
        Intent scan = scanRequested();
        assertEquals("search", scan.getStringExtra("who"));
        // The scanned text is a link on the stub server's base URL; the home scan turns its
        // good/detail/2 path into a goods detail screen with id "2".
        launch(CaptureActivity.class, new Intent(scan).putExtra("data", stub.baseUrl() + "good/detail/2"));
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("id"));

        signIn();
        Activity secret = launch(UserSecretCodeActivity.class);
        secret.findViewById(R.id.iv_scan_code).performClick();
        scan = scanRequested();
        assertEquals("password", scan.getStringExtra("who"));
        // A plain code rather than a link: the secret-code screen is opened again for it, then
        // finishes once it has started the code's goods page.
        launch(CaptureActivity.class, new Intent(scan).putExtra("data", "SCARF2024"));
        Activity again = follow();
        assertTrue(again instanceof UserSecretCodeActivity);
        waitUntil("the code's page", again::isFinishing);
        assertEquals(NewGoodDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The scan screen the app asked for, past the permission check it makes first. */
    private Intent scanRequested() {
        // Settling first lets the permission check complete, so the next started activity is the
        // scan screen and not an earlier one.
        settle();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }
}
