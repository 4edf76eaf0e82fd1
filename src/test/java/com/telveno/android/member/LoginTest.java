/*
 * Drives the sign-in flows from a signed-out start, except the scan-code test, which signs in
 * midway. Results are read from PrefUtil preferences: the mtoken token, the cookies, userName and
 * is_new_register, with toasts and screen finishing as further checks. token reads the stored
 * token, which is empty whenever no one is signed in. Several tests chain screens with follow, and
 * the find-back test reads the image code from a private field of the activity.
 */
package com.telveno.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.FindBackPasswordByPhoneActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.activity.member.NewSettingActivity;
import com.telveno.android.presenter.activity.member.UserCouponActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.RegistSetPasswrodActivity;
import com.telveno.android.presenter.activity.operation.ScanCodeLoginActivity;
import com.telveno.android.presenter.activity.operation.SetPasswrodActivity;
import com.telveno.android.util.PrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J14: sign in by phone code and by password, register, find back password, scan-code and third-party login, sign out. */
public class LoginTest extends MemberTest {

    private String token() {
        // The default "" lets the tests compare to "" for the signed-out state.
        return PrefUtil.getString(app, "mtoken", "");
    }

    @Test
    public void fastLoginByPhoneCodeSignsIn() throws Exception {
        Activity fast = launch(FastLoginActivity.class);
        // Tapping rl_wx leaves the token empty, since that login does not complete here.
        tap(fast, R.id.rl_wx);  // the platform stand-in does not complete: still signed out
        assertEquals("", token());
        type(fast, R.id.et_phone_number, "13800000001");
        // The same tv_login button first sends the code and, once the code field is filled,
        // submits the sign-in.
        tap(fast, R.id.tv_login);  // sends the SMS code and shows its field
        type(fast, R.id.et_number_code, "123456");
        screenshot(fast, "j14-fast-login");
        tap(fast, R.id.tv_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fast.isFinishing());
        assertTrue(PrefUtil.getString(app, "cookies", "").startsWith("shop_session="));

        Activity settings = launch(NewSettingActivity.class);
        // Sign-out needs its dialog confirmed; afterwards the settings screen finishes and the
        // token is cleared.
        tap(settings, R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_logout_sure).performClick();
        settle();
        assertTrue(settings.isFinishing());
        assertEquals("", token());
    }

    @Test
    public void passwordLoginShowsServerErrorThenSignsIn() throws Exception {
        Activity fast = launch(FastLoginActivity.class);
        fast.findViewById(R.id.tv_login_password).performClick();
        Activity login = follow();
        assertTrue(login instanceof AccountPasswordLoginActivity);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "wrong1");
        tap(login, R.id.tv_login);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the login screen open, so only a successful sign-in finishes it.
        assertFalse(login.isFinishing());
        type(login, R.id.et_password, "123456");
        tap(login, R.id.tv_login);
        screenshot(login, "j14-password-login");
        assertTrue(login.isFinishing());
        assertEquals("13800000001", PrefUtil.getString(app, "userName", ""));
    }

    @Test
    public void registerSignsInTheNewUser() throws Exception {
        Activity fast = launch(FastLoginActivity.class);
        fast.findViewById(R.id.tv_register).performClick();
        Activity regist = follow();
        type(regist, R.id.et_phone_number, "13800000001");
        // tv_timer requests the code, and an already registered number is refused at that step.
        tap(regist, R.id.tv_timer);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_phone_number, "13900000009");
        tap(regist, R.id.tv_timer);
        type(regist, R.id.et_number_code, "123456");
        tap(regist, R.id.tv_regist);
        Activity password = follow();
        assertTrue(password instanceof RegistSetPasswrodActivity);
        type(password, R.id.et_password, "abc123");
        tap(password, R.id.tv_commit);
        assertTrue(password.isFinishing());
        assertFalse(token().isEmpty());
        // This flag marks the new user's coupon dialog as due, and the coupon screen then lists
        // the new-user coupon.
        assertTrue(PrefUtil.getBoolean(app, "is_new_register", false));  // the new user's coupon dialog is due
        assertTrue(texts(launch(UserCouponActivity.class).getWindow().getDecorView()).contains("新人券|"));
    }

    @Test
    public void findBackPasswordByPhoneThenSignInWithTheNewOne() throws Exception {
        Activity login = launch(AccountPasswordLoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity find = follow();
        type(find, R.id.et_account, "lin@example.com");  // by her email: a reset link is mailed
        // checkCode is a private field holding the image code the screen generated, read by
        // reflection; an email account gets a dialog instead of the next screen.
        type(find, R.id.et_image_code, (String) ReflectionHelpers.getField(find, "checkCode"));
        tap(find, R.id.tv_commit);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("重置密码的链接已发送到您的邮箱"));
        type(find, R.id.et_account, "13800000001");
        type(find, R.id.et_image_code, "0000");
        tap(find, R.id.tv_commit);
        // A wrong image code is refused before any phone step starts.
        assertEquals("验证码有误请重新输入", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_image_code, (String) ReflectionHelpers.getField(find, "checkCode"));  // what the picture shows
        tap(find, R.id.tv_commit);
        Activity byPhone = follow();
        assertTrue(byPhone instanceof FindBackPasswordByPhoneActivity);
        tap(byPhone, R.id.tv_timer);
        type(byPhone, R.id.et_number_code, "123456");
        tap(byPhone, R.id.tv_commit);
        Activity reset = follow();
        assertTrue(reset instanceof SetPasswrodActivity);
        type(reset, R.id.new_password, "newpw1");
        type(reset, R.id.et_check_new_password, "newpw1");
        tap(reset, R.id.tv_commit);
        assertEquals("修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // Only the password is typed on the screen that opens after the reset, so that screen
        // already carries the account.
        Activity again = follow();
        type(again, R.id.et_password, "newpw1");
        tap(again, R.id.tv_login);
        assertTrue(again.isFinishing());
        assertFalse(token().isEmpty());
    }

    @Test
    public void scanCodeLoginAuthorizesOnlyASignedInUser() throws Exception {
        // The same intent, with its param extra, is launched once signed out and once signed in.
        Intent scanned = new Intent(app, ScanCodeLoginActivity.class).putExtra("param", "qr-1");
        Activity scan = launch(ScanCodeLoginActivity.class, scanned);
        tap(scan, R.id.tv_commit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signIn();
        scan = launch(ScanCodeLoginActivity.class, scanned);
        screenshot(scan, "j14-scan-code-login");
        tap(scan, R.id.tv_commit);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void hidingThePasswordMasksIt() throws Exception {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.et_password_login, "123456");
        // Starting from the shown state, the first tap masks the password, and the label switches
        // to offer showing it.
        tap(login, R.id.tv_show_password_login);  // the first tap hides it, and the label then offers to show it
        assertEquals("显示", text(login, R.id.tv_show_password_login));
        TextView password = login.findViewById(R.id.et_password_login);
        // getTransformation gives the text as drawn, so the typed digits must not appear in it.
        assertFalse(password.getTransformationMethod().getTransformation(password.getText(), password).toString().contains("123456"));  // as drawn
    }
}
