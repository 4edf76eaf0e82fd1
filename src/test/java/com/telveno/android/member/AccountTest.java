/*
 * Drives the account screens through the helpers MemberTest and its base class provide. Each test
 * signs in, launches a screen, types or taps, and then asserts on view texts or the latest toast.
 * Relaunching a screen after a change proves the value was stored, not only drawn on the open
 * instance. The profile, sex and birthday tests move picker wheels with turn, which taps a wheel
 * at a pixel offset rather than setting items directly. The password tests route through changeTo
 * and the login screen, and the last test checks the about and more links and an avatar upload.
 */
package com.telveno.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.member.AboutUsActivity;
import com.telveno.android.presenter.activity.member.AccountSettingActivity;
import com.telveno.android.presenter.activity.member.ChangePasswordActivity;
import com.telveno.android.presenter.activity.member.MoreWonderfulActivity;
import com.telveno.android.presenter.activity.member.SetBalancePasswordActivity;
import com.telveno.android.presenter.activity.member.UserBalanceActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.util.ImageUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** J15: the profile and its nickname, the login password, the pay password, about, more and the avatar. */
public class AccountTest extends MemberTest {

    @Test
    public void profileShowsTheUserAndKeepsANewNickname() throws Exception {
        signIn();
        Activity account = launch(AccountSettingActivity.class);
        assertEquals("Lin Yue", text(account, R.id.tv_user_nick));
        assertEquals("13800000001", text(account, R.id.tv_user_phonenum));
        assertEquals("女士", text(account, R.id.tv_user_sex));
        tap(account, R.id.rl_user_nick);
        // The commit is tapped with the nickname field untouched, so the empty-name toast is
        // expected; the dialog is reached as the latest one shown, since the row tap opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickDialog_commit).performClick();  // left empty
        settle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        tap(account, R.id.rl_user_nick);
        android.app.Dialog nick = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) nick.findViewById(R.id.et_user_change_nick)).setText("Lin Y.");
        nick.findViewById(R.id.tv_nickDialog_commit).performClick();
        settle();
        screenshot(account, "j15-account");
        assertEquals("Lin Y.", text(account, R.id.tv_user_nick));
        // A freshly launched AccountSettingActivity reads the nickname anew, so this assertion
        // fails if the change only updated the open screen.
        assertEquals("Lin Y.", text(launch(AccountSettingActivity.class), R.id.tv_user_nick));  // the stand-in keeps it

        tap(account, R.id.rl_user_birthday);  // from 1996-01-01: a year back twice, a month on three times, a day on six
        android.app.Dialog birth = ShadowDialog.getLatestDialog();
        // Each pair is a wheel id and an item offset for turn: the year goes back 2, the month on
        // 3, and the day on 6 through two taps of 3 each.
        for (int[] turn : new int[][]{{R.id.year, -2}, {R.id.month, 3}, {R.id.day, 3}, {R.id.day, 3}}) turn(birth.findViewById(turn[0]), turn[1]);
        birth.findViewById(R.id.tv_birthDialog_commit).performClick();
        settle();
        // A new instance is read so the saved birthday, not the dialog's last state, is what gets
        // compared.
        Activity again = launch(AccountSettingActivity.class);
        assertEquals("1994-04-07", text(again, R.id.tv_user_birthday));
        // Committing untouched sends whatever the reopened picker shows, and the assertion below
        // expects the original birthday back rather than the one just saved, so the picker does
        // not start from the stored value.
        tap(again, R.id.rl_user_birthday);  // no wheel turned: the date the picker shows
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_birthDialog_commit).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1996-01-01", text(launch(AccountSettingActivity.class), R.id.tv_user_birthday));
    }

    @Test
    public void sexSentIsTheOneThePickerShows() throws Exception {
        signIn();
        Activity account = launch(AccountSettingActivity.class);
        // Pass one turns the wheel one item down and commits; pass two reopens and commits
        // untouched, so the value kept is the one the picker opens on, not the one committed
        // before.
        for (int turn : new int[]{1, 0}) {  // turned to 女士, then opened again (男士 shown) and not turned
            tap(account, R.id.rl_user_sex);
            android.app.Dialog pick = ShadowDialog.getLatestDialog();
            // A zero turn skips the wheel entirely, which is what makes the second pass an
            // untouched commit.
            if (turn > 0) turn(pick.findViewById(R.id.sex), turn);  // the next item down
            pick.findViewById(R.id.tv_sexDialog_commit).performClick();
            settle();
        }
        assertEquals("男士", text(launch(AccountSettingActivity.class), R.id.tv_user_sex));
    }

    @Test
    public void changePasswordNeedsTheOldOneAndThenReplacesIt() throws Exception {
        signIn();
        Activity account = launch(AccountSettingActivity.class);
        // performClick here skips settle, and follow then picks up the screen the click started,
        // which the instanceof check confirms.
        account.findViewById(R.id.rl_user_change_password).performClick();
        Activity change = follow();
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.et_old_password, "000000");
        // A wrong old password is in the field, yet the mismatch toast comes first, so the two new
        // entries are compared before the old password is checked.
        assertEquals("两次密码不一致，请重新输入", changeTo(change, "abc789", "abc788"));
        assertEquals("原密码错误", changeTo(change, "abc789", "abc789"));
        type(change, R.id.et_old_password, "123456");
        // With the right old password, a three-letter new one hits the length rule that the toast
        // states as a range.
        assertEquals("密码长度为6-16位之间", changeTo(change, "abc", "abc"));
        assertEquals("新的密码设置成功，请重新登录", changeTo(change, "abc789", "abc789"));
        assertTrue(change.isFinishing());

        // The old password now fails and the new one signs in, proving the change reached the
        // account and not only the screen.
        Activity login = launch(AccountPasswordLoginActivity.class);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.tv_login);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "abc789");
        tap(login, R.id.tv_login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        signIn();
        Activity balance = launch(UserBalanceActivity.class);
        balance.findViewById(R.id.btn_updata_balance_pwd).performClick();
        Activity pay = follow();
        assertTrue(pay instanceof SetBalancePasswordActivity);
        type(pay, R.id.et_phone_number, "13800000001");
        tap(pay, R.id.bt_get_state_code);
        type(pay, R.id.et_state_code, "123456");
        type(pay, R.id.et_password, "2468");
        type(pay, R.id.et_sure_password, "2468");
        // A four-digit pay password is rejected by the length rule; the six-digit one below is
        // accepted and closes the screen.
        tap(pay, R.id.bt_sure_updatePwd);
        assertEquals("密码长度不能小于6位或者大于16位", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_password, "246810");
        type(pay, R.id.et_sure_password, "246810");
        tap(pay, R.id.bt_sure_updatePwd);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aboutMoreAndAvatar() throws Exception {
        signIn();
        Activity about = launch(AboutUsActivity.class);
        // The store name is read from the view's hint, not its text, so an empty text would still
        // pass.
        assertEquals("示例商城", ((android.widget.TextView) about.findViewById(R.id.tv_sina_name)).getHint().toString());
        tap(about, R.id.rl_service_protocol);
        // getNextStartedActivity hands back the intent the tap started, and only the end of its
        // url extra is compared.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("/about/agreement"));
        Activity more = launch(MoreWonderfulActivity.class);
        tap(more, R.id.rl_gift_exchange);
        assertEquals("礼品兑换", shadowOf(app).getNextStartedActivity().getStringExtra("title"));

        // uploadHeadImage is called directly, skipping the pick and crop steps; ImageUtil.cropUri
        // is static and is pointed at an empty temp file before launch so the upload has a file to
        // send.
        java.io.File picture = java.io.File.createTempFile("avatar", ".png");
        ImageUtil.cropUri = android.net.Uri.fromFile(picture);
        AccountSettingActivity account = launch(AccountSettingActivity.class);
        account.uploadHeadImage();  // as after cropping the chosen picture
        settle();
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a picker's wheel the given number of items below its middle (above, if negative): seven items show. */
    private static void turn(android.view.View wheel, int items) {
        // The wheel shows seven items, so one item is height/7 below or above the middle: for a
        // height of 700 and items 2, y = 350 + 200 = 550, and for items -1, y = 250.
        float y = wheel.getHeight() / 2f + items * wheel.getHeight() / 7f;
        // A DOWN and UP at the same point act as a single tap; x is fixed at 10 because only the
        // row matters.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Types the new password and its repeat on the change screen and commits: what the screen then says. */
    private String changeTo(Activity change, String password, String again) {
        type(change, R.id.et_new_password_account_setting, password);
        type(change, R.id.et_repassword__account_setting, again);
        tap(change, R.id.tv_commit_account_setting);
        // Returns the latest toast of the whole test, so if the commit shows none, the previous
        // message comes back instead.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aBirthdayOnTheLastDayKeepsToTheShorterMonth() throws Exception {
        signIn();
        Activity account = launch(AccountSettingActivity.class);
        // Turning the day back one from the month's first day wraps to its 31st, and turning the
        // month on lands in February.
        tap(account, R.id.rl_user_birthday);  // from 1996-01-01: a day back to the 31st, then a month on to February
        android.app.Dialog birth = ShadowDialog.getLatestDialog();
        turn(birth.findViewById(R.id.day), -1);
        turn(birth.findViewById(R.id.month), 1);
        birth.findViewById(R.id.tv_birthDialog_commit).performClick();
        settle();
        // The expected value shows the day clamped to the last day that February has in that leap
        // year, rather than rolled into March.
        assertEquals("1996-02-29", text(launch(AccountSettingActivity.class), R.id.tv_user_birthday));
    }
}
