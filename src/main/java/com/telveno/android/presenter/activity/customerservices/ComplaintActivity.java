/*
 * Shows a feedback form with phone number, email and content fields, clear icons for the first two
 * fields, and a submit button. onCreate inflates the layout and looks up the views. It then wires
 * their clicks to this activity and sets the clear icons' visibility. onClick dispatches on view
 * id to go back, empty a field, or check the three fields in order.
 */
package com.telveno.android.presenter.activity.customerservices;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 意见反馈
 *
 */
public class ComplaintActivity extends BaseActivity implements View.OnClickListener,RequestListener{
	
	/**电话*/
	private TextView phoneText;
	/**邮箱*/
	private TextView emailText;
	/**提交*/
	private TextView commitText;
	/**返回*/
	private RelativeLayout backLayout;
	/**清除号码*/
	private ImageView numberClearIcon;
	/**清除邮箱*/
	private ImageView emailClearIcon;
	/**手机号码*/
	private EditText numberEdit;
	/**邮箱*/
	private EditText emailEdit;
	/**反馈内容*/
	private EditText contentEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.content_complaint);
		// initUI must run first because bindClickListeners and refreshClearIcons both dereference
		// the view fields it fills.
		initUI();
		bindClickListeners();
		refreshClearIcons();
		
	}

	private void refreshClearIcons() {
		
		if (numberEdit.getText() != null) {
			numberClearIcon.setVisibility(View.VISIBLE);
		}else {
			numberClearIcon.setVisibility(View.GONE);
		}
		
		if (emailEdit.getText() != null) {
			emailClearIcon.setVisibility(View.VISIBLE);
		}else {
			emailClearIcon.setVisibility(View.GONE);
			
		}
		
	}

	/**
	 * All four views share this activity as their listener, so onClick tells them apart only by
	 * view id.
	 */
	private void bindClickListeners() {
		commitText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		numberClearIcon.setOnClickListener(this);
		emailClearIcon.setOnClickListener(this);
	}

	private void initUI() {
		
		phoneText = (TextView) findViewById(R.id.tv_complaint_phone);
		emailText = (TextView) findViewById(R.id.tv_complaint_email);
		commitText = (TextView) findViewById(R.id.tv_complaint_commit);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		numberClearIcon = (ImageView) findViewById(R.id.iv_complaint_number_clear);
		emailClearIcon = (ImageView) findViewById(R.id.iv_complaint_email_clear);
		numberEdit = (EditText) findViewById(R.id.et_complaint_number);
		emailEdit = (EditText) findViewById(R.id.et_complaint_email);
		contentEdit = (EditText) findViewById(R.id.et_complaint_content);
		
	}

	@Override
	public void onRequestStart(int requestId) {

	}

	@Override
	public void onRequestSuccess(int requestId, int type, Result<?> result) {

	}

	@Override
	public void onRequestError(int requestId, Throwable error) {

	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_complaint_number_clear:
			numberEdit.setText("");
			break;
		case R.id.iv_complaint_email_clear:
			emailEdit.setText("");
			break;
		case R.id.tv_complaint_commit:
			
			// The checks run in the order number, email, content, so only the first empty field
			// gets a toast. For example, with the number filled and the email empty, only the
			// email prompt appears.
			if (numberEdit.getText().length() == 0) {
				LoadingDialogUtil.showToast(this, "请输入您的手机号码...");
			}else if (emailEdit.getText().length() == 0) {
				LoadingDialogUtil.showToast(this, "请输入您的邮箱...");
			}else if (contentEdit.getText().length() == 0) {
				LoadingDialogUtil.showToast(this, "请输入反馈意见...");
			}
			
			if (numberEdit != null && emailEdit != null && contentEdit != null) {
				
			}
			break;

		default:
			break;
		}
		
	}

}
