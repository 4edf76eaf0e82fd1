/*
 * Changes the account password from three fields: old, new and confirmation. Text watchers keep
 * trimmed copies of the new and confirmation fields in newPassword and confirmPassword. The commit
 * click checks those copies and calls RequestApi.updatePassword with this activity as listener,
 * and the listener methods show or hide the loading dialog and report the outcome. The show/hide
 * toggle acts on the old-password field only.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 更改密码
 */
public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener, RequestListener {
	private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	private TextView toggleText, commitText;
	/**
	 * Visibility state of the old-password field; it starts hidden and flips on each accepted
	 * toggle click.
	 */
	boolean passwordVisible = false;
	private String passwordType;
	private RelativeLayout backLayout;

	/**
	 * Both stay null until their field is first edited, and the commit check treats null as empty.
	 */
	private String newPassword, confirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_change_password_account_setting);
		initUI();
	}

	/**
	 * Always stores "1" in passwordType, overwriting it, and returns it.
	 */
	private String getPasswordType() {
		passwordType = "1";
		return passwordType;
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password_account_setting);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_repassword__account_setting);
		toggleText = (TextView) findViewById(R.id.tv_hide_password_account_setting);
		commitText = (TextView) findViewById(R.id.tv_commit_account_setting);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);

		// Enlarges the back layout's touch area by 25 on every side.
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

		toggleText.setOnClickListener(this);
		commitText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// Each bound field needs a hint, because the focus handler calls getHint().toString().
		bindPasswordHint(oldPasswordEdit);
		bindPasswordHint(newPasswordEdit);
		bindPasswordHint(confirmPasswordEdit);

		newPasswordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming means "  abc " and "abc" compare equal on commit, and a value of only
				// spaces becomes empty and is rejected.
				newPassword = newPasswordEdit.getText().toString().trim();
			}
		});

		confirmPasswordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				confirmPassword = confirmPasswordEdit.getText().toString()
						.trim();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:// 点击退出
			finish();
			break;
		case R.id.tv_hide_password_account_setting:
			// An old-password field that is empty after trimming only gets a toast; the visibility
			// state does not change.
			if (oldPasswordEdit.getText().toString().trim().length() <= 0) {
				Toast.makeText(ChangePasswordActivity.this, "别闹了，你还没有输入密码呢",
						Toast.LENGTH_SHORT).show();
			} else {
				if (passwordVisible == false) {
					oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					passwordVisible = true;
					toggleText.setText("隐藏");
				} else {
					oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					// The hide branch also sets the password input type, which the show
					// branch does not.
					oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					passwordVisible = false;
					toggleText.setText("显示");
				}
			}
			break;
		case R.id.tv_commit_account_setting:
			// The old password is trimmed but not checked here, so an empty value is sent as it
			// is.
			String old = oldPasswordEdit.getText().toString().trim();

			// Null here means the field was never edited. Empty strings are rejected as well.
			if (newPassword == null || confirmPassword == null
					|| newPassword.length() == 0 || confirmPassword.length() == 0) {
				Toast.makeText(ChangePasswordActivity.this, "密码不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!newPassword.equals(confirmPassword)) {
				Toast.makeText(ChangePasswordActivity.this, "两次密码不一致，请重新输入",
						Toast.LENGTH_SHORT).show();
				// Clearing both fields fires the watchers, so newPassword and confirmPassword
				// become "" and the next commit fails the empty check until both are typed again.
				newPasswordEdit.setText("");
				confirmPasswordEdit.setText("");
				return;
			}
			RequestApi.updatePassword(old, newPassword, confirmPassword, this);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 绑定hint效果
	 */
	private void bindPasswordHint(View edit){
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText editText = (EditText) v;
				if (hasFocus) {
					// The hint is parked in the view's tag while the field has focus and restored
					// from it on blur, so the tag must not be used for anything else on these
					// fields.
					editText.setTag(editText.getHint().toString());
					editText.setHint("");
				} else {
					editText.setHint(editText.getTag().toString());
				}
			}
		});
	}

	@Override
	public void onRequestSuccess(int tag, int currentState, Result<?> result) {
		LoadingDialog.hide();
		// Only a result_code of "ok" counts as success; any other reply shows the server's
		// result_msg and keeps the screen open.
		if (result.getResult_code().equals("ok")) {
			ToastUtil2.showShortToast(this, "新的密码设置成功，请重新登录");
			finish();
		} else {
			ToastUtil2.showShortToast(this, result.getResult_msg());
		}
	}

	@Override
	public void onRequestStart(int tag) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestError(int tag, Throwable error) {
		// An error hides the dialog and tells the user the password was not changed.
		LoadingDialog.hide();
		ToastUtil2.showShortToast(this, "密码修改失败，请稍后重试");
	}
}
