/*
 * Runs the checkout screen. It asks the server for an order summary, draws it as per-store goods
 * blocks plus a fee breakdown, and finally submits the order. initData sends the first
 * getOrderInfo request, and the reply comes back through onRequestSuccess2 into showOrderInfo,
 * which overwrites the selection fields (address, auth id, coupon, balance, delivery type) and
 * rebuilds every store view. The address, payment, balance, coupon, delivery and real-name pages
 * are opened with startActivityForResult. onActivityResult routes each result by request code to a
 * handler that updates fields and requests the summary again with all current selections.
 * Submitting sends the same fields through GenerateOrder, whose reply is handled by
 * submitOrderResult.
 */
package com.telveno.android.presenter.activity.trade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customlistview.NoScrollExpandableListView;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.data.trade.GenerateOrder;
import com.telveno.android.data.trade.OrderClear;
import com.telveno.android.data.trade.bean.OrderCoupons;
import com.telveno.android.data.trade.bean.PayMentBean;
import com.telveno.android.data.trade.bean.SelectDeliveryBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.trade.DeliveryMethodAdapter3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单结算页面
 */

public class OrderClearingActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
	private RelativeLayout backLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout payMethodLayout;
	private LinearLayout balancePayLayout;
	private RelativeLayout detailsLayout;
	private LinearLayout discountLayout;
	private LinearLayout priceLayout;
	private LinearLayout priceLayout2;
	private LinearLayout priceLayout3;
	private LinearLayout freightLayout;
	private LinearLayout youShuiFeiLayout;
	private RelativeLayout addressShowLayout;
	private ScrollView detailsScrollView;

	private LinearLayout reducePriceLayout;
	private LinearLayout invoiceFeeLayout;
	private LinearLayout packFeeLayout;
	private LinearLayout tackStoreLayout;

	private TextView reducePriceText;
	private TextView invoiceFeeText;
	private TextView packFeeText;
	private TextView tackStorePriceText;
	private TextView youShuiFeiText;
	private TextView discountPriceText;
	private TextView shippingFeeText;
	private TextView detailsText;

	private RelativeLayout loginLayout;

	private LinearLayout goodsInfoContainer;// 盛放商品条目的LinearLayout
	private NoScrollExpandableListView goodsExpandableList;

	private TextView storeNameText;

	private EditText remarksEdit;

	/**
	 * Built from this activity in initUI. Every summary refresh in this class goes through its
	 * getOrderInfo, always with the same twelve selection fields in the same order.
	 */
	private OrderClear orderClear;
	private RelativeLayout cashCouponLayout;
	private LinearLayout couponLayout;

	private TextView balanceText;
	private TextView willPriceText;
	private TextView amountPriceText;
	private TextView allPriceText;
	private TextView couponAllPriceText;
	private TextView addressHintText;
	private TextView payMethodText;
	private TextView couponText;

	private TextView receiverNameText;
	private TextView receiverPhoneText;
	private LinearLayout addressInfoLayout;
	private TextView receiverAddressText;
	private View addressLinesView;

	private String receiverName;
	private String selectedStore;
	private String receiverPhone;
	private String receiverAddress;
	/**
	 * Delivery selection sent with every summary and submit request. It stays null until
	 * onDeliveryResult builds it as pay_type|seller_id_sendStoreId|delivery_type_id|dateNum, or
	 * joins several such strings with commas.
	 */
	private String deliverySn;
	private String dateNum;
	private String sendStoreId;
	/**
	 * Overwritten for each store while showOrderInfo walks goodlist, so after a parse it holds the
	 * last store's pay_type, which onDeliveryResult puts at the front of deliverySn.
	 */
	private String pay_type;
	/**
	 * Set per store during parsing, then reset by a delivery-row click to that row's store and by
	 * a self-pickup delivery result; onDeliveryResult reads whichever value was set last.
	 */
	private String seller_id;
	/**
	 * One single-entry map per store, at the store's index in goodlist, keyed by store_off_id;
	 * sellerMaps below is built the same way with seller_id values.
	 */
	private List<Map<String, String>> paymentMethodMaps;
	private List<Map<String, String>> sellerMaps;
	/**
	 * Each delivery result appends one entry ending in a comma. Nothing in this class removes
	 * entries, so the joined deliverySn grows with every choice.
	 */
	List<String> deliverySnList = new ArrayList<String>();

	/**
	 * Stays 0 until a standard-express delivery result supplies delivery_time_id.
	 */
	private int deliveryTimeTypeId;
	/**
	 * Replaced by the server reply on each refresh, by the coupon page's serial_number, or by the
	 * coupon dialog's chosen coupon.
	 */
	private String bonusId;
	private int paymentId;
	/**
	 * Balance amount applied to the order. It is overwritten by each reply's surplus_val, and 0
	 * means no balance is used, which selects the "未使用" label.
	 */
	private float surplusValue;

	private String receiver_detail;//收货地址
	private String address_id; //地址id
	private String surplus_pw;
	private String pay_note;//备注
	private String delivery_type_name; //配送方式
	private int delivery_type_id; //配送方式id
	private int delivery_address_id;
	/**
	 * Set only by onBalanceResult and shown in the balance label whenever surplusValue is
	 * non-zero.
	 */
	private String userBalance;
	private List<OrderCoupons> couponList;
	private ListView unusedListView;

	private ImageView rightArrowImage;
	private Button submitButton; // 提交订单按钮

	/**
	 * Request codes routed by onActivityResult. Other pages use literal codes: 10 coupon page, 101
	 * real-name page, 108 goods list, 200 payment follow-up.
	 */
	public static final int REQUEST_ADDRESS = 0;
	public static final int REQUEST_PAYMENT = 1;
	public static final int REQUEST_DELIVERY_TYPE = 2;
	public static final int REQUEST_BALANCE = 3;
	public static final int REQUEST_DELIVERY = 4;

	/**
	 * Total from the last summary reply, forwarded to the payment-method and balance pages.
	 */
	private String order_amount;  //订单总额

	/**
	 * Only the exact text "1" shows the identity-verification row in showOrderInfo.
	 */
	private String isForeign; //是否需要验证  1  是
	private String authId;    // 国际收件人身份认证ID 获取
	private String authName;  // 姓名      获取
	private String authCardId; // 实名身份证号
	private String payInstallment;
	private boolean flag = true;

	private String sort;
	private String name;

	private RelativeLayout consigneeLayout;//收件人
	private TextView consigneeText;
	private TextView consigneeCardText;
	private TextView consigneeMessageText;
	private String authIdCopy;

	/**
	 * Address id the server last returned. onAddressResult compares a newly chosen id against it
	 * to decide whether authId is kept or reset.
	 */
	private int deliveryAddressIdCopy;
	/**
	 * Both tag times come back from the delivery page and are passed to it again the next time a
	 * delivery row is opened.
	 */
	private String tagTime; //专柜自提送货上门的时间显示
	private String tagTime1; //普通送货上门的时间显示

	private View realNameCardView;

	private View unsuccessView;
	private TextView dialogTipText;
	private TextView dialogCheckText;
	private TextView dialogCancelText;
	private Dialog unsuccessDialog;

	private int storeIndex;
	private String product_id;
	private String selectedProductId;
	private String attr;
	private String goods_id;
	private ArrayList<Object> pendingList;
	private int finalIndex;
	private int index;
	private int goodsNumber;
	private TextView couponTitleText;

	private int productNumber;
	private String productIds;
	/**
	 * One comma-joined product-id string per store, at the store's index, read by the delivery-row
	 * click through finalI.
	 */
	private ArrayList<String> productIdList;
	private int paymentMethodPosition;
	private int mPosition;
	private LinearLayout goodsItemLayout;
	private View goodsItemView;
	private String preferential;
	private String storeOffId;

	private String bonusPrice;    //优惠券金额


	private TextView price2Text;
	private TextView price3Text;

	/**
	 * Created when the activity is constructed, so it posts to the main thread; used to defer the
	 * scroll in the details click.
	 */
	private Handler handler = new Handler();
	private List<String> storeOffIds;
	private String selfToStoreInfo;
	/**
	 * Price rows whose amount was not "0.0" in the last reply. Both showOrderInfo and the details
	 * click make these rows visible.
	 */
	private List<LinearLayout> hiddenLayouts;

	private List<String> goodsStatusList;

	/**
	 * Recreated for each store in showOrderInfo and filled only by parseGoodsItem; bindGoodsItem
	 * fills the lists passed to it instead.
	 */
	private List<String> brandNameList;
	private List<String> goodsNameList;
	private List<String> goodsPriceList;
	private List<String> goodsAttrList;
	private List<String> promoteTitleList;
	private List<String> thumbUrlList;
	private List<String> productIdList2;
	private List<String> giftFlagList;
	private List<String> attr_list;
	private String par_value;
	private List<String> promoteTypeList;
	private List<String> goodsSkuList;
	private List<String> goodsCountList;
	private List<String> sellerIdList;
	private String deliveryInfo;
	private List<String> attr_list2;
	private Dialog setDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initUI must run before initData, because it creates orderClear and binds the views that
		// the first reply fills.
		setContentView(R.layout.trade_activity_order_clearing);
		initUI();
		initData();
	}

	private void initData() {
		// The balance password is logged as asterisks, never as its value.
		Logger.logInfo("lc", "delivery_sn  " + deliverySn + "   delivery_time_type_id " + deliveryTimeTypeId + "  delivery_type_id " + delivery_type_id
				+ "  bonus_id   " + bonusId + " pay_note  " + pay_note + "  delivery_address_id  " + delivery_address_id + "  auth_id  " + authId
				+ "  receiver_detail  " + receiver_detail + "  payment_id  " + paymentId + "  surplus_val " + surplusValue + "  surplus_pw  "
				+ "***" + "  pay_installment  " + payInstallment);
		// First request with every selection at its default (null strings, zero ids, zero
		// balance), so the server's reply supplies the initial address, coupon, balance and
		// delivery type.
		orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail, paymentId,
				surplusValue, surplus_pw, payInstallment);

	}

	/**
	 * 初始化UI
	 */

	@SuppressWarnings("static-access")
	private void initUI() {
		//把请求数据封装的方法对象
		orderClear = new OrderClear(OrderClearingActivity.this);

		//控件
		cashCouponLayout = (RelativeLayout) this.findViewById(R.id.rl_order_clear_cash_coupon);
		// Each lookup casts to the widget type the layout is expected to hold; a different type
		// throws ClassCastException while the screen is created.
		submitButton = (Button) this.findViewById(R.id.bt_order_clear_result);
		backLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
		addressLayout = (RelativeLayout) this.findViewById(R.id.rl_order_clear_address);
		payMethodLayout = (RelativeLayout) this.findViewById(R.id.rl_order_clear_pay_method);
		balancePayLayout = (LinearLayout) this.findViewById(R.id.rl_order_clear_balance_pay);
		detailsLayout = (RelativeLayout) this.findViewById(R.id.rl_order_clear_details);
		priceLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_price);
		priceLayout2 = (LinearLayout) this.findViewById(R.id.ll_order_clear_price2);
		priceLayout3 = (LinearLayout) this.findViewById(R.id.ll_order_clear_price3);
		discountLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_discount);
		freightLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_freight);
		youShuiFeiLayout = (LinearLayout) this.findViewById(R.id.ll_you_shui_fei);
		youShuiFeiText = (TextView) this.findViewById(R.id.tv_you_shui_fei);
		addressShowLayout = (RelativeLayout) this.findViewById(R.id.rl_order_clear_address_show);// 收货地址
		detailsScrollView = (ScrollView) this.findViewById(R.id.sv_order_clear_details);

		reducePriceLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_reduce_price);
		invoiceFeeLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_invoice_fee);
		packFeeLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_pack_fee);
		tackStoreLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_tackstore);
		loginLayout = (RelativeLayout) this.findViewById(R.id.rl_order_clear_login);

		goodsInfoContainer = (LinearLayout) findViewById(R.id.ll_orderclear_goodsInfo);
		couponLayout = (LinearLayout) this.findViewById(R.id.ll_order_clear_coupon);

		addressHintText = (TextView) this.findViewById(R.id.tv_order_clear_addr);
		rightArrowImage = (ImageView) this.findViewById(R.id.iv_more_right);
		// receiverNameText doubles as the "add an address" prompt when a reply has no receiver.
		receiverNameText = (TextView) this.findViewById(R.id.textView5);
		receiverPhoneText = (TextView) this.findViewById(R.id.textView5_tel);
		addressInfoLayout = (LinearLayout) this.findViewById(R.id.linear_order_clear_address);
		receiverAddressText = (TextView) this.findViewById(R.id.textView5_address);
		addressLinesView = this.findViewById(R.id.view_lines_address);
		consigneeLayout = (RelativeLayout) this.findViewById(R.id.rl_order_clear_consignee_message);
		realNameCardView = this.findViewById(R.id.view_real_name_card_nub);
		consigneeText = (TextView) this.findViewById(R.id.textView_consignee_message);
		consigneeCardText = (TextView) this.findViewById(R.id.textView_consignee_message_card);
		consigneeMessageText = (TextView) this.findViewById(R.id.tv_order_clear_consignee_message);
		couponTitleText = (TextView) this.findViewById(R.id.textView10);

		payMethodText = (TextView) this.findViewById(R.id.tv_order_paymethold_select);
		price2Text = (TextView) findViewById(R.id.tv_order_clear_price2);
		price3Text = (TextView) this.findViewById(R.id.tv_order_clear_price3);
		couponText = (TextView) this.findViewById(R.id.tv_order_clear_cash_coupon);
		balanceText = (TextView) this.findViewById(R.id.tv_order_clear_balance_pay);
		remarksEdit = (EditText) this.findViewById(R.id.et_order_clear_remarks);

		willPriceText = (TextView) this.findViewById(R.id.tv_order_clear_willprice);
		amountPriceText = (TextView) this.findViewById(R.id.tv_order_clear_amountprice);
		allPriceText = (TextView) this.findViewById(R.id.tv_order_clear_allPricr);
		couponAllPriceText = (TextView) this.findViewById(R.id.tv_order_coupon_all_price);

		discountPriceText = (TextView) this.findViewById(R.id.tv_order_discount_all_price);
		shippingFeeText = (TextView) this.findViewById(R.id.tv_order_shipping_fee);
		invoiceFeeText = (TextView) this.findViewById(R.id.tv_order_invoice_fee);
		packFeeText = (TextView) this.findViewById(R.id.tv_order_pack_fee);
		reducePriceText = (TextView) this.findViewById(R.id.tv_order_reduce_price);
		tackStorePriceText = (TextView) this.findViewById(R.id.tv_order_tackstore_all_price);

		// 设置点击事件
		backLayout.setOnClickListener(this);
		// Every view registered here routes to onClick, which switches on the view id; the address
		// row, its arrow and its hint text all share one case.
		rightArrowImage.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		discountLayout.setOnClickListener(this);
		balancePayLayout.setOnClickListener(this);
		payMethodLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cashCouponLayout.setOnClickListener(this);
		addressHintText.setOnClickListener(this);

		// 后退键放大点击区域
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

	}

	/**
	 * 显示准备好的订单信息
	 *
	 * @param json 封装的网络请求数据信息
	 */

	@SuppressWarnings("static-access")
	private void showOrderInfo(String json) {


		// Each reply rebuilds state from scratch: the coupon list, the visible-row list and all
		// per-store views are recreated, so views from an earlier reply never pile up.
		couponList = new ArrayList<OrderCoupons>();
		hiddenLayouts = new ArrayList<LinearLayout>();
		goodsInfoContainer.removeAllViews();
		// One params object is shared by every addView below: full width, height wrapping the
		// content.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// A missing key or wrong type throws JSONException and skips the rest of the parse. Views
		// added before that point stay, and the loading indicator is still hidden after the catch.
		try {
			//json数据转换
			JSONObject jsonObject = new JSONObject(json);
			//使用服务器返回的错误码，判断是否执行数据更新
			if (jsonObject.getString("result_code").equals("ok")) {
				//数据请求成功
				JSONObject data = jsonObject.getJSONObject("data");// 得到Data
				// These reply values replace the selection fields, so the next getOrderInfo call
				// sends what the server last confirmed rather than the user's earlier picks.
				receiverName = data.getString("address_receiver_name");// 地址收货人姓名
				receiverPhone = data.getString("address_mobile_phone");// 地址收货人电话
				receiverAddress = data.getString("address_receiver_detail");//地址收货人详细地址
				isForeign = data.getString("is_foreign");//是否需要验证  1  是
				authId = data.getString("auth_id"); //收件人身份认证ID  获取 
				authIdCopy = authId; //收件人身份认证ID  获取  Copy
				authName = data.getString("auth_name");//姓名     获取
				authCardId = data.getString("auth_cardid");// 实名身份证号  
				receiver_detail = data.getString("receiver_detail");//收货地址
				delivery_address_id = data.getInt("delivery_address_id");// 地址id
				// Kept so onAddressResult can tell whether a newly chosen address differs from the
				// one the server used.
				deliveryAddressIdCopy = delivery_address_id; //地址id Copy  
				String pay_method = data.getString("pay_method");//支付方式
				String bonusTitle = data.getString("bonus_select_title");//优惠券标题
				bonusId = data.getString("bonus_id");
				// surplus_val is read as a double, narrowed to float, turned into text and parsed
				// back, giving the same float; 12.5 stays 12.5f.
				surplusValue = Float.parseFloat(String.valueOf((float) data.getDouble("surplus_val")));
				surplus_pw = data.getString("surplus_pw");
				// Read as double and narrowed to float, so a zero amount prints as "0.0", which
				// setPriceRowVisibility matches to hide the coupon row.
				bonusPrice = StringUtil.safeString(String.valueOf((float) data.getDouble("bonus_price")));//优惠券
				String payNote = data.getString("pay_note");// 备注
				String payment_promote_title = StringUtil.safeString(data.getString("pay_promote_title"));
				
				String payment_promote = StringUtil.safeString(data.getString("payment_promote"));
				
				// getInt truncates a fractional JSON number, so a goods_amount of 99.9 displays as
				// 99.
				String goodsAmount = String.valueOf(data.getInt("goods_amount"));//商品总额
				order_amount = data.getString("order_amount"); //待支付
				String prices = String.valueOf(data.getInt("prices"));
				// The fees go through float before becoming text, so 0 gives "0.0" and 8 gives
				// "8.0"; the "0.0" form is what hides a row later.
				String invoiceFee = String.valueOf((float) data.getDouble("invoice_fee"));//发票税
				String packFee = String.valueOf((float) data.getDouble("pack_fee"));//包装费
				String shippingFee = String.valueOf((float) data.getDouble("shipping_fee"));//运费
				String taxFee = String.valueOf((float) data.getDouble("tax_fee"));//税费
				
				JSONObject promoteInfo = data.getJSONObject("promote_info");
				
				String discountAllPrice = String.valueOf((float) promoteInfo.getDouble("discount_all_price"));//折扣
				String reducePrice = String.valueOf((float) promoteInfo.getDouble("reduce_price"));//满减
				String selfToStorePrice = StringUtil.safeString(String.valueOf((float) promoteInfo.getDouble("selftostore_price")));//专柜自提


				Logger.logInfo("PPOMM", json);
				// The coupon title's visibility is changed only when payment_promote is empty: it
				// is hidden, then shown with pay_promote_title if that is non-empty. A non-empty
				// payment_promote leaves it as it was.
				if ("".equals(payment_promote)) {
					couponTitleText.setVisibility(View.GONE); 
					if (! "".equals(payment_promote_title)) { 
						couponTitleText.setVisibility(View.VISIBLE);
						couponTitleText.setText(payment_promote_title);
					}
					
				}


				price2Text.setText("¥" + goodsAmount);  //顶端 商品总金额
				int surplusValueIndex = (int) surplusValue;
				// Float text keeps its decimal point, so a balance of 5 shows as "— ¥5.0".
				price3Text.setText("— ¥" + surplusValue); //顶端 余额

				discountPriceText.setText("— ¥" + discountAllPrice);//数据
				shippingFeeText.setText("+ ¥" + shippingFee);
				invoiceFeeText.setText("+ ¥" + invoiceFee);
				packFeeText.setText("+ ¥" + packFee);
				reducePriceText.setText("— ¥" + reducePrice);
				tackStorePriceText.setText("— ¥" + selfToStorePrice);
				youShuiFeiText.setText("+ ¥" + taxFee);


				int value = (int) Float.parseFloat(bonusPrice);
				Logger.logInfo("lyy", " bonus_price " + bonusPrice + "  bonus_price2 " + value);

				couponAllPriceText.setText("— ¥" + bonusPrice);
				
				//判断是否显示优惠券详情条目
				setPriceRowVisibility(couponLayout, bonusPrice);
				//判断是否显示商品详情的各项条目
				setPriceRowVisibility(priceLayout2, goodsAmount);
				// surplusValue + "" gives float text, so a zero balance becomes "0.0" and hides
				// its row. goodsAmount came from an int, so zero prints as "0" and priceLayout2 is
				// listed even then.
				setPriceRowVisibility(priceLayout3, surplusValue + "");
				setPriceRowVisibility(discountLayout, discountAllPrice);
				setPriceRowVisibility(freightLayout, shippingFee);
				setPriceRowVisibility(youShuiFeiLayout, taxFee);
				setPriceRowVisibility(reducePriceLayout, reducePrice);
				setPriceRowVisibility(invoiceFeeLayout, invoiceFee);
				setPriceRowVisibility(packFeeLayout, packFee);
				setPriceRowVisibility(tackStoreLayout, selfToStorePrice);

				//刷新隐藏集合当中的布局状态
				for (int i = 0; i < hiddenLayouts.size(); i++) {
					// Rows hidden by an earlier reply are shown again only if they are listed now;
					// rows with zero amounts were just set GONE by setPriceRowVisibility.
					hiddenLayouts.get(i).setVisibility(View.VISIBLE);
				}
				// 判断收货人是否存在 ，收货人不存在不显示
				if (!receiverName.equals("")) {
					// A non-empty receiver name shows the address block and hides the add-address
					// hint. An empty one reverses this and turns the name line into a prompt.
					addressInfoLayout.setVisibility(View.VISIBLE);
					addressLinesView.setVisibility(View.VISIBLE);
					addressHintText.setVisibility(View.GONE);
					receiverAddressText.setVisibility(View.VISIBLE);
					receiverPhoneText.setVisibility(View.VISIBLE);
					receiverAddressText.setText(receiverAddress);
					receiverPhoneText.setText(receiverPhone);
					receiverNameText.setText("收货人：" + receiverName);
				} else {
					addressInfoLayout.setVisibility(View.GONE);
					addressLinesView.setVisibility(View.GONE);
					receiverAddressText.setVisibility(View.GONE);
					receiverPhoneText.setVisibility(View.GONE);

					receiverNameText.setText("请添加收货地址");
					addressHintText.setVisibility(View.VISIBLE);
				}
				if (isForeign.equals("1")) {//需要验证
					consigneeLayout.setVisibility(View.VISIBLE);//收件人身份认证
					realNameCardView.setVisibility(View.VISIBLE);
					// An empty auth_id means no identity is on file. Any other value, including
					// "0", counts as present and shows the stored name and card number.
					if (!"".equals(authId)) {//有收件人身份认证信息
						Logger.logInfo("lyy", " if auth_id " + authId);
						consigneeText.setText(authName);
						consigneeCardText.setText(authCardId);
						consigneeMessageText.setVisibility(View.VISIBLE);  // hidden by an earlier reply with none

						// Both branches register the same target, the real-name page with request
						// 101; each refresh replaces the listener.
						consigneeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//跳转到实名验证界面
								Intent intent = new Intent(OrderClearingActivity.this, RealNameAuthenticationActivity.class);
								startActivityForResult(intent, 101);
							}
						});

					} else {//没有收件人身份认证信息
						Logger.logInfo("lyy", " else auth_id " + authId);
						consigneeText.setText("海关验证商品需要添加身份信息");
						consigneeCardText.setText("");  // not the card of the identity an earlier reply named
						consigneeMessageText.setVisibility(View.INVISIBLE);

						consigneeLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//跳转到实名验证界面
								Intent intent = new Intent(OrderClearingActivity.this, RealNameAuthenticationActivity.class);
								startActivityForResult(intent, 101);
							}
						});

					}
				} else {
					consigneeLayout.setVisibility(View.GONE);//不需要收件人身份认证
					realNameCardView.setVisibility(View.GONE);
				}


				// An empty or missing payment-method name falls back to a fixed default label.
				if (pay_method != null && !pay_method.equals("")) {
					payMethodText.setText(pay_method);
				} else {
					payMethodText.setText("支付宝");
				}

				couponText.setText(bonusTitle);


				// Exact float comparison: only a balance of exactly 0 shows "未使用". Any other value
				// shows userBalance, which only onBalanceResult sets.
				if (surplusValue == 0) {
					balanceText.setText("未使用");
				} else {
					balanceText.setText(("已使用" + userBalance + "元"));
				}

				// Each refresh puts the reply's pay_note in the remark box. The pay_note field is
				// read from this box only on submit, so refreshes before that send its earlier
				// value.
				remarksEdit.setText(payNote);

				// All three total labels show order_amount as the server sent it, with no local
				// arithmetic.
				willPriceText.setText("¥" + order_amount);
				amountPriceText.setText("合计：" + "¥" + order_amount);
				allPriceText.setText("¥" + order_amount);

				// 按店铺解析商品列表
				JSONArray goodlist = data.getJSONArray("goodlist");
				int size = goodlist.length();
				// These four lists are filled once per store, so index i in each, and in
				// productIdList, refers to the same store.
				paymentMethodMaps = new ArrayList<>(size);
				sellerMaps = new ArrayList<>(size);
				storeOffIds = new ArrayList<>(size);
				pendingList = new ArrayList<>(size);
				productIdList = new ArrayList<>();
				for (int i = 0; i < size; i++) {
					// Per-store accumulator of product ids; bindGoodsItem appends to it and
					// derives productIds from it.
					StringBuilder goodsId = new StringBuilder();
					storeIndex = i;
					List<String> imgUrl_list = new ArrayList<>();
					List<String> productId_list = new ArrayList<>();
					List<String> BrandName_list = new ArrayList<>();
					List<String> goodsName_list = new ArrayList<>();
					List<String> goods_number_list = new ArrayList<>();
					List<String> goodsPrice_list = new ArrayList<>();
					List<String> attr_list = new ArrayList<>();
					List<String> status_list = new ArrayList<>();
					List<String> is_gift_list = new ArrayList<>();
					List<String> promoteTitle_list = new ArrayList<>();
					// These class-level lists are reset at the start of each store, so after the
					// loop they hold only the last store's entries.
					thumbUrlList = new ArrayList<>(); //图片缩略路径
					productIdList2 = new ArrayList<>();
					brandNameList = new ArrayList<>();
					goodsNameList = new ArrayList<>();
					goodsCountList = new ArrayList<>();
					goodsAttrList = new ArrayList<>();
					promoteTitleList = new ArrayList<>(); //促销名
					giftFlagList = new ArrayList<>();

					Map<String, String> paymentMap = new HashMap<>();// 支付类型
															// 以storeOffId为Key
															// 以payType为Value

					Map<String, String> sellerMap = new HashMap<>();// 以storeOffId为Key
															// 以seller_id为value

					JSONObject store_goods = goodlist.getJSONObject(i);


					LinearLayout goodsContainerLayout = new LinearLayout(OrderClearingActivity.this);// 商品容器
					goodsContainerLayout.setOrientation(LinearLayout.VERTICAL);

					// Kept in a field and overwritten per store; the address row built below reads
					// it before the next store replaces it.
					selfToStoreInfo = StringUtil.safeString(store_goods.getString("selftostore_info"));
					String currentStoreOffId = store_goods.getString("store_off_id");
					// Overwritten per store, so after the loop it holds the last store's delivery
					// type, which later requests send.
					delivery_type_id = store_goods.getInt("delivery_type_id");
					storeOffIds.add(currentStoreOffId);

					Logger.logInfo("ll", " delivery_type_id "+ delivery_type_id + "send_store_id  获取  store_off_id " + currentStoreOffId);

					pay_type = store_goods.getString("pay_type");
					paymentMap.put(currentStoreOffId, pay_type);
					seller_id = store_goods.getString("seller_id");
					sellerMap.put(currentStoreOffId, seller_id);
					paymentMethodMaps.add(paymentMap);
					sellerMaps.add(sellerMap);

					String service_name = store_goods.getString("service_name");
					// Header view holding the store name, its promotion list and the toggle that
					// hides or shows that list.
					View storeNameView = View.inflate(OrderClearingActivity.this, R.layout.trade_activity_shopping_bag_lv_item, null);
					LinearLayout ll_order_clear_activity = (LinearLayout) storeNameView.findViewById(R.id.ll_order_clear_activity);
					storeNameText = (TextView) storeNameView.findViewById(R.id.tv_shopping_bag_store_name);
					TextView tv_shaopping_bag_activity = (TextView) storeNameView.findViewById(R.id.tv_shaopping_bag_activity);
					storeNameText.setText(service_name);
					
					goodsContainerLayout.addView(storeNameView, layoutParams);
					
					// A store without a promote array throws here and is caught locally, so its
					// goods are still parsed; the toggle listener is then not registered for that
					// header.
					try {
						LinearLayout storePromote = (LinearLayout) storeNameView.findViewById(R.id.ll_store_promote);
						storePromote.setOrientation(LinearLayout.VERTICAL);

						JSONArray promote = store_goods.getJSONArray("promote");
						int promoteLength = promote.length();
						if(promote!=null && promoteLength>0){
							
							
							LinearLayout fullSortLayout = new LinearLayout(OrderClearingActivity.this);
							fullSortLayout.setOrientation(LinearLayout.VERTICAL);
							
							for(int p = 0; p<promoteLength; p++){
								View promoteView = View.inflate(OrderClearingActivity.this, R.layout.promote_linearlayout, null);
								TextView tv_order_clear_full_sort = (TextView) promoteView.findViewById(R.id.tv_order_clear_full_sort);
								TextView tv_order_clear_full_name = (TextView) promoteView.findViewById(R.id.tv_order_clear_full_name);
								JSONObject promote_item = promote.getJSONObject(p);
								// sort and name are fields, so after parsing they hold the last
								// promotion of the last store that had one; the delivery-row click
								// sends those values.
								sort = promote_item.getString("type");
								name = promote_item.getString("name");

								tv_order_clear_full_sort.setText(sort);
								tv_order_clear_full_name.setText(name);

								// Known types replace the raw text with a Chinese label; any other
								// type keeps the raw type text set just above.
								if (sort.equals("give")) {
									tv_order_clear_full_sort.setText("满赠");
								} else if (sort.equals("reduce")) {
									tv_order_clear_full_sort.setText("满减");
								} else if (sort.equals("discount")) {
									tv_order_clear_full_sort.setText("折扣");
								}
								fullSortLayout.addView(promoteView, layoutParams);
							}
							storePromote.addView(fullSortLayout, layoutParams);
						}
						
						else{
							// Stores with an empty promote array hide their activity label.
							tv_shaopping_bag_activity.setVisibility(View.GONE);
						}

						//注册展开与隐藏促销详情的监听
						ll_order_clear_activity.setOnClickListener(new View.OnClickListener() {

							// Counter local to this listener: the first click (0) hides the
							// promotion list, the second (1) shows it, and so on.
							int flag = 0;
							@Override
							public void onClick(View v) {
								if ((flag) % 2 == 0) {
									storePromote.setVisibility(View.GONE);
								} else {
									storePromote.setVisibility(View.VISIBLE);
								}
								flag++;
								
							}
						});
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

					JSONArray store_goodlist = store_goods.getJSONArray("goodlist");
					int goodsLength = store_goodlist.length();

					// Per-store item count, shown in the store summary; bindGoodsItem also reads
					// the field.
					goodsNumber = store_goods.getInt("numbers");

					if (store_goodlist != null && goodsLength > 0) {
						for (int k = 0; k < goodsLength; k++) {
							// A new wrapper for each item; only the one left after the loop is
							// attached below.
							goodsItemLayout = new LinearLayout(OrderClearingActivity.this);

							JSONObject goodItem = store_goodlist.getJSONObject(k);

							// These fields are overwritten per item, so attr and productNumber end
							// up with the last item of the last store, and the delivery click
							// reads them then.
							index = k;
							product_id = goodItem.getString("product_id");

							int is_gift = goodItem.getInt("is_gift");
							attr = goodItem.getString("attr_values_str");
							productNumber = goodItem.getInt("number");
							goodsItemView = null;
							// Each item gets a fresh row, and bindGoodsItem appends the item to
							// the per-store lists first. The k-th row's adapter therefore covers
							// items 0 through k.
							goodsItemView = View.inflate(OrderClearingActivity.this, R.layout.trade_activity_shopping_ordercleaning_item2, null);
							bindGoodsItem(goodsItemView, goodItem, productId_list, imgUrl_list, goodsId, BrandName_list, goodsName_list,
									goods_number_list, goodsPrice_list, attr_list, status_list, is_gift_list, promoteTitle_list);

						}
						// After the loop both fields hold the last item's instances, whose adapter
						// lists the whole store; a store with 3 items adds one row showing 3
						// thumbnails.
						goodsItemLayout.addView(goodsItemView, layoutParams);

						goodsContainerLayout.addView(goodsItemLayout, layoutParams);
					}


					goodsInfoContainer.addView(goodsContainerLayout, layoutParams);

					final View addressItemView = View.inflate(OrderClearingActivity.this, R.layout.trade_order_clear_reciver_address_item, null);

					final TextView courier = (TextView) addressItemView.findViewById(R.id.tv_order_reciver_address_courier);
					final TextView tv_selftostore_info = (TextView) addressItemView.findViewById(R.id.tv_selftostore_info);
					// Self-pickup text appears only when the store sent a non-empty
					// selftostore_info.
					if (selfToStoreInfo != null && !"".equals(selfToStoreInfo)) {
						tv_selftostore_info.setText(selfToStoreInfo);
					} else {
						tv_selftostore_info.setVisibility(View.GONE);
					}

					// Delivery type 3 labels the row as ordinary express, 12 as counter pickup,
					// and any other id as home delivery.
					if (delivery_type_id == 3) {
						courier.setText("普通快递");
					} else if (delivery_type_id == 12) {
						courier.setText("专柜自提");
					} else {
						courier.setText("送货上门");
					}

					// productIds was last set by bindGoodsItem. A store with no goods adds the
					// previous store's value, or null for the first store, which keeps the indexes
					// aligned.
					productIdList.add(productIds);
					Logger.logInfo("ll", productIds + " product_ids   s.size()  " + productIdList.size());

					goodsInfoContainer.addView(addressItemView, layoutParams);

					// Copied into a final local so the listener keeps this store's index instead
					// of the loop variable.
					final int finalI = i;
					LinearLayout rl_order_clear_Courier = (LinearLayout) addressItemView.findViewById(R.id.rl_order_clear_Courier);
					rl_order_clear_Courier.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (productIdList != null && productIdList.size() > 0) {
								// finalI captures this store's index. attr, productNumber and
								// delivery_type_id are read from fields when the row is clicked,
								// not when it was built; seller_id is this store's.
								selectedProductId = productIdList.get(finalI);
								// The map at finalI has one entry keyed by this store's id, so the
								// lookup returns its seller_id and stores it in the field that
								// onDeliveryResult reads.
								seller_id = sellerMaps.get(finalI).get(currentStoreOffId);
								Bundle bundle = new Bundle();
								bundle.putString("sort", sort);
								bundle.putString("name", name);
								bundle.putString("store_off_id", currentStoreOffId);

								bundle.putInt("finalI", finalI);

								// The whole per-store list is sent along with finalI, so the
								// delivery page can find this store's entry.
								bundle.putStringArrayList("list_product_Id1", productIdList);
								bundle.putString("storeServiceName", service_name);
								// The cast holds because imgUrl_list was created as an ArrayList
								// in this loop.
								bundle.putStringArrayList("imgUrl_list", (ArrayList<String>) imgUrl_list);
								bundle.putString("product_idss", selectedProductId);

								Logger.logInfo("ll", selectedProductId + " product_ids1 ");

								bundle.putString("attr", attr);
								bundle.putInt("delivery_type_id", delivery_type_id);
								bundle.putString("seller_id", seller_id);
								bundle.putString("seller_id1", seller_id);

								bundle.putInt("goods_number", productNumber);
								bundle.putString("tag_time", tagTime);
								bundle.putString("tag_time1", tagTime1);
								// onDeliveryResult handles the result.
								startActivityForResult(new Intent(OrderClearingActivity.this, SelectDeliveryMethodActivity.class).putExtras(bundle), REQUEST_DELIVERY);
							}

						}
					});

					final View storeOrderView = View.inflate(OrderClearingActivity.this, R.layout.trade_activity_single_store_orderinfo, null);

					final TextView storeGoodsNum = (TextView) storeOrderView.findViewById(R.id.tv_store_goodsNum);
					final TextView storeGoodsAllPrice = (TextView) storeOrderView.findViewById(R.id.tv_store_goods_allPrice);
					final LinearLayout storeLayout = (LinearLayout) storeOrderView.findViewById(R.id.ll_store_order);

					// getInt truncates fractions here as well, so the per-store total shows whole
					// units.
					int goods_amount = store_goods.getInt("goods_amount");
					storeGoodsNum.setText(goodsNumber + "");
					storeGoodsAllPrice.setText("¥" + goods_amount);

					goodsInfoContainer.addView(storeOrderView, layoutParams);

				}

				// 可使用的优惠券
				JSONArray userbonus_list = data.getJSONArray("userbonus_list");
				// Length is taken before the null check, so the check can only fail on an empty
				// array; a missing key has already thrown.
				int userbonusList = userbonus_list.length();
				if (userbonus_list != null && userbonusList > 0) {
					for (int i = 0; i < userbonusList; i++) {
						// Each available coupon starts unchecked, and the list is rebuilt on every
						// reply.
						OrderCoupons userBonusList = new OrderCoupons();
						JSONObject item = userbonus_list.getJSONObject(i);
						userBonusList.setId(item.getString("id"));
						userBonusList.setPar_value(item.getString("par_value"));
						userBonusList.setSerial_number(item.getString("serial_number"));
						userBonusList.setSource(item.getString("source"));
						userBonusList.setType_name(item.getString("type_name"));
						userBonusList.setType_id(item.getString("type_id"));
						userBonusList.setIsChecked(false);
						couponList.add(userBonusList);
					}
				}

			} else {
				// A non-ok reply shows the server message. The goods area stays empty, because
				// removeAllViews ran before parsing.
				LoadingDialogUtil.showToast(this, jsonObject.getString("result_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs after success, failure and parse errors alike.
		LoadingDialogUtil.hideLoading(OrderClearingActivity.this);
	}

	/**
	 * Reads one goods entry into the class-level per-store lists, such as brandNameList, that
	 * showOrderInfo recreates for each store. It gives the row's horizontal list a layout manager.
	 * A JSONException stops at the first bad key, so lists filled before it gain an entry and
	 * later ones do not.
	 */
	private void parseGoodsItem(View view, JSONObject goodItem) {
		LinearLayout shopping_img = (LinearLayout) goodsItemView.findViewById(R.id.ll_shopping_img);
		RecyclerView rv_shopping_recyclerview = (RecyclerView) goodsItemView.findViewById(R.id.rv_shopping_recyclerview);
		LinearLayout ll_shopping_goods_num = (LinearLayout) goodsItemView.findViewById(R.id.ll_shopping_goods_num);
		TextView tv_shopping_goods_num = (TextView) goodsItemView.findViewById(R.id.tv_shopping_goods_num);
		ImageView iv_shopping_right = (ImageView) goodsItemView.findViewById(R.id.iv_shopping_right);
		LinearLayoutManager recyclerviewManager = new LinearLayoutManager(OrderClearingActivity.this);
		recyclerviewManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_shopping_recyclerview.setLayoutManager(recyclerviewManager);
		//解析数据
		try {
			int product_id = goodItem.getInt("product_id");
			String brand_name = goodItem.getString("brand_name"); //品牌名
			String good_name = goodItem.getString("good_name"); //商品名
			String title = goodItem.getString("sku_title"); //副标题
			String promote_title = goodItem.getString("promote_title"); //促销标签
			String thumb = goodItem.getString("thumb"); //缩略图
			int number = goodItem.getInt("number"); //商品个数
			//存入集合
			brandNameList.add(brand_name);
			goodsNameList.add(good_name);
			goodsCountList.add(number + "");
			promoteTitleList.add(promote_title);
			thumbUrlList.add(thumb);
			productIdList2.add(product_id + "");
			Logger.logInfo("lyy", productIdList2.size() + "product_id_list2.size()");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds one goods row and appends the item to the per-store lists passed in. The row's
	 * horizontal list gets a new adapter over those lists, and tapping a thumbnail or the count
	 * opens the goods list page with all of them. Also rebuilds productIds from the store's
	 * accumulated ids.
	 */
	private void bindGoodsItem(View goodsItemView, JSONObject goodItem,
							   List<String> productId_list, List<String> imgUrl_list, StringBuilder goodsId,
							   List<String> brandName_list, List<String> goodsName_list,
							   List<String> goodsNumber_list, List<String> goodsPrice_list, List<String> attr_list,
							   List<String> status_list, List<String> isGift_list, List<String> promoteTitle_list
	) {

        LinearLayout shopping_img = (LinearLayout) goodsItemView.findViewById(R.id.ll_shopping_img);
        RecyclerView rv_shopping_recyclerview = (RecyclerView) goodsItemView.findViewById(R.id.rv_shopping_recyclerview);
        LinearLayout ll_shopping_goods_num = (LinearLayout) goodsItemView.findViewById(R.id.ll_shopping_goods_num);
        TextView tv_shopping_goods_num = (TextView) goodsItemView.findViewById(R.id.tv_shopping_goods_num);
        ImageView iv_shopping_right = (ImageView) goodsItemView.findViewById(R.id.iv_shopping_right);
        LinearLayoutManager recyclerviewManager = new LinearLayoutManager(OrderClearingActivity.this);
        recyclerviewManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal so the store's thumbnails scroll side by side.
        rv_shopping_recyclerview.setLayoutManager(recyclerviewManager);
        //解析数据
        try {
        	int is_gift = goodItem.getInt("is_gift");//商品 是否在赠品列表
            // Read with getInt, so a non-numeric product_id throws and skips the rest of this
            // item.
            int product_id = goodItem.getInt("product_id");
            String brand_name = goodItem.getString("brand_name");//品牌名
            String title = goodItem.getString("sku_title");//副标题
            int number = goodItem.getInt("number");//商品个数
            // getInt truncates, so a promote_price of 59.9 is stored as 59.
            int promote_price = goodItem.getInt("promote_price");//商品价格 
            String attr_values_str = goodItem.getString("attr_values_str");//商品属性
            String promote_title = goodItem.getString("promote_title");//促销标签
            int status = goodItem.getInt("status");//商品状态
            //存入集合
            goodsId.append(product_id + ",");
            productIds = goodsId.toString();
            productIds = productIds.substring(0, productIds.length() - 1);
            
    
			isGift_list.add(is_gift+"");//赠品列表
            brandName_list.add(brand_name);//品牌名称
            goodsName_list.add(title);//副标题
            goodsNumber_list.add(number + "");//商品个数
            goodsPrice_list.add(promote_price + "");//商品价格
            attr_list.add(attr_values_str);//商品属性
            
            status_list.add(status + "");//商品状态
            promoteTitle_list.add(promote_title);//商品促销

            imgUrl_list.add(goodItem.getString("thumb"));//缩略图路径
            productId_list.add(product_id + "");//商品ProductId
            


            // Built anew on each call over the same growing lists, so this row's adapter shows
            // every item bound so far for the store.
            DeliveryMethodAdapter3 deliveryMethodAdapter = new DeliveryMethodAdapter3(this, imgUrl_list, productId_list, isGift_list);
            rv_shopping_recyclerview.setAdapter(deliveryMethodAdapter);
            
            // Both listeners open the goods list page with the same extras under request 108,
            // which onActivityResult sends to its default case.
            deliveryMethodAdapter.setOnItemClickListener(new DeliveryMethodAdapter3.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String pos) {
                    Intent intent = new Intent(OrderClearingActivity.this, GoodsListActivity.class);
                    // These casts hold because showOrderInfo creates every list it passes in as an
                    // ArrayList.
                    intent.putStringArrayListExtra("goods_brandName_list", (ArrayList<String>) brandName_list); //品牌名字
                    intent.putStringArrayListExtra("goods_name_list", (ArrayList<String>) goodsName_list); //商品名字
                    intent.putStringArrayListExtra("goods_number_list", (ArrayList<String>) goodsNumber_list); //商品数量
                    intent.putStringArrayListExtra("goods_price_list", (ArrayList<String>) goodsPrice_list); //商品价格
                    intent.putStringArrayListExtra("attr_list", (ArrayList<String>) attr_list); //商品属性
                    intent.putStringArrayListExtra("status_list", (ArrayList<String>) status_list); //商品状态
                    intent.putStringArrayListExtra("product_id_list", (ArrayList<String>) productId_list); //productId
                    intent.putStringArrayListExtra("imgUrl_list", (ArrayList<String>) imgUrl_list); // 图片地址
                    intent.putStringArrayListExtra("is_gift_list", (ArrayList<String>) isGift_list); //  是否是赠品
                    intent.putStringArrayListExtra("promote_title_list", (ArrayList<String>) promoteTitle_list); //  商品促销
                    // goodsNumber is read when the user clicks, so it carries the field's value at
                    // that time, which after a full parse is the last store's count.
                    intent.putExtra("goodsNum",goodsNumber+ "");
                    startActivityForResult(intent, 108);
                }
            });

            ll_shopping_goods_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderClearingActivity.this, GoodsListActivity.class);
                    intent.putStringArrayListExtra("goods_brandName_list", (ArrayList<String>) brandName_list); //品牌名字
                    intent.putStringArrayListExtra("goods_name_list", (ArrayList<String>) goodsName_list); //商品名字
                    intent.putStringArrayListExtra("goods_number_list", (ArrayList<String>) goodsNumber_list); //商品数量
                    intent.putStringArrayListExtra("goods_price_list", (ArrayList<String>) goodsPrice_list); //商品价格
                    intent.putStringArrayListExtra("attr_list", (ArrayList<String>) attr_list); //商品属性
                    intent.putStringArrayListExtra("status_list", (ArrayList<String>) status_list); //商品状态
                    intent.putStringArrayListExtra("product_id_list", (ArrayList<String>) productId_list); //productId
                    intent.putStringArrayListExtra("imgUrl_list", (ArrayList<String>) imgUrl_list); // 图片地址
                    intent.putStringArrayListExtra("is_gift_list", (ArrayList<String>) isGift_list); //  是否是赠品
                    intent.putStringArrayListExtra("promote_title_list", (ArrayList<String>) promoteTitle_list); //  商品促销
                    intent.putExtra("goodsNum",goodsNumber+"");
                    startActivityForResult(intent, 108);
                }
            });
            // Unlike the click handlers, this label reads goodsNumber at bind time, which is the
            // current store's count.
            tv_shopping_goods_num.setText("共" + goodsNumber + "件");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never checked, so a cancelled page still reaches its handler; each handler
        // does nothing when data is null.
        switch (requestCode) {
            case REQUEST_ADDRESS:
                onAddressResult(data);
                break;
            case REQUEST_PAYMENT:
                onPaymentResult(data);
                break;
            case REQUEST_DELIVERY_TYPE:
                onDeliveryTypeResult(data);
                break;
            case REQUEST_BALANCE:
                onBalanceResult(data);//获取账户余额
                break;
            case REQUEST_DELIVERY:
                onDeliveryResult(data);
                break;
            case 10:
                if (data != null) {
                    String typeName = data.getStringExtra("type_name");
                    // The coupon's serial number becomes bonusId, and the refresh below sends it.
                    bonusId = data.getStringExtra("serial_number");
                    bonusPrice = data.getStringExtra("par_value");

                    couponText.setText(typeName);

                    // The reply from this refresh overwrites bonusPrice with the server's value.
                    orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId,
                            receiver_detail, paymentId, surplusValue, surplus_pw, payInstallment);
                }
                break;
            case 101://返回实名验证界面
                if (data != null) {
                    String real_name = data.getStringExtra("real_name");
                    String card_number = data.getStringExtra("card_number");
                    String id = data.getStringExtra("user_id");
                    // The returned user id is sent as the auth id for this request only; authId
                    // itself is set from the reply's auth_id.
                    orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, id, receiver_detail,
                            paymentId, surplusValue, surplus_pw, payInstallment);
                }
                // 继续执行 200 的处理
            case 200:
                // Reached by 200 and, through fall-through, by 101. It refreshes only when the
                // extras carry a PaymentMethold bean.
                onPaymentResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * 选择地址回传单
     *
     * @param data 传递过来的地址信息包装数据
     */

    public void onAddressResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // The chosen address arrives as a serializable bean under "addressInfo".
            ReciverAddressBean addressInfo = (ReciverAddressBean) bundle.getSerializable("addressInfo");
            if (addressInfo != null) {
                address_id = addressInfo.getAddress_id();
                receiver_detail = addressInfo.getReceiver_address();//receiver_detail  地址信息
                // parseInt throws NumberFormatException if the address id is not numeric.
                delivery_address_id = Integer.parseInt(addressInfo.getAddress_id());
                // Choosing the address the server last used keeps the current authId; choosing any
                // other address resets it to "0" before the refresh.
                if (deliveryAddressIdCopy == delivery_address_id) {
                    orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail,
                            paymentId, surplusValue, surplus_pw, payInstallment);
                } else {
                    authId = "0";
                    orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail,
                            paymentId, surplusValue, surplus_pw, payInstallment);
                }

            }
        }
    }

    /**
     * 选择支付方式回传单
     * 
     * @param data  回传数据
     */

    public void onPaymentResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // The bean's pay_type_id is parsed as an int and becomes paymentId for the refresh.
            PayMentBean payMentBean = (PayMentBean) bundle.getSerializable("PaymentMethold");
            if (payMentBean != null) {
                paymentId = Integer.parseInt(payMentBean.getPay_type_id());
                orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail,
                        paymentId, surplusValue, surplus_pw, payInstallment);
            }
        }
    }

    /**
     * 配送方式选择页的回传单，分专柜自提、普通快递和其他三种情况
     * @param data 回传数据
     */
    public void onDeliveryResult(Intent data) {
        if (data != null) {
            // The delivery page returns its values in a nested bundle under "delivery", not in the
            // top-level extras.
            Bundle bundle = data.getBundleExtra("delivery");
            if (bundle != null) {
                SelectDeliveryBean delivery = (SelectDeliveryBean) bundle.getSerializable("selectDeliveryBean");
                // 1 is counter pickup, 0 is standard express, anything else falls to the last
                // branch; a missing key reads as 0 and takes the standard branch.
                int selectDeliveryTime = bundle.getInt("SELECT_DELIVERYTIME");
                if (selectDeliveryTime == 1) { //专柜自提
                    tagTime = bundle.getString("tag_time");//专柜自提返回专用  显示时间
                    Logger.logInfo("lc", "接收回传单 专柜自提 tag_time    " + tagTime);

                    dateNum = bundle.getString("dateNum");// 专柜配送带回的变量
                    goods_id = bundle.getString("product_id");
					selectedStore = bundle.getString("selectedStore");
					sendStoreId = bundle.getString("send_store_id");
                    // Only the pickup branch takes seller_id from the result; the others keep the
                    // value set by the delivery-row click.
                    seller_id = bundle.getString("seller_id");
                    delivery_type_id = bundle.getInt("delivery_type_id");
                    delivery_type_name = bundle.getString("delivery_type_name");

					Logger.logInfo("lc", "接收专柜自提的回传单 id   send_store_id  " + sendStoreId + " dataNum  " + dateNum + " selectedStore  " + selectedStore + " delivery_type_id "
							+ delivery_type_id + "  seller_id  " + seller_id);

                    deliveryInfo = delivery_type_name;

                    Logger.logInfo(" ll ", " 专柜自提 delivery_type_name   " + delivery_type_name + " StoreDeliveryInfo  " + deliveryInfo);
                } else if (selectDeliveryTime == 0) { //普快
                    dateNum = bundle.getString("dateNum");
                    tagTime1 = bundle.getString("tag_time1"); //普通送货上门
                    Logger.logInfo("lc", "接收回传单 普同快递  tag_time    " + tagTime1);

                    // Only standard express sets the delivery time id; the other branches leave it
                    // unchanged.
                    deliveryTimeTypeId = bundle.getInt("delivery_time_id");
                    sendStoreId = bundle.getString("send_store_id");
                    delivery_type_id = bundle.getInt("delivery_type_id");
                    delivery_type_name = bundle.getString("delivery_type_name");
                    Logger.logInfo(" ll ", " 普通快递 delivery_type_name   " + delivery_type_name);
                    Logger.logInfo("lc", "接收普通快递的回传单 else   send_store_id  " + sendStoreId + " dataNum  " + dateNum + " delivery_time_type_id  "
                            + deliveryTimeTypeId + " delivery_type_id " + delivery_type_id);
                    // Standard express adds its time text to the label; the other branches use
                    // only the type name.
                    deliveryInfo = delivery_type_name + " " + tagTime1;
                } else { //其他快递
                    dateNum = bundle.getString("dateNum");
                    sendStoreId = bundle.getString("send_store_id"); //接受回传的配送
                    delivery_type_id = bundle.getInt("delivery_type_id");
                    delivery_type_name = bundle.getString("delivery_type_name");
                    deliveryInfo = delivery_type_name;

                }

				storeOffId = bundle.getString("store_off_id");//获取专柜对应
                // Example: pay_type "1", seller "5", store "9", type 3 and dateNum "d" give
                // "1|5_9|3|d".
                deliverySn = pay_type + "|" + seller_id + "_" + sendStoreId + "|" + delivery_type_id + "|" + dateNum;

                deliverySnList.add(deliverySn + ",");
                Logger.logInfo("lyy", "  delivery_snList  " + deliverySnList.size());

                // With entries "A," and "B," the loop builds "A,B," and the cut below leaves
                // "A,B".
                if (deliverySnList.size() > 1) {
                    String deliverySna = "";
                    Logger.logInfo("lyy", "循环打印1 delivery_sn " + deliverySn);
                    for (int i = 0; i < deliverySnList.size(); i++) {
                        deliverySna += deliverySnList.get(i);
                        Logger.logInfo("lyy", "循环打印2 delivery_sna " + deliverySna);
                    }
                    deliverySn = deliverySna.substring(0, deliverySna.length() - 1);
                } else {
                    // A single entry rebuilds the same string without the trailing comma already
                    // stored in the list.
                    deliverySn = pay_type + "|" + seller_id + "_" + sendStoreId + "|" + delivery_type_id + "|" + dateNum;
                }

                Logger.logError("lc", " 拼接字符串的 send_store_id  " + sendStoreId + "  delivery_sn  " + deliverySn);

                orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail,
                    paymentId, surplusValue, surplus_pw, payInstallment);

            }
        }
    }
	
    /**
     * Handles REQUEST_DELIVERY_TYPE: only delivery_type_id changes, then the summary is requested
     * again.
     */
    public void onDeliveryTypeResult(Intent data) {
        if (data != null) {
            Bundle extras = data.getExtras();
            delivery_type_id = extras.getInt("delivery_type_id");
            orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail, paymentId,
                    surplusValue, surplus_pw, payInstallment);
        }
    }

    /**
     * 回传余额
     *
     * @param data 回传数据
     */

    public void onBalanceResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // Both the label text and the float come from the same "user_balance" extra;
            // parseFloat throws if it is missing or non-numeric.
            userBalance = bundle.getString("user_balance");
            surplusValue = Float.parseFloat(data.getExtras().getString("user_balance"));
            // The balance password travels under "user_balance_pay" and is sent with every later
            // request.
            surplus_pw = data.getExtras().getString("user_balance_pay");

            orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail, paymentId,
                    surplusValue, surplus_pw, payInstallment);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Leaving by the on-screen back button asks for confirmation first, the same way
                // the hardware back key does.
                showUnsuccessDialog();
                break;
            //地址选择处接入
            case R.id.rl_order_clear_address:
            case R.id.iv_more_right:
            case R.id.tv_order_clear_addr:
                Intent intent = new Intent(OrderClearingActivity.this, ReceivingAddressListActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.rl_order_clear_pay_method:
                // The current total is passed so the payment page can show what is being paid.
                Intent intent_Payment = new Intent(OrderClearingActivity.this, SelectPaymentMethodActivity.class);
                Bundle bundle_Payment = new Bundle();
                bundle_Payment.putBoolean("orderCleaning", true);
                bundle_Payment.putString("order_amount", order_amount);
                intent_Payment.putExtras(bundle_Payment);
                startActivityForResult(intent_Payment, REQUEST_PAYMENT);
                break;
            case R.id.rl_order_clear_cash_coupon:
                openCouponPage();
                break;

            case R.id.rl_order_clear_balance_pay:
                Intent intent_Balance = new Intent(OrderClearingActivity.this, ConfirmationOfOrderUseBalanceActivity.class);

                Bundle bundle_Balance = new Bundle();
                bundle_Balance.putString("order_amount", order_amount);
                // The current balance use is passed so the balance page can start from it.
                bundle_Balance.putFloat("surplus_val", surplusValue);
                intent_Balance.putExtras(bundle_Balance);

                startActivityForResult(intent_Balance, REQUEST_BALANCE);
                break;

            case R.id.rl_order_clear_details:
            	// Re-shows the listed non-zero rows, then scrolls to the bottom.
            	for (int i = 0; i < hiddenLayouts.size(); i++) {
					hiddenLayouts.get(i).setVisibility(View.VISIBLE);
				}
                // Posted so the scroll runs after the current click finishes, once the newly
                // visible rows can be laid out.
                handler.post(new Runnable() {
                    public void run() {
                        detailsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;

            case R.id.bt_order_clear_result:
                // Blocks a second submit. Only the non-ok branch of submitOrderResult makes the
                // button clickable again.
                submitButton.setClickable(false);
                // The remark is taken from the box only here, at submit time.
                pay_note = remarksEdit.getText().toString();
     
                new GenerateOrder(this).generateOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id,
                        authId, receiver_detail, paymentId, surplusValue, surplus_pw, payInstallment);


                break;


            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 对返回键有一定的影响
        // The back key only shows the dialog and returns false, so super.onKeyDown is not called
        // and the activity stays open; other keys get default handling.
        boolean backDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showUnsuccessDialog();
            backDown = false;
        } else {
            backDown = super.onKeyDown(keyCode, event);
        }
        return backDown;
    }

    private void showUnsuccessDialog() {
        // The dialog view and its two listeners are created once and reused: confirm finishes the
        // activity, cancel dismisses the dialog.
        if (unsuccessView == null) {
            unsuccessView = View.inflate(OrderClearingActivity.this, R.layout.dailog_orderclearing_unsuccessful, null);
            dialogTipText = (TextView) unsuccessView.findViewById(R.id.tv_orderclearing_tx2);
            dialogCheckText = (TextView) unsuccessView.findViewById(R.id.tv_orderclearing_check);
            dialogCancelText = (TextView) unsuccessView.findViewById(R.id.tv_orderclearing_cancel);
            dialogCheckText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialogCancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unsuccessDialog != null) {
                        unsuccessDialog.dismiss();
                    }
                }
            });
        }
        if (unsuccessDialog == null) {
            unsuccessDialog = new Dialog(OrderClearingActivity.this, R.style.StyleLogoutDialog);
        }

        // 设置布局
        unsuccessDialog.setContentView(unsuccessView);
        // Each showing sizes the dialog window to its content and centres it.
        Window dialogWindow = unsuccessDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);

        // The isShowing check keeps a repeated back press from showing the dialog twice.
        if (!unsuccessDialog.isShowing()) {
            unsuccessDialog.show();
        }
    }


		// 打开优惠券页面

    private void openCouponPage() {

        // Sends the current selections to the coupon page under request 10; onActivityResult case
        // 10 reads serial_number, par_value and type_name back.
        startActivityForResult(

                new Intent(OrderClearingActivity.this, DiscounCouponActivity.class)

                        .putExtra("delivery_sn", deliverySn)

                        .putExtra("delivery_time_type_id", deliveryTimeTypeId)

                        .putExtra("delivery_type_id", delivery_type_id)

                        .putExtra("bonus_id", bonusId)

                        .putExtra("delivery_address_id", delivery_address_id)

                        .putExtra("receiver_detail", receiver_detail)

                        .putExtra("payment_id", paymentId), 10

        );

    }


    /**
     * Gives the view one listener that acts by the clicked id: close dismisses, "not use"
     * dismisses and sets the label, "use" applies a coupon and refreshes.
     */
    public void setDialogButtonClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.tv_order_clear_close:
                        setDialog.dismiss();
                        break;
                    case R.id.btn_order_coupons_notUse:
                        setDialog.dismiss();
                        couponText.setText("不使用");
                        break;
                    case R.id.btn_order_coupons_use:
                        // The position comes from the intent that started this activity,
                        // defaulting to 0; couponList.get throws if it is past the list's end.
                        mPosition = getIntent().getIntExtra("position", 0);
                        bonusId = couponList.get(mPosition).getSerial_number();
                        orderClear.getOrderInfo(deliverySn, deliveryTimeTypeId, delivery_type_id, bonusId, pay_note, delivery_address_id, authId, receiver_detail,
                                paymentId, surplusValue, surplus_pw, payInstallment);
                        setDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestStart(int nType) {
        // Shows the loading indicator for every request this activity starts.
        LoadingDialog.show();
    }

    /**
     * 判断回掉的两个界面的网络数据分辨
     */

    @Override
    public void onRequestSuccess2(int nType, int nHttpCode, String response) {
        LoadingDialog.hide();
        // nType 0 goes to showOrderInfo and 1 to submitOrderResult; a null response or any other
        // type only hides the indicator.
        if (response != null) {
            switch (nType) {
                case 0:
                    showOrderInfo(response);
                    break;
                case 1://提交订单
                    submitOrderResult(response);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onRequestError(int code, Throwable error) {
        // Only hides the indicator. No message is shown, and a submit that fails here leaves the
        // submit button unclickable.
        LoadingDialog.hide();
    }

    /**
     * 判断各项信息是否隐藏
     */

    public void setPriceRowVisibility(LinearLayout priceLayout, String priceTest) {

        // An exact text comparison ("0.0".trim() is just "0.0"): "0.0" hides the row, while "0",
        // "0.00" or "0.5" get it listed.
        if (priceTest.equals("0.0".trim())) {
            priceLayout.setVisibility(View.GONE);
        } else {
            // Listing does not show the row by itself; the caller then makes every listed row
            // visible.
            hiddenLayouts.add(priceLayout);
        }
    }

    /**
     * 提交订单返回的信息,
     * order_sn  订单显示的号码
     * order_id  下单成功界面中订单号
     * order_amount 下单成功界面支付的金额
     * type 货到付款是 1，0 和 2 分别进入不同的支付界面
     */

    public void submitOrderResult(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // 数据请求成功
            if (jsonObject.getString("result_code").equals("ok")) {
                JSONObject data = jsonObject.getJSONObject("data");
                String order_sn = data.getString("order_sn");
                String order_id = data.getString("order_id");
                // This local shadows the order_amount field, so the submit reply's total goes to
                // the next screen without changing the field.
                String order_amount = data.getString("order_amount");
                String type = data.getString("type");
                // 1 is cash on delivery and opens the success page; 2 opens payment selection; 0
                // opens the pay-success page. Any other type opens nothing.
                switch (type) {
                    case "1":// 货到付款

                        LoadingDialogUtil.showToast(OrderClearingActivity.this, "货到付款");

                        Bundle bundle_Cleaning = new Bundle();
                        bundle_Cleaning.putString("order_sn", order_sn);// key,value
                        Logger.logDebug("order_sn", order_sn);
                        startActivity(new Intent(OrderClearingActivity.this, OrderSubmissionSuccessActivity.class).putExtra("OrderClearing", bundle_Cleaning));

                        break;
                    case "2":// 选择支付方式

                        //传递到 SelectPaymentMethodActivity2 选择支付界面
                        Intent intent_Payment = new Intent(OrderClearingActivity.this, SelectPaymentMethodActivity2.class);
                        Bundle bundle_Payment = new Bundle();
                        bundle_Payment.putBoolean("orderCleaning", true);
                        bundle_Payment.putString("order_amount", order_amount);
                        bundle_Payment.putString("order_id", order_id);
                        bundle_Payment.putString("order_sn", order_sn);
                        bundle_Payment.putString("type", type);
                        intent_Payment.putExtras(bundle_Payment);
                        // Requests 200 and 101 both end in onPaymentResult in onActivityResult.
                        startActivityForResult(intent_Payment, 200);
                        break;
                    case "0":
                        startActivityForResult(new Intent(OrderClearingActivity.this, PaySuccessActivity.class).putExtra("order_sn", order_sn), 200);


                        break;
                    default:
                        break;
                }
                // Every ok reply finishes this screen, whichever type it carried.
                finish();
            } else {
                // Only a non-ok reply makes the submit button usable again, together with showing
                // the server's message.
                submitButton.setClickable(true);
                LoadingDialogUtil.showToast(this, jsonObject.getString("result_msg"));
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Runs after every reply, including parse failures.
        LoadingDialogUtil.hideLoading(OrderClearingActivity.this);
    }

}
