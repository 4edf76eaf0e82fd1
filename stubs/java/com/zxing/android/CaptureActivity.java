// Stand-in for the zxing-based scan screen com.zxing.android.CaptureActivity (not served): no camera is
// used. The text to "scan" is given in the starting intent's "data" extra; without it, a plain screen lets
// the user type the code and confirm it. The scanned text comes back as the result (RESULT_OK, extra "data",
// the key the callers read), and the screen acts on it by the caller's "who" extra: a secret code
// ("password") goes to UrlManager.scanCode, a scan from the search box ("search") to the app's link routing.
package com.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telveno.android.webnative.app.UrlManager;

public class CaptureActivity extends Activity {

    private static final String KEY_DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String given = getIntent().getStringExtra(KEY_DATA);
        if (given != null) {
            finishWith(given);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("Code");
        Button confirm = new Button(this);
        confirm.setText("OK");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text)) finishWith(text);
            }
        });
        layout.addView(input);
        layout.addView(confirm);
        setContentView(layout);
    }

    private void finishWith(String text) {
        String who = getIntent().getStringExtra("who");
        if ("password".equals(who)) {
            UrlManager.scanCode(text);
        } else if ("search".equals(who)) {
            UrlManager.getInstance().handlerUrlDataWebView(text, "");
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_DATA, text));
        finish();
    }
}
