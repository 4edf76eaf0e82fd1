/*
 * Declares an empty Activity with no layout or behaviour of its own.
 */
package com.telveno.android.presenter.activity.trade;

import android.app.Activity;

public class TextWeChatActivity extends Activity {

}
