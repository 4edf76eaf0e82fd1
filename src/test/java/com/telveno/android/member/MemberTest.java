package com.telveno.android.member;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.telveno.android.AppTest;

/** What the member screens' tests do to a screen: type into a field, tap a view and let the stand-in answer, read a text. */
abstract class MemberTest extends AppTest {

    void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
