/*
 * Shows the coupons for the order being settled in a two-page pager: usable and not usable.
 * onCreate first has initUI read the settlement parameters from the launching intent, then builds
 * both fragments, gives each the same parameters as arguments, and posts the coupon request as
 * request type 1. The reply reaches onRequestSuccess2, where handleCouponList writes the two
 * totals into the tab labels. Tab taps in onClick and swipes in onPageSelected apply the same
 * highlight logic, so label colours, indicators and the current page stay in step.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.trade.NotAvailableDiscounCouponFragment;
import com.telveno.android.presenter.fragment.trade.UsableDiscounCouponFragment;
import com.telveno.android.viewadapter.trade.DiscounCouponTabAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券界面
 * 
 * 包括可用和不可用优惠券集合
 * 
 */
public class DiscounCouponActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

	private ImageButton backButton;
	private TextView titleView;
	private TextView availableLabel;
	private TextView notAvailableLabel;
	private RelativeLayout availableIndicator;
	private RelativeLayout notAvailableIndicator;
	private ViewPager mViewPager;
	
	private FragmentManager fragmentManager;//用于切换Fragment的管理者
	/**
	 * List order defines the pages: index 0 is the usable fragment and index 1 the unavailable
	 * one, which onClick and onPageSelected rely on.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();//存放切换Fragment页面的集合
	
	private UsableDiscounCouponFragment usableFragment;//可用优惠券fragment
	private NotAvailableDiscounCouponFragment notAvailableFragment;//不可用优惠券fragment
	
	private DiscounCouponTabAdapter tabAdapter;
	
	/**
	 * These settlement fields are filled in initUI from intent extras; the int ones become 0 when
	 * an extra is missing.
	 */
	private String deliverySn;
	private int deliveryTimeTypeId;//送货时间ID类型
	private int delivery_type_id;//物流ID类型
	private int delivery_address_id;
	private String receiver_detail;
	private String bonusId;//红包类型ID
	private int paymentId;//支付ID类型
	
	/**
	 * Assigned only when a reply has result_code "ok".
	 */
	private JSONArray availableArray;
	private String availableTotal;
	private JSONArray unavailableArray;
	private String unavailableTotal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discoun__coupon);
		// initUI must run before the Bundle is built because it loads the intent extras into the
		// fields, and initViewPager must run before setArguments because it creates the fragments.
		initUI();
		initViewPager();
		Bundle mBundle=new Bundle();
		
		mBundle.putString("delivery_sn", deliverySn);
		mBundle.putInt("delivery_time_type_id",deliveryTimeTypeId);//送货时间类型id
		mBundle.putInt("delivery_type_id",delivery_type_id);//配送方式id
		mBundle.putString("bonus_id",bonusId);
		mBundle.putInt("delivery_address_id",delivery_address_id);
		mBundle.putString("receiver_detail",receiver_detail);
		mBundle.putInt("payment_id",paymentId);//支付类型

		// Both fragments receive the same Bundle object.
		usableFragment.setArguments(mBundle);
		notAvailableFragment.setArguments(mBundle);
		requestCartCoupons(deliverySn,deliveryTimeTypeId,delivery_type_id,bonusId,delivery_address_id,receiver_detail,paymentId);
	}
	
	
	
	public void requestCartCoupons(String deliverysn,int deliveryTimeTypeId,int deliveryTypeId,String bonusId,int addressId,String receiverDetail,int paymentId ){
		// Request type 1 is the only type onRequestSuccess2 passes to handleCouponList; the call
		// posts to rpcshop/getcartcoupons with the settlement parameters.
		RequestManager.getInstance().requestText(1, "post", 
				"rpcshop/getcartcoupons",
				RequestParameterFactory.getInstance().withRefundPending(deliverysn,deliveryTimeTypeId,deliveryTypeId,bonusId,addressId,receiverDetail,paymentId), this);
	}

	private void initUI() {
		
		backButton=(ImageButton) findViewById(R.id.ib_back_discoun);
		
		titleView=(TextView) findViewById(R.id.tv_title_discoun);
		
		availableLabel=(TextView) findViewById(R.id.tv_left_label1);
		notAvailableLabel=(TextView) findViewById(R.id.tv_right_label2);
		
		availableIndicator=(RelativeLayout) findViewById(R.id.rl_lable_left);
		notAvailableIndicator=(RelativeLayout) findViewById(R.id.rl_label_right);
		
		mViewPager=(ViewPager) findViewById(R.id.vp_community_discoun);
		
		// The first tab starts highlighted to match page 0, which the pager shows first.
		availableLabel.setTextColor(getResources().getColor(R.color.textview_select));
		availableIndicator.setVisibility(View.VISIBLE);
		notAvailableIndicator.setVisibility(View.INVISIBLE);
		
		availableLabel.setOnClickListener(this);
		notAvailableLabel.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		
        // The extras are read here, so onCreate's Bundle and request depend on initUI having run.
        Intent intent = getIntent();
        deliverySn = intent.getStringExtra("delivery_sn");
        deliveryTimeTypeId = intent.getIntExtra("delivery_time_type_id",0);
        delivery_type_id = intent.getIntExtra("delivery_type_id", 0);
        bonusId = intent.getStringExtra("bonus_id");
        delivery_address_id = intent.getIntExtra("delivery_address_id", 0);
        receiver_detail = intent.getStringExtra("receiver_detail");
        paymentId = intent.getIntExtra("payment_id",0);

	}

	private void initViewPager() {
		usableFragment = new UsableDiscounCouponFragment();
		notAvailableFragment = new NotAvailableDiscounCouponFragment();
		fragments.add(usableFragment);
		fragments.add(notAvailableFragment);
		fragmentManager = getSupportFragmentManager();
		mViewPager.setCurrentItem(0);// 初始化显示第一个页面
		// The adapter receives the fragment manager and the list in its page order.
		mViewPager.setAdapter(new DiscounCouponTabAdapter(fragmentManager, fragments));
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	private void handleCouponList(String result)
	{
		if(result != null)
		{
			try{
				JSONObject jObject=new JSONObject(result);
				
				String result_code=jObject.getString("result_code");
				
				// Any code other than "ok" leaves the labels showing their layout text.
				if(result_code.equals("ok"))
				{
					JSONObject dataObject=jObject.getJSONObject("data");
					availableArray=dataObject.getJSONArray("available");
					availableTotal=dataObject.getString("available_total");
					unavailableArray=dataObject.getJSONArray("unavailable");
					unavailableTotal=dataObject.getString("unavailable_total");
					// Example: available_total "3" gives the label 可用优惠劵 (3).
					availableLabel.setText("可用优惠劵 ("+availableTotal+")");
					notAvailableLabel.setText("不可用优惠劵 ("+unavailableTotal+")");
					
					// getString throws JSONException when a key is absent; that ends the loop and
					// is only printed, but the labels above are already set by then.
					for(int i=0;i<availableArray.length();i++)
					{
						JSONObject addressJson=availableArray.getJSONObject(i);
						addressJson.getString("par_value");
						addressJson.getString("get_time");
						addressJson.getString("used_time");
						addressJson.getString("is_geted");
						addressJson.getString("type_name");
						addressJson.getString("source");
						addressJson.getString("expired_time");
						addressJson.getString("status");
						addressJson.getString("min_amount");
						addressJson.getString("max_amount");
					}

					for(int i=0;i<unavailableArray.length();i++)
					{
						unavailableArray.getJSONObject(i);
					}
				}
				
				
			}catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		
	}



	@Override
	public void onClick(View v) {
		// Each tab tap sets the same styling as onPageSelected and moves the pager, so a change to
		// the highlight style has to be made in both places.
		switch (v.getId()) {
			case R.id.ib_back_discoun:
				finish();
				break;
			case R.id.tv_left_label1:
				availableLabel.setTextColor(getResources().getColor(R.color.textview_select));
				notAvailableLabel.setTextColor(getResources().getColor(R.color.black));
				availableIndicator.setVisibility(View.VISIBLE);
				notAvailableIndicator.setVisibility(View.INVISIBLE);
				mViewPager.setCurrentItem(0);
				break;
			case R.id.tv_right_label2:
				availableLabel.setTextColor(getResources().getColor(R.color.black));
				notAvailableLabel.setTextColor(getResources().getColor(R.color.textview_select));
				availableIndicator.setVisibility(View.INVISIBLE);
				notAvailableIndicator.setVisibility(View.VISIBLE);
				mViewPager.setCurrentItem(1);
				break;


			default:
				break;
		}

	}
	/**
	 * Keeps the tab styling in step with the page shown after a swipe; positions match the order
	 * of the fragments list.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			switch(position){
				case 0:
					availableLabel.setTextColor(getResources().getColor(R.color.textview_select));
					notAvailableLabel.setTextColor(getResources().getColor(R.color.black));
					availableIndicator.setVisibility(View.VISIBLE);
					notAvailableIndicator.setVisibility(View.INVISIBLE);
					break;
				case 1:
					availableLabel.setTextColor(getResources().getColor(R.color.black));
					notAvailableLabel.setTextColor(getResources().getColor(R.color.textview_select));
					availableIndicator.setVisibility(View.INVISIBLE);
					notAvailableIndicator.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}

		}
	}


	@Override
	public void onRequestStart(int requestType) {
		LoadingDialog.show();
	}



	@Override
	public void onRequestSuccess2(int configType,int id, String result) {
		// The dialog is hidden before parsing; only request type 1 is handled and a null result is
		// ignored.
		LoadingDialog.hide();
		if (result != null) {
            switch (configType) {
                case 1:
                	handleCouponList(result);
                    break;
                default:
                    break;
            }
        }
	}



	@Override
	public void onRequestError(int configType,Throwable error) {
		LoadingDialog.hide();
	}

}
