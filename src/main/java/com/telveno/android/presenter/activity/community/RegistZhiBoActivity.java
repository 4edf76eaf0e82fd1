/*
 * Drives a sign-up screen with a phone number, an SMS code and a country calling code, through an
 * SDK and then the app's own server. Steps run in this order: a tap on the code button calls
 * sdk.requestSms and stores the returned token; typing a code of four or more characters calls
 * sdk.verifySms with it; commit calls sdk.register, and its success posts to the server with
 * request code 0; an "ok" result opens CommunityPublishVideoActivity and closes this screen.
 * Request code 1 loads the country code list into brandSorts, which backs a ListView with a letter
 * index bar. phoneNumber, districtId and sms_verify_token are shared between the click handlers
 * and the SDK callbacks.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telmebex.yzbsdk.IYZBSdk;
import com.telmebex.yzbsdk.YZBSdk;
import com.telmebex.yzbsdk.YZBSdkFactory;
import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.SharedPrefsUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandSort;
import com.telveno.android.data.community.CommunityPublicerRegistCountryCodeBean;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.model.community.CommunityPublicerRegistCountryCodeParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for every button and as the RequestListener for both server calls,
 * which are told apart only by request code: 0 for registration and 1 for country codes.
 */
public class RegistZhiBoActivity extends BaseActivity implements
		View.OnClickListener ,RequestListener{

	
	// 开发者注册的APPKEY
	public static final String appKey = "YOUR_APP_KEY";

	// 开发者注册的APPSECRET
	public static final String appSecret = "YOUR_APP_SECRET";

	// 账号系统的用户昵称
	private String nickname = "5lux_user";

	/**
	 * Declared here, but no code in this class reads or writes it.
	 */
	public static final String EXTRA_SESSION_ID = "extra_session_id";
    private LinearLayout countryCodeLayout;
    private LinearLayout countryChooseLayout;
	private EditText phoneEdit;
	private EditText checkCodeEdit;
	private TextView getCodeButton;
    private TextView countryCodeText;
	private TextView closeText;
	private QuickIndexBar quickIndexBar;
	private TextView commitText;
	private ImageView clearPhoneIcon;
	private ImageView clearCheckIcon;
    private String phoneNumber;
    private String checkCode;
    /**
     * Sent to the server as the district on registration; it changes only when a country row is
     * tapped.
     */
    private String districtId = "86";//86是中国的code
	/**
	 * Drives the code button's label and clickability; onDestroy cancels it so its callbacks stop
	 * touching views after the screen is gone.
	 */
	private CountDownTimerImpl countDownTimer;
    /**
     * Used only to sort and drop duplicates from the loaded country list, using BrandSort's own
     * ordering.
     */
    private TreeSet<BrandSort> brandSortSet;
	private BrandAdapter adapter;
	private ListView countryListView;

	/**
	 * Backs the adapter, the row click handler and the letter index. The list object is replaced
	 * after loading, and readers always go through the field, so they see the new list.
	 */
	private ArrayList<BrandSort> brandSorts = new ArrayList<BrandSort>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_activity_regist_zhibo);
        // Starts the country code request before the adapter exists; the response is shown through
        // handler, which calls the adapter created by initCountryList at the end of onCreate.
        initData();
        initSdk();
        initUI();
        initCountryList();
	}

    private void initData() {
        loadCountryCodes();
    }

    private void initCountryList() {
		countryListView = (ListView) findViewById(R.id.lv_allcountry_code);
		adapter = new BrandAdapter();
		countryListView.setAdapter(adapter);
		countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only one row stays checked: every flag is cleared before the tapped row is
				// marked.
				for (int i = 0;i < brandSorts.size();i++){
					brandSorts.get(i).setIsChecked(false);
				}
				brandSorts.get(position).setIsChecked(true);
				// districtId takes the row's getBrand_id value, which is then sent by
				// registerToServer.
				districtId = brandSorts.get(position).getBrand_id();
				Logger.e("Regist", "--------------mDistriction----------"+districtId);
				adapter.notifyDataSetChanged();

				String name = brandSorts.get(position).getName();
				countryCodeText.setText(name);
				// Hides the picker opened by the country code layout in onClick.
				countryChooseLayout.setVisibility(View.GONE);
			}
		});

		quickIndexBar = (QuickIndexBar) findViewById(R.id.qucick_indexbar_country_code);
        // The index bar shows "#" and then A to Z. Selection in LetterChangedListenerImpl matches
        // these strings exactly, so a row scrolls into view only if its pinyin starts with the
        // same character.
        String[] QUICK_INDEX_LETTERS = new String[]{"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
        quickIndexBar.setLETTERS(QUICK_INDEX_LETTERS);
		quickIndexBar.setOnLetterChangedListener(new LetterChangedListenerImpl());
	}
	private void initSdk() {
		/** 初始化 */
		sdk = YZBSdkFactory.getInstance().getYZBSdkInstance(this, appKey);
		sdk.registerApp(appKey, appSecret);
		sdk.setOnErrorListener(onErrorListener); // 设置错误监听
		sdk.setOnInfoListener(onInfoListener); // 设置提示信息监听
	}

	private void initUI() {
		// Counts down 59 s with 1 s ticks. onTick divides the remaining milliseconds by 1000 with
		// integer division, so 58,400 ms shows as 58.
		countDownTimer = new CountDownTimerImpl(59000,1000);
		countryCodeLayout = (LinearLayout) findViewById(R.id.ll_country_code);
		countryChooseLayout = (LinearLayout) findViewById(R.id.ll_choose_country_show);
		phoneEdit = (EditText) findViewById(R.id.et_phone_zhibo);
		checkCodeEdit = (EditText) findViewById(R.id.et_check_zhibo);
		countryCodeText = (TextView) findViewById(R.id.tv_country_code);
		getCodeButton = (TextView) findViewById(R.id.tv_getcheckcode_zhibo);
		closeText = (TextView) findViewById(R.id.tv_register_close_zhibo);
		commitText = (TextView) findViewById(R.id.tv_register_commit_zhibo);
        clearCheckIcon = (ImageView) findViewById(R.id.iv_clear_input_check);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_clear_input_phone);
        View view = findViewById(R.id.iv_bg_regist_zhibo);
        // Loads the background bitmap from assets synchronously, on the calling (UI) thread.
        Bitmap dp = ImageLoader.getInstance().loadImageSync("assets://img/usercenter_background.png");
        view.setBackgroundDrawable(new BitmapDrawable(dp));

        checkCodeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Kept in a field so verifySms can read it.
				checkCode = s.toString().trim();
				// Verification starts only once at least four characters are typed and a phone
				// number has been captured. phoneNumber is set by the code button or by commit, so
				// typing before either does nothing. Each further keystroke of four or more
				// characters calls verifySms again.
				if (checkCode.length() >= 4 && !TextUtils.isEmpty(phoneNumber)){
					verifySms();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		countryCodeLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		closeText.setOnClickListener(this);
		commitText.setOnClickListener(this);
        clearCheckIcon.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
	}

    @Override
    public void onRequestStart(int requestCode) {
        // Shown for both request codes; a later branch or onRequestError hides it.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        switch (requestCode){
            // The response to registerToServer. Only the result code "ok" moves on, and any other
            // value just leaves the user on this screen.
            case 0:
                //注册接口
                String result_code = ((Result<Object>)result).getResult_code();
                if ("ok".equals(result_code)){
                    Logger.e("Register","YZB---"+ result_code);
                    Intent intent = new Intent(RegistZhiBoActivity.this,CommunityPublishVideoActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Logger.e("Register","FIFTH---"+ result_code);
                }
                LoadingDialog.hide();
                break;
            // The response to loadCountryCodes, parsed by
            // CommunityPublicerRegistCountryCodeParser. Each group's value entries are flattened
            // into one list.
            case 1:
                //获取前缀信息接口
                List<CommunityPublicerRegistCountryCodeBean> data = ((Result<List<CommunityPublicerRegistCountryCodeBean>>) result).getData();
                if (data != null && data.size() > 0){
                    for (int i = 0;i<data.size();i++){
                        List<CommunityPublicerRegistCountryCodeBean.ValueBean> value = data.get(i).getValue();
                        for (int j = 0;j<value.size();j++){
                            CommunityPublicerRegistCountryCodeBean.ValueBean valueBean = value.get(j);
                            // The row label is the name, two spaces and "+" with the number; for
                            // example, name "X" and num "44" give "X  +44".
                            BrandSort brandSort = new BrandSort(valueBean.getName() + "  " + "+" + valueBean.getNum(),valueBean.getNum());
                            brandSorts.add(brandSort);
                        }
                    }
                    // The TreeSet sorts the entries and drops any that compare equal, and the copy
                    // back into a list restores index access for the adapter. After the if,
                    // handler receives message 0, which refreshes the list and hides the loading
                    // dialog even when the data is empty.
                    brandSortSet = new TreeSet<BrandSort>(brandSorts);
                    brandSorts = new ArrayList<BrandSort>(brandSortSet);
                }
                // 刷新列表并关闭加载框
                handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Hides the dialog only; no message is shown for either request code.
        LoadingDialog.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog when the screen stops, so it is not left showing over another screen.
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_country_code:
                countryChooseLayout.setVisibility(View.VISIBLE);
				break;
            case R.id.iv_clear_input_phone:
                phoneEdit.setText("");
                break;
            case R.id.iv_clear_input_check:
                checkCodeEdit.setText("");
                break;
			case R.id.tv_getcheckcode_zhibo:
				requestVerifyCode();
				break;
			case R.id.tv_register_close_zhibo:
                finish();
				break;
			case R.id.tv_register_commit_zhibo:
                phoneNumber = phoneEdit.getText().toString().trim();
				// The checks run in order (code, then phone, then nickname), and only the first
				// missing one is reported. An empty field skips register().
				if (TextUtils.isEmpty(checkCodeEdit.getText())){
                    ToastUtil.showText(this,"验证码不能为空");
					break;
				}else if (TextUtils.isEmpty(phoneNumber)){
                    ToastUtil.showText(this,"手机号码不能为空");
					break;
				}
				else if (TextUtils.isEmpty(nickname)){
                    ToastUtil.showText(this,"昵称不能为空");
					break;
				}
                // Passes phoneNumber as read just above. The typed check code is not passed to
                // register, only to verifySms.
                register();
				break;
		}
	}
    /**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
        Logger.e("Register","获取验证码");
        // Stored in the field so requestSmsCallback, verifySms and registerCallBack all use the
        // same number.
        phoneNumber = phoneEdit.getText().toString().trim();

		if (!TextUtils.isEmpty(phoneNumber)) {
			if (isValidPhone(phoneNumber)) {
				// The timer starts before the SMS request returns. requestSmsCallback.onError
				// cancels it and restores the button, but onFailure only shows a toast.
				countDownTimer.start();
				requestSms();
			} else {
                ToastUtil.showText(RegistZhiBoActivity.this,"手机号码格式错误");
			}
		} else {
            ToastUtil.showText(RegistZhiBoActivity.this,"手机号码不能为空");
		}
    }
	/*
	 * 判断输入栏内容是否整个为电话号码
	 */
	private boolean isValidPhone(String phoneBg) {
		// The whole input must be exactly 11 digits: "1", then a digit from 3 to 9, then 9 more
		// digits. "13812345678" passes and "12812345678" fails. The chosen country code is not
		// taken into account.
		Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
		Matcher match = p.matcher(phoneBg);
		return match.matches();
	}

	/*
	 * 验证短信后的回调函数
	 */

	private YZBSdk.ApiRequestCallBack verifySmsCallBack = new YZBSdk.ApiRequestCallBack() {
		// The SDK result is cast to String; a result of another type would throw
		// ClassCastException here.
		@Override
        public void onSuccess(Object o) {
            handleSuccess((String) o);
        }

        public void handleSuccess(String o1) {
		}

		@Override
		public void onError(String s) {
            // Shows the SDK's message text as it is.
            ToastUtil.showText(getApplicationContext(), s);
		}

		@Override
		public void onFailure(String s) {
            ToastUtil.showText(getApplicationContext(), s);
		}
	};

    /** SDK 实例 */
	private YZBSdk sdk;
	// 发送短信后返回的回调标识，用于短信验证
	private String sms_verify_token;

	/*
	 * yzb 发送短信回调
	 */
	private YZBSdk.ApiRequestCallBack requestSmsCallback = new YZBSdk.ApiRequestCallBack() {

		@Override
        public void onSuccess(Object result) {
            handleSuccess((String) result);
        }

        public void handleSuccess(String smsToken) {
			// Saved for verifySms. Until this runs, verifySms does nothing, so a code typed
			// earlier is not checked.
			sms_verify_token = smsToken;
		}

		@Override
		public void onError(String s) {
			// The string "E_USER_EXISTS" gets its own message, and every other error text is shown
			// as given.
			if ("E_USER_EXISTS".equals(s)) {
                ToastUtil.showText(getApplicationContext(), "用户已注册");
			} else {
                ToastUtil.showText(getApplicationContext(), s);
			}
            // Stops the countdown and re-enables the button at once, so the user can ask for
            // another code.
            getCodeButton.setText("获取验证码");
			countDownTimer.cancel();
			getCodeButton.setClickable(true);
		}

		@Override
		public void onFailure(String s) {
            ToastUtil.showText(getApplicationContext(), s);
		}
	};

	private void requestSms() {
		if (null != sdk) {
			sdk.requestSms(phoneNumber, requestSmsCallback);
		}
	}

	/*
	 * yzb 验证短信
	 */
	private void verifySms() {
        // All three must be present: the SDK, a token from requestSmsCallback, and the typed code.
        if (null != sdk && null != sms_verify_token && null != checkCode) {
            sdk.verifySms(sms_verify_token, checkCode, verifySmsCallBack);
        }
	}

	/*
	 * yzb 直播注册回调
	 */
	private YZBSdk.ApiRequestCallBack registerCallBack = new YZBSdk.ApiRequestCallBack() {
		@Override
        public void onSuccess(Object result) {
            handleSuccess((String) result);
        }

        // Runs after the SDK registers the user. The sessionId it receives is forwarded to the
        // server together with the phone number and district captured at that moment.
        public void handleSuccess(String sessionId) {
            ToastUtil.showResource(getApplicationContext(), R.string.msg_registered_success);
			String phone = phoneNumber;
			String districtionId = districtId;
            // Falls back to the phone number as the server-side name when the SDK returns an empty
            // user number.
            String name = sdk.getUserNumber();
            if (!TextUtils.isEmpty(name)){
                registerToServer(name, sessionId, phone, districtionId);
            }else {
                name = phoneNumber;
                registerToServer(name, sessionId, phone, districtionId);
            }
            Logger.e("Register", "userId----------------" + sdk.getUserNumber());
        }

		@Override
		public void onError(String s) {
            // onError and onFailure show the same message and do not contact the server.
            ToastUtil.showResource(getApplicationContext(), R.string.msg_registered_errer);
		}

		@Override
		public void onFailure(String s) {
            ToastUtil.showResource(getApplicationContext(), R.string.msg_registered_errer);
		}
	};

    /*
	 * 注册直播
	 */
	private void register() {
        // Uses the fixed nickname field. The empty-nickname check in onClick guards this call.
        if (null != sdk) {
            sdk.register(phoneNumber, nickname, registerCallBack);
        }
	}

    /**
     * 走自己的服务器
     *
     * @param name
     * @param sessionId
     * @param phone
     * @param districtId
     */
    private void registerToServer(String name, String sessionId, String phone, String districtId) {
        // Request code 0 routes the response to the first branch of onRequestSuccess.
        RequestManager.getInstance().request(0,"post","rpccommunity/register", RequestParameterFactory.getInstance().
                withSessionDistrict(name, sessionId, phone, districtId), new ResultParser(),this);
    }

    /**
     * 获取国家/地区区号列表
     */
    private void loadCountryCodes() {
        // Request code 1 routes the response to the country list branch of onRequestSuccess.
        RequestManager.getInstance().request(1,"post","rpccommunity/distriction", RequestParameterFactory.getInstance().
                commonOnlyQ(), new CommunityPublicerRegistCountryCodeParser(),this);
    }


    private IYZBSdk.OnErrorListener onErrorListener = new IYZBSdk.OnErrorListener() {

		@Override
		public boolean onError(int error) {
			// Maps the SDK's numeric error codes to string resources; any code not listed shows
			// nothing. The listener always returns false.
			switch (error) {
				case 3:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_phone_have_registered);
					break;
				case 4:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_verify_failed);
					break;
				case 5:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_registered_errer);
					break;
				case 6:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_network_bad_check_retry);
					break;
				case 8:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_appkey_invalid);
					break;
				case 9:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_register_sms_verify);
					break;
				case 10:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_invalid_phone);
					break;
			}
			return false;
		}

	};
    private IYZBSdk.OnInfoListener onInfoListener = new IYZBSdk.OnInfoListener() {

        @Override
        public boolean onInfo(int info) {
            // Info code 2 reuses the same message as error code 3. Code 3 stores the SDK session
            // id, user number and nickname in shared preferences under "sessionid", "name" and
            // "nickname".
            switch (info) {
                case 2:
                    ToastUtil.showResource(getApplicationContext(), R.string.msg_phone_have_registered);
                    break;
                case 3:
                    if (sdk != null) {
						SharedPrefsUtil.getInstance(getApplicationContext()).putString("sessionid", sdk.getSessionId());
						SharedPrefsUtil.getInstance(getApplicationContext()).putString("name", sdk.getUserNumber());
						SharedPrefsUtil.getInstance(getApplicationContext()).putString("nickname", nickname);
					}
                    break;
                default:
                    break;

            }
            return false;
        }

    };


	/*
     * 倒计时类和回调界面
     */
    class CountDownTimerImpl extends CountDownTimer {

        /* 重写构造函数 */
        public CountDownTimerImpl(long millisInFuture,
                                  long countDownInterval) {
            // millisInFuture and countDownInterval are passed straight to CountDownTimer.
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时完成时回调
         */
        @Override
        public void onFinish() {

            /* 恢复按钮文字并允许点击 */
            getCodeButton.setText("重新验证");
            // Re-enables the button that onTick disables on every tick.
            getCodeButton.setClickable(true);
        }

        /**
         * @param millisUntilFinished 每隔countDownInterval时间“滴答”一次，则可通过这个获知到底倒计时的时间
         */
        @Override
        public void onTick(long millisUntilFinished) {

            /* 防止重复点击 */
            getCodeButton.setClickable(false);

            /* 将剩余毫秒数转换为秒显示 */
            getCodeButton.setText("重新获取"
                    + millisUntilFinished / 1000);

        }
    }

    /**
     * Shows brandSorts rows with a check mark on the selected row and a letter header above the
     * first row of each starting letter.
     */
    private class BrandAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getBrandSort(position);
        }

        /**
         * Reads the field at call time, so it follows the list swap made after loading.
         */
        public BrandSort getBrandSort(int position) {
            return brandSorts.get(position);
        }

        @Override
        public int getCount() {
            return brandSorts.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            BrandSort brandSort = getBrandSort(position);
            // Reuses recycled rows. The holder is stored in the view's tag so the three child
            // lookups happen only once per inflated row.
            if (convertView == null) {
                convertView = View.inflate(RegistZhiBoActivity.this, R.layout.item_brand_names, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameText.setText(brandSort.getName());

            // Both branches set the icon background and the text colour, so a recycled row never
            // keeps the previous row's highlight. Only the checked branch changes visibility.
            if (brandSort.isChecked()){
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                viewHolder.selectIcon.setBackgroundResource(R.mipmap.brand_classify_select);
                viewHolder.nameText.setTextColor(RegistZhiBoActivity.this.getResources().getColor(R.color.textview_select));
            }else {
                viewHolder.selectIcon.setBackgroundResource(0);
                viewHolder.nameText.setTextColor(RegistZhiBoActivity.this.getResources().getColor(R.color.operation_ItemTextColor));
            }

            // 获取品牌拼音的第一个字母
            String currentChar = String.valueOf(brandSort.getPinyin().charAt(0));

            // Reads getPinyin().charAt(0) just above, so every BrandSort must have a non-empty
            // pinyin or this row throws.
            Log.d("CURent", "---------------"+currentChar+brandSort.getPinyin()+"---------------"+brandSort.getName());

            // 如果是第一个条目,直接显示
            if (position == 0) {
                viewHolder.indexText.setText(currentChar);
                viewHolder.indexText.setVisibility(View.VISIBLE);
            } else {
                // 非第一个条目,获取上一个条目的拼音,进行比较
                BrandSort lastBrandSort = getBrandSort(position - 1);
                // A header shows only where the first character differs from the previous row's.
                // For pinyin "Ab", "Ac", "Ba" at positions 0, 1 and 2, the headers are "A", none
                // and "B". This depends on the list being sorted.
                String lastChar = String.valueOf(lastBrandSort.getPinyin().charAt(0));
                // The header text is cleared when hidden, so a recycled view does not keep a stale
                // letter.
                if (TextUtils.equals(currentChar, lastChar)) {
                    viewHolder.indexText.setVisibility(View.GONE);
                    viewHolder.indexText.setText(null);
                } else {
                    viewHolder.indexText.setVisibility(View.VISIBLE);
                    viewHolder.indexText.setText(currentChar);
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public final View rootView;
            public final TextView indexText;
            public final ImageView selectIcon;
            public final TextView nameText;

            /**
             * Looks up the three child views once per inflated row; getView then reads them from
             * the tag.
             */
            public ViewHolder(View view) {
                selectIcon = (ImageView) view.findViewById(R.id.iv_brand_select);
                indexText = (TextView) view.findViewById(R.id.tv_index_brand);
                nameText = (TextView) view.findViewById(R.id.tv_name_brand);
                this.rootView = view;
            }
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there. It ignores
     * msg.what and always refreshes the adapter and hides the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
            LoadingDialog.hide();
        }
    };

    private class LetterChangedListenerImpl implements QuickIndexBar.OnLetterChangedListener {

        @Override
        public void onLetterChanged(String letter) {
            // A linear scan from the top that jumps to the first row whose pinyin starts with the
            // touched letter. If no row matches, the list does not move.
            for (int i = 0; i < brandSorts.size(); i++) {

                String py = String.valueOf(brandSorts.get(i).getPinyin().charAt(0));

                // The comparison is exact and case-sensitive, so a row whose pinyin starts with a
                // lowercase letter never matches the uppercase bar letters.
                if (TextUtils.equals(letter, py)) {
                    countryListView.setSelection(i);
                    return;
                }
            }
        }

        @Override
        public void onNoLetterSelected() {

        }
    }
}
