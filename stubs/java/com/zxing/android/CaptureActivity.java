// Stand-in for the zxing-based scan screen com.zxing.android.CaptureActivity (not served): no camera is
// used. The text to "scan" is given in the starting intent's "data" extra and comes back at once as the
// result (RESULT_OK, extra "data", the key the callers read). Without it, a plain screen lets the user
// type the code and confirm it.
package com.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
        setResult(RESULT_OK, new Intent().putExtra(KEY_DATA, text));
        finish();
    }
}
