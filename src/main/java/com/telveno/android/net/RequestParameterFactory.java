/*
 * Builds the signed parameter sets that the app attaches to its HTTP requests. getCommomParameters
 * collects device, version, time and stored-token values into a fresh map. Each builder adds its
 * own endpoint keys to that map, hashes the whole map with buildSign, and wraps the map together
 * with a sign entry in a new RequestParams. The object is reached through the lazily created
 * getInstance singleton. Each builder also stores its result in the shared params field, which
 * getParams and getCurrentParams return. A key must be in the map before buildSign runs, because
 * the signature only covers what the map holds at that moment.
 */
package com.telveno.android.net;

import com.alibaba.fastjson.JSON;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.util.Md5Util;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.loopj.android.http.RequestParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance holds only the most recently built params. No constructor is declared, so Java
 * supplies a public no-argument one; code that calls new instead of getInstance gets an instance
 * with its own separate params field.
 */
public class RequestParameterFactory {
	/**
	 * Set by getInstance on its first call and reused by every call after that.
	 */
	private static RequestParameterFactory instance;

	/**
	 * Starts as an empty RequestParams, so getParams called before any builder returns an object
	 * with no entries rather than null. Each builder replaces this field with a new object.
	 */
	private RequestParams params = new RequestParams();

	/**
	 * Because the method is static and synchronized, it locks on the class object, so two threads
	 * making the first call at the same time still create only one instance. Only this creation
	 * step is guarded. The builders below are not synchronized, and each of them writes the shared
	 * params field.
	 */
	public synchronized static RequestParameterFactory getInstance() {
		if (instance == null) {
			instance = new RequestParameterFactory();
		}
		return instance;
	}

	private static final String TAG = "RequestParameterFactory";

	/**
	 * Produces the request signature in five steps: null values in the map become empty strings,
	 * the keys are sorted, each pair is written as key=value with no separator between pairs, a
	 * fixed suffix is appended, and the whole text goes to Md5Util.encode. For {b=2, a=1} the text
	 * before the suffix is a=1b=2. The null replacement changes the caller's map in place. A key
	 * that is absent from the map adds nothing to the text.
	 */
	public String buildSign(Map<String, String> paranms) {
		StringBuilder sb = new StringBuilder();
		// The keys are copied into an array because the array is what gets sorted below; the map
		// itself stays in hash order.
		String[] keys = paranms.keySet().toArray(new String[paranms.keySet().size()]);
		for (int i=0;i<keys.length;i++){
			// The empty string is written back into paranms, not only into the text being hashed.
			// The RequestParams later built from the same map therefore also carries an empty
			// value for that key, so the signed value and the sent value match.
			if (paranms.get(keys[i])==null){
				paranms.put(keys[i],"");
			}
			// This call sits inside the loop, so a map with n keys logs its full contents n times.
			Logger.logError("mParanms","签名的前的参数---------"+paranms);
		}

		// Natural String order compares UTF-16 code units, so case matters and an underscore sorts
		// before any lowercase letter. As a result product_id comes before productinfo and p_id
		// comes before page. A key that is a prefix of another comes first, so mobile_phone
		// precedes mobile_phone_code.
		Arrays.sort(keys);

		// Sorting changed only the key array, so this logs the same map contents as the loop
		// above.
		Logger.logError("mParanms2", "签名后的前的参数---------" + paranms);
		// The loop walks the sorted array, so the order in which callers put their keys has no
		// effect on the result. For the nine common keys the order is appversion, channelid, did,
		// dname, mtoken, pid, rtime, screen, sversion.
		for (int i = 0; i < keys.length; i++) {
			sb.append(keys[i] + "=" + paranms.get(keys[i]));
		}
		// The suffix follows the last pair directly, so a one-key map {a=1} is hashed as a=1
		// immediately followed by the suffix.
		sb.append("SIGN_SALT_PLACEHOLDER");

		// The returned value is what the builders store under the sign key. Sign is never in the
		// map at this point, so it does not feed into its own hash.
		return Md5Util.encode(sb.toString());
	}

	/**
	 * Returns a new HashMap on each call, so builders can add or overwrite keys without affecting
	 * one another. The nine entries created here appear in the hashed text of every builder in
	 * this class, sometimes with overwritten values.
	 */
	public Map<String, String> getCommomParameters() {
		Map<String, String> map = new HashMap<String, String>();
		// The empty default keeps the mtoken key present even when nothing is stored, so it is
		// signed as mtoken= rather than left out.
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		// Integer division truncates milliseconds to whole seconds, so a clock reading of 5999 ms
		// gives 5. Two calls within the same second therefore get the same rtime.
		long nowTime = System.currentTimeMillis()/1000;
		// did设备ID Y
		// dname设备名称 Y
		// sversion系统版本 Y
		// screen屏幕分辨率 Y
		// pid客户端ID Y
		// rtime发起请求时间戳 Y
		// appversion版本号 Y
		// channelid渠道号

		map.put("did", DeviceInfo.getDeviceId());
		map.put("dname", DeviceInfo.getDeviceModel());//设备型号
		// The version is appended directly to the word Android with no space, so a version string
		// of 9 becomes Android9.
		map.put("sversion", "Android"+DeviceInfo.getSystemVersion());//系统版本
		// The screen dimensions are joined with a comma. withAndroidVersion later overwrites this
		// entry with its own width,height text.
		map.put("screen", DeviceInfo.getScreenSizeWithSeparator(","));//屏幕
		// A fixed client identifier added to each request's map.
		map.put("pid", "2");
		// Concatenating the long with an empty string turns it into decimal text.
		map.put("rtime", nowTime+"");
		map.put("appversion", DeviceInfo.getVersionCode()+"");

		map.put("mtoken",mtoken);
		// If the metadata lookup returns null, the null is stored here and buildSign replaces it
		// with an empty string before hashing.
		map.put("channelid", DeviceInfo.getMetaData("UMENG_CHANNEL"));

		return map;
	}

	/**
	 * Encapsulate Common Params
	 * 
	 * @return params
	 */
	public RequestParams signedCommonParams() {
		// Signs only the common entries. The steps below are the pattern the builders share:
		// compute the signature from the map, wrap the map, then add sign. Sign is put only into
		// the RequestParams; if it were put into the map first, buildSign would hash a stale or
		// null sign value along with the rest.
		Map<String, String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		// Replaces the shared field, so getParams returns this object until the next builder runs.
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds mobile_phone to the common map. A null phone is hashed as mobile_phone= and carried as
	 * an empty string, because buildSign rewrites the map.
	 */
	public RequestParams  withMobilePhone(String mobilePhone){
		Map<String, String> paranms = getCommomParameters();
		paranms.put("mobile_phone", mobilePhone);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}
	/**
	 * Registration by verification code. The extra keys take their place in the sorted signing
	 * order no matter what order they are put in: appversion, channelid, confirm_password, did,
	 * dname, mobile_phone, mtoken, password, phone_checkcode, pid, rtime, screen, sversion.
	 */
	public RequestParams withRegisterInfo(String mobilePhone, String phoneCheckcode, String password,String confirmPassword){
		// 验证码注册
		// confirm_password 确认密码 Y
		// mobile_phone 手机号 Y
		// phone_checkcode 验证码 Y
		// password密码 Y

		Map<String, String> paranms = getCommomParameters();
		paranms.put("confirm_password", confirmPassword);
		paranms.put("mobile_phone",mobilePhone);
		paranms.put("phone_checkcode", phoneCheckcode);
		paranms.put("password", password);
		// A second put on a key that is already present replaces its value, so the map still holds
		// one mobile_phone entry and the signature does not change.
		paranms.put("mobile_phone", mobilePhone);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds five cart keys to the common map. The mtoken entry in the result is the stored
	 * preference value that getCommomParameters read.
	 */
	public RequestParams withCartItem(String product_id,String good_id, String number,String mtoken, String store_off_id, String status){
		Map<String, String> paranms = getCommomParameters();
		paranms.put("product_id", product_id);
		paranms.put("good_id", good_id);
		paranms.put("number", number);
		paranms.put("store_off_id", store_off_id);
		paranms.put("status", status);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Password change. Unlike the other builders that read mtoken again, this one uses 0 as the
	 * default when nothing is stored.
	 */
	public RequestParams withChangePassword(String oldpwd,String newpwd,String renewpwd ){
		// With no stored token this yields 0, which overwrites the empty value getCommomParameters
		// put. The hashed text then contains mtoken=0 instead of mtoken=.
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","0");
		// The local map is named params and hides the field of the same name, which is why the
		// field is reached through this.params below.
		Map<String, String> params = getCommomParameters();
		params.put("mtoken", mtoken);
		params.put("oldpwd", oldpwd);
		params.put("newpwd", newpwd);
		params.put("renewpwd", renewpwd);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Looks up an order by order_id, which sorts between mtoken and pid in the hashed text.
	 */
	public RequestParams withOrderId(String order_id ){
		Map<String, String> params = getCommomParameters();
		params.put("order_id", order_id);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Login with an image check code: username, password and check_code_m join the common keys.
	 * check_code_m sorts after channelid because a precedes e at the third character.
	 */
	public RequestParams withLoginCheckCode(String username,String password,String check_code_m) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("username", username);
		paranms.put("password",password);
		paranms.put("check_code_m", check_code_m);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;

	}
	/**
	 * Login without a check code; the same entries as withLoginCheckCode except check_code_m.
	 */
	public RequestParams withLoginCredentials(String username,String password) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("username", username);
		paranms.put("password",password);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;

	}
	/**
	 * Refund request by order_sn with a free-text reason; both values are signed as given.
	 */
	public RequestParams withRefundReason(String order_sn,String reason ){
		Map<String, String> paranms = getCommomParameters();
		paranms.put("order_sn",order_sn);
		paranms.put("reason",reason);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Both ints are converted with String.valueOf, so order_status 0 and page 1 are hashed as
	 * order_status=0 and page=1. order_status sorts between mtoken and page.
	 */
	public RequestParams withOrderStatusPage(int order_status, int page) {
		Map<String, String> paranms = getCommomParameters();;
		paranms.put("order_status", String.valueOf(order_status));
		paranms.put("page", String.valueOf(page));

		String sign = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", sign);

		return params;
	}

	/**
	 * Adds username and uses. username sorts ahead of uses because r precedes s at the fourth
	 * character.
	 */
	public RequestParams withUses(String username, String uses) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("username", username);
		paranms.put("uses", uses);
		String sign = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", sign);

		return params;
	}


  
	/**
	 * Version check. Replaces the common screen entry with width and height joined by a comma, so
	 * 1080 and 1920 give 1080,1920, and adds version as the fixed text Android.
	 */
	public RequestParams withAndroidVersion() {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("screen",  DeviceInfo.getScreenWidth()+","+DeviceInfo.getScreenHeight());
		paranms.put("version", "Android");
		// Makes the same channel lookup that getCommomParameters already stored, so the entry is
		// written twice.
		paranms.put("channelid", DeviceInfo.getMetaData("UMENG_CHANNEL"));
		String sign = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", sign);

		return params;
	}

	/**
	 * Password reset by phone code. The confirmation goes under confirm_password here, whereas
	 * withResetPassword and withPasswordChange use repassword.
	 */
	public RequestParams withPasswordReset(String mobilePhone, String phoneCheckcode, String password,String confirmPassword){
		Map<String, String> paranms = getCommomParameters();
		paranms.put("phone_checkcode", phoneCheckcode);
		paranms.put("password", password);
		paranms.put("confirm_password", confirmPassword);
		paranms.put("mobile_phone", mobilePhone);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * The page string is signed exactly as passed, so 1 and 01 produce different signatures.
	 */
	public RequestParams withPage(String page) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Signs only the nine common entries: the hashed text is their nine pairs in sorted order
	 * followed by the suffix.
	 */
	public RequestParams commonOnly() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * The whole encoded image string becomes part of the text passed to Md5Util.encode, so that
	 * input grows with the image size.
	 */
	public RequestParams withImageData(String imgdata64) {
		Map<String, String> params = getCommomParameters();
		params.put("imgdata64",imgdata64);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds filepath as a plain string value; no file content is read here.
	 */
	public RequestParams withFilePath(String filepath) {
		Map<String, String> params = getCommomParameters();
		params.put("filepath", filepath);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds a single code entry to the common map.
	 */
	public RequestParams withCode(String code) {
		Map<String, String> params = getCommomParameters();
		params.put("code", code);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Profile update with four fields. Any null among them is signed and carried as an empty
	 * string.
	 */
	public RequestParams withUserProfile(String nickname, String sex, String birthday, String email) {
		Map<String, String> params = getCommomParameters();
		params.put("nickname", nickname);
		params.put("sex", sex);
		params.put("birthday", birthday);
		params.put("email", email);
		
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds only the email entry to the common map.
	 */
	public RequestParams withEmail(String email) {
		Map<String, String> params = getCommomParameters();
		params.put("email", email);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Phone verification. In the hashed text the new keys fall as mobile_phone, mtoken,
	 * phone_checkcode, between dname and pid.
	 */
	public RequestParams withMobileCheckCode(String mobilePone, String mobileCheckCode) {
		// 参数mobile_phone 手机号
		//phone_checkcode 验证码

		Map<String, String> params = getCommomParameters();
		params.put("mobile_phone",mobilePone);
		params.put("phone_checkcode", mobileCheckCode);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * The argument order differs from withPasswordReset: the code comes first and the phone
	 * second, and the confirmation goes under repassword.
	 */
	public RequestParams withResetPassword(String phoneCheckCode, String mobilePhone,String password, String rePassword){
		Map<String, String> params = getCommomParameters();
//		phone_checkcode 		验证码 		Y
//		mobile_phone 		手机号 		Y
//		password 		新密码 		Y
//		repassword 		确认密码		Y
		params.put("phone_checkcode", phoneCheckCode);
		params.put("mobile_phone", mobilePhone);
		params.put("password", password);
		params.put("repassword",rePassword);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Bank card entry. mobile_phone sorts before mobile_phone_code because it is a prefix of it,
	 * and card_code sorts before card_num.
	 */
	public RequestParams withBankCard(String cardNum, String cardCode, String mobilePhone, String mobilePhoneCode, String checkCodeM) {
		Map<String, String> params = getCommomParameters();
		params.put("mobile_phone", mobilePhone);
		params.put("card_num",cardNum);
		params.put("card_code",cardCode);
		params.put("mobile_phone_code",mobilePhoneCode);
		params.put("check_code_m",checkCodeM);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Coupon list page. coupons_status falls between channelid and did in the hashed text because
	 * h precedes o.
	 */
	public RequestParams withCouponsPage(int couponsStatus, int page) {
		Map<String, String> params = getCommomParameters();
		params.put("coupons_status",String.valueOf(couponsStatus));
		params.put("page", String.valueOf(page));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Coupon redemption that combines the coupon code, the phone code and the image check code in
	 * one signature.
	 */
	public RequestParams withCouponRedeem(String couponCode,String phoneCheckcode,String mobilePhone,String checkCodeM){
		Map<String, String> paranms = getCommomParameters();
		paranms.put("coupon_code",couponCode);
		paranms.put("phone_checkcode",phoneCheckcode);
		paranms.put("mobile_phone",mobilePhone);
		paranms.put("check_code_m", checkCodeM);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * booking_id is converted from int with String.valueOf.
	 */
	public RequestParams withBookingId(int booking_id) {
		Map<String, String> params = getCommomParameters();
		params.put("booking_id",String.valueOf(booking_id));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Both times are longs written as decimal text. The method does not check that start_time
	 * comes before end_time.
	 */
	public RequestParams withBookingTime(int booking_id,long start_time,long end_time){
		Map<String, String> params = getCommomParameters();
		params.put("booking_id",String.valueOf(booking_id));
		params.put("start_time",String.valueOf(start_time));
		params.put("end_time",String.valueOf(end_time));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * productinfo is taken as already-formatted text and signed as given.
	 */
	public RequestParams withProductInfo(String productinfo) {
		Map<String, String> params = getCommomParameters();
		params.put("productinfo", productinfo);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Same shape as withProductInfo, using the cartinfo key.
	 */
	public RequestParams withCartInfo(String cartinfo) {
		Map<String, String> params = getCommomParameters();
		params.put("cartinfo", cartinfo);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Sends productinfo with no content while keeping the key in the hashed text.
	 */
	public RequestParams withNullProductInfo() {
		// productinfo传null，签名时会被替换成空字符串
		Map<String, String> params = getCommomParameters();
		// HashMap accepts the null value. buildSign then writes the empty string back into this
		// map, so the RequestParams built next also holds an empty productinfo rather than null.
		params.put("productinfo", null);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Same entries as commonOnly; the results differ only when rtime or stored values change
	 * between calls.
	 */
	public RequestParams commonOnlyB() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * The int product id is converted with String.valueOf, so 42 becomes 42 in the text.
	 */
	public RequestParams withProductIdInt(int product_id) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", String.valueOf(product_id));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;

	}
	/**
	 * The builder's current text is captured by toString here, so later edits to the builder do
	 * not change the built params. A null builder throws NullPointerException before anything is
	 * built.
	 */
	public RequestParams withProductIdBuilder(StringBuilder builder) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", builder.toString());
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;

	}

	/**
	 * toString on a String returns the same string. A null argument throws NullPointerException
	 * here, before the shared field is touched.
	 */
	public RequestParams withProductIdString(String product_id) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", product_id.toString());
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Order submission with thirteen fields. Ints go through String.valueOf and the float
	 * surplus_val through its Float text form, so 0f is hashed as 0.0 and 12.5f as 12.5. In the
	 * hashed text surplus_pw comes before surplus_val, and both come before sversion.
	 */
	public RequestParams withOrderDetails(String productinfo,
										  String delivery_sn, int delivery_time_type_id, int delivery_type_id,
										  String bonus_id, String pay_note, int delivery_address_id, String auth_id,
										  String receiver_detail, int payment_id, float surplus_val, String surplus_pw, String pay_installment) {
		Map<String, String> params = getCommomParameters();
		params.put("productinfo",productinfo);
		params.put("delivery_sn",delivery_sn);
		params.put("delivery_time_type_id", String.valueOf(delivery_time_type_id));
		params.put("delivery_type_id",String.valueOf(delivery_type_id));
		params.put("bonus_id",bonus_id);
		params.put("pay_note",pay_note);
		params.put("delivery_address_id",String.valueOf(delivery_address_id));
		params.put("auth_id",auth_id);
		params.put("receiver_detail",receiver_detail);
		params.put("payment_id",String.valueOf(payment_id));
		params.put("surplus_val",String.valueOf(surplus_val));
		params.put("surplus_pw", surplus_pw);
		params.put("pay_installment",pay_installment);


		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Saves or edits an address with nine address fields plus a freshly read mtoken.
	 * default_address sorts between channelid and did, and zipcode sorts last.
	 */
	public RequestParams withAddress(String edit_address_id, String receiver_name, String receiver_address, String mobile_phone, String zipcode, String receiver_province, String receiver_city, String receiver_district, String default_address) {
		// Reads the same preference with the same empty default as getCommomParameters, so the
		// later put normally writes back an equal value.
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("mtoken",mtoken);
		params.put("edit_address_id",edit_address_id);
		params.put("receiver_name",receiver_name);
		params.put("receiver_address",receiver_address);
		params.put("mobile_phone",mobile_phone);
		params.put("zipcode",zipcode);
		params.put("receiver_province",receiver_province);
		params.put("receiver_city",receiver_city);
		params.put("receiver_district",receiver_district);
		params.put("default_address",default_address);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Payment details. All six values are strings and are signed without conversion.
	 */
	public RequestParams withPaymentInfo(String referer_type, String is_iphone, String order_id, String payment_id, String allow_change, String order_amount) {
		Map<String, String> params = getCommomParameters();
		params.put("referer_type",referer_type);
		params.put("is_iphone",is_iphone);
		params.put("order_id",order_id);
		params.put("payment_id",payment_id);
		params.put("allow_change",allow_change);
		params.put("order_amount",order_amount);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Choice of payment method for an order_sn. mtoken is read again and overwritten as in
	 * withAddress.
	 */
	public RequestParams withPayMethod(String pay_method_id, String order_sn){
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("pay_method_id",pay_method_id);
		params.put("order_sn",order_sn);
		params.put("mtoken",mtoken);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Coupon list filtered by an int status, which is converted with String.valueOf.
	 */
	public RequestParams withCouponsStatusToken(int coupons_status){
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("coupons_status",String.valueOf(coupons_status));
		params.put("mtoken",mtoken);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return  this.params;
	}

	/**
	 * Int order id converted with String.valueOf, plus a freshly read mtoken.
	 */
	public RequestParams withOrderIdInt(int order_id){
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("order_id", String.valueOf(order_id));
		params.put("mtoken",mtoken);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds order_sn and referer_type. referer_type sorts after pid and before rtime because e
	 * precedes t.
	 */
	public RequestParams withOrderSnReferer(String order_sn,String referer_type) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn", order_sn);
		params.put("referer_type", referer_type);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Balance payment. The float is written in its Float text form, so 10f is signed as
	 * surplus_val=10.0, not 10.
	 */
	public RequestParams withSurplus(float surplus_val, String surplus_pw) {
		Map<String, String> params = getCommomParameters();
		params.put("surplus_val",String.valueOf(surplus_val));

		params.put("surplus_pw",surplus_pw);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Password change by phone code with a freshly read mtoken; the confirmation goes under
	 * repassword.
	 */
	public RequestParams withPasswordChange(String phoneCheckcode, String password, String repassword,String mobilePhone){
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("mtoken",mtoken);
		params.put("phone_checkcode", phoneCheckcode);
		params.put("password", password);
		params.put("repassword",repassword);
		params.put("mobile_phone", mobilePhone);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return  this.params;
	}

	/**
	 * Same key set as commonOnly, but mtoken is read again from preferences just before signing.
	 */
	public RequestParams withTokenOnly() {
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("mtoken",mtoken);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Store product lookup. product_ids sorts after pid because i precedes r, and seller_id and
	 * store_id sort between screen and sversion.
	 */
	public RequestParams withStoreProducts(String storeId, String productIds, String sellerId) {
		Map<String, String> params = getCommomParameters();
		params.put("store_id",storeId);
		params.put("product_ids",productIds);
		params.put("seller_id", sellerId);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Same keys and steps as withOrderSnReferer.
	 */
	public RequestParams withOrderRefererType(String order_sn, String referer_type) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn",order_sn);
		params.put("referer_type", referer_type);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Returns only the hash of the common entries plus order_sn and mtoken. The map holding rtime
	 * and the other signed values is not returned, so the caller receives the signature alone.
	 */
	public String buildOrderSignature(String order_sn) {
		Map<String, String> params = getCommomParameters();
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		params.put("order_sn", order_sn);
		params.put("mtoken",mtoken);

		return  buildSign(params);
	}

	/**
	 * Lookup by a single order_sn.
	 */
	public RequestParams withOrderSn(String order_sn) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn",order_sn);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return  this.params;
	}
	/**
	 * String.valueOf receives the builder as an Object, so a null builder becomes the four-letter
	 * text null rather than an empty value, and is signed that way.
	 */
	public RequestParams withProductIdValue(StringBuilder product_id) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", String.valueOf(product_id));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}


	/**
	 * Same shape as withProductInfo.
	 */
	public RequestParams withProductInfoOnly(String productinfo) {
		Map<String, String> params = getCommomParameters();
		params.put("productinfo", productinfo);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Two int ids, both converted with String.valueOf. id sorts between dname and mtoken.
	 */
	public RequestParams withIdProduct(int id,int product_id) {
		Map<String, String> params = getCommomParameters();
		params.put("id", String.valueOf(id));
		params.put("product_id", String.valueOf(product_id));

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Cart selection update with three ints. allenable sorts first, ahead of appversion, because l
	 * precedes p.
	 */
	public RequestParams withProductStatus(int product_id,int status,int allenable) {

		Map<String, String> params = getCommomParameters();
		params.put("product_id", String.valueOf(product_id));
		params.put("status",String.valueOf(status));
		params.put("allenable",String.valueOf(allenable));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Same entries as withProductStatus without product_id.
	 */
	public RequestParams withStatusAllenable(int status,int allenable) {
		Map<String, String> params = getCommomParameters();
		params.put("status", String.valueOf(status));
		params.put("allenable",String.valueOf(allenable));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Int product id converted with String.valueOf; number is passed as text.
	 */
	public RequestParams withProductNumber(int productId, String number) {

		Map<String, String> params = getCommomParameters();
		params.put("product_id",String.valueOf(productId));
		params.put("number",number);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyC() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Common entries only; gives the same hashed text as commonOnly within the same second and
	 * with the same stored values.
	 */
	public RequestParams commonOnlyD() {
		Map<String, String> params = getCommomParameters();

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}


	/**
	 * Adds only the is_bespeak flag.
	 */
	public RequestParams withIsBespeak(String isBespeak) {
		Map<String, String> params = getCommomParameters();
		params.put("is_bespeak",isBespeak);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id to the common entries.
	 */
	public RequestParams withId(String id) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Category filter with cat_id, fletter, mul_store and page. cat_id sorts before channelid
	 * because a precedes h. After signing, the signature and the finished params are written to
	 * the error log.
	 */
	public RequestParams withCatFilter( String catId,String fletter,String mulStore,String page){
		Map<String, String> params = getCommomParameters();
		params.put("cat_id",catId);
		params.put("fletter",fletter);
		params.put("mul_store",mulStore);
		params.put("page",page);

		String signature = buildSign(params);
		Logger.logError("mparanms","签名signature"+signature);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		Logger.logError("mParanms","签名后的参数---------"+this.params);
		return this.params;
	}

	/**
	 * Brand filter with nine entries. A null filter is hashed as key= and carried empty rather
	 * than dropped, unlike the null checks in withIdSortOrderPage.
	 */
	public RequestParams withBrandFilter(String id,String brandId,String sort,String order,String isSelf,String price,String attr,String location,String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("brand_id",brandId);
		params.put("sort",sort);
		params.put("order",order);
		params.put("is_self",isSelf);
		params.put("price",price);
		params.put("attr",attr);
		params.put("location",location);
		params.put("page",page);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Subset of withBrandFilter without sort, order, is_self and page.
	 */
	public RequestParams withLocationFilter(String id,String brandId,String location,String attr,String price) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("brand_id",brandId);
		params.put("price",price);
		params.put("attr",attr);
		params.put("location",location);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}
	/**
	 * position is fixed at 1 through String.valueOf.
	 */
	public RequestParams withPositionOne() {
		Map<String, String> params = getCommomParameters();
		params.put("position",String.valueOf(1));

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Returns whatever the most recent builder stored. The field is shared through the singleton,
	 * so that builder may have been called from anywhere in the app. Before any builder runs it is
	 * the empty initial object.
	 */
	public RequestParams getParams() {
		return params;
	}

	/**
	 * The int page is converted by concatenating it with an empty string, so 2 becomes 2.
	 */
	public RequestParams withPageNumber(int page) {
		Map<String, String> params = getCommomParameters();
		params.put("page",page+"");

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Returns the same field as getParams.
	 */
	public RequestParams getCurrentParams() {
		return this.params;
	}

	/**
	 * Nearby search with region, brand, keywords, coordinates, two flags and page; mtoken is taken
	 * from stored preferences. latitude sorts before longitude.
	 */
	public RequestParams withNearbyFilter(String page, String regionId,String brandId, String keywords,String longitude,String latitude,String token,String isBespeak,String isNearby) {
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("region_id",regionId);
		params.put("brand_id",brandId);
		params.put("page",page);
		params.put("keywords",keywords);
		params.put("longitude",longitude);
		params.put("latitude",latitude);
		params.put("is_nearby",isNearby);
		params.put("is_bespeak",isBespeak);
		params.put("mtoken",mtoken);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}
	/**
	 * Region listing. The mtoken entry comes from the preference read into mTokens.
	 */
	public RequestParams withRegionPage(String id,String page,String longitude,String latitude,String region_id,String mtoken){
		String mTokens= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("page",page);
		params.put("longitude",longitude);
		params.put("latitude",latitude);
		params.put("region_id",region_id);
		params.put("mtoken",mTokens);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds city_id and is_bespeak.
	 */
	public RequestParams withCityBespeak(String cityId,String isBespeak) {
		Map<String, String> params = getCommomParameters();
		params.put("city_id",cityId);
		params.put("is_bespeak",isBespeak);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds coordinates, cata_id and id.
	 */
	public RequestParams withCataLocation(String id,String longitude, String latitude, String cataId) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("longitude",longitude);
		params.put("latitude",latitude);
		params.put("cata_id",cataId);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}
	/**
	 * The mtoken read from preferences overwrites the common entry; no other keys are added.
	 */
	public RequestParams withTokenOnlyB(String mToken){
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String,String> params=getCommomParameters();
		params.put("mtoken",mtoken);
		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id and an mtoken read from preferences.
	 */
	public RequestParams withIdToken(String id,String mToken) {
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("mtoken",mtoken);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Booking submission with nine entries, including the customer fields; mtoken comes from
	 * preferences. specific_time sorts between sex and store_id.
	 */
	public RequestParams withBookingDetails(String storeId,String productId,String booking_time,String specificTime,String customer_name,
											String customer_phone,String customer_message,String mToken,String sex) {
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();

		params.put("store_id",storeId);
		params.put("product_id",productId);
		params.put("booking_time",booking_time);
		params.put("specific_time",specificTime);
		params.put("customer_name",customer_name);
		params.put("customer_phone",customer_phone);
		params.put("customer_message",customer_message);
		params.put("sex",sex);
		params.put("mtoken",mtoken);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnly(String id) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Same entries as withIdLocationToken, with logging added: the map before signing, the
	 * signature and the finished params go to the error log in that order.
	 */
	public RequestParams withIdLocation(String id,String token,String longitude,String latitude) {
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("longitude",longitude);
		params.put("latitude",latitude);
		params.put("mtoken",mtoken);

		Logger.logError("mParanms","签名后的前的参数---------" +
				params);
		String signature = buildSign(params);
		Logger.logError("mParanms","签名signature"+signature);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		Logger.logError("mParanms","签名后的参数---------"+this.params);
		return this.params;
	}

	/**
	 * Adds id, coordinates and an mtoken read from preferences.
	 */
	public RequestParams withIdLocationToken(String id,String mToken,String longitude,String latitude) {
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("longitude",longitude);
		params.put("latitude",latitude);
		params.put("mtoken",mtoken);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);

		return this.params;
	}

	/**
	 * Adds product_id and cityid. cityid sorts after channelid because h precedes i.
	 */
	public RequestParams withProductCity(String productId,String cityid) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id",productId);
		params.put("cityid",cityid);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Same as withProductCity plus product_ids, which follows product_id because it extends that
	 * key.
	 */
	public RequestParams withProductCityIds(String productId,String cityid,String product_ids) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id",productId);
		params.put("cityid",cityid);
        params.put("product_ids",product_ids);
		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id and the is_native flag.
	 */
	public RequestParams withIdNative(String id,String isNative) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("is_native",isNative);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyB(String id) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id and product_id.
	 */
	public RequestParams withIdProductId(String id,String productId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("id",id);
		paranms.put("product_id",productId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Sort filter with eight entries. cata_id sorts before channelid because a precedes h.
	 */
	public RequestParams withSortFilter(String id, String price, String cataId, String sort, String order, String attr, String page,String isSelf) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);
		paranms.put("price",price);
		paranms.put("cata_id",cataId);
		paranms.put("sort",sort);
		paranms.put("order",order);
		paranms.put("attr",attr);
		paranms.put("page",page);
		paranms.put("is_self",isSelf);

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * The argument named location is sent under sort_name, not under location.
	 */
	public RequestParams withSortNameFilter(String id, String price, String cataId, String sort, String order, String attr,String location, String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);
		paranms.put("price",price);
		paranms.put("cata_id",cataId);
		paranms.put("sort",sort);
		paranms.put("order",order);
		paranms.put("attr",attr);
		paranms.put("sort_name",location);
		paranms.put("page",page);
		
		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}
	/**
	 * Third-party login. The first argument goes under identify; provider_name, nickname, email
	 * and avatar are added as given.
	 */
	public RequestParams withSocialLogin(String idenfity,String nickname,String providerName,String email,String avatar) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("identify", idenfity);
		paranms.put("nickname", nickname);
		paranms.put("provider_name", providerName);
		paranms.put("email", email);
		paranms.put("avatar", avatar);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds page and an mtoken read from preferences inline.
	 */
	public RequestParams withTokenPage(String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("mtoken", PrefUtil.getString(FifthAveApplication.getContext(),"mtoken",""));
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Same entries as withTokenPage.
	 */
	public RequestParams withTokenPageB(String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("mtoken", PrefUtil.getString(FifthAveApplication.getContext(),"mtoken",""));
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Same entries as withTokenPage.
	 */
	public RequestParams withTokenPageC(String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("mtoken", PrefUtil.getString(FifthAveApplication.getContext(),"mtoken",""));
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}
	/**
	 * id, sort and order are added only when non-null. A null therefore leaves the key out of both
	 * the hashed text and the request, whereas a null put into the map would appear as key=. page
	 * is always added, converted with String.valueOf.
	 */
	public RequestParams withIdSortOrderPage(String id,String sort,String order,int page) {
		Map<String, String> params = getCommomParameters();
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		if (id!=null) {
			params.put("id", id);
		}
		if (sort!=null){
			params.put("sort",sort);
		}
		if (order!=null){
			params.put("order",order);
		}

		params.put("page", String.valueOf(page));

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Same null-skipping as withIdSortOrderPage.
	 */
	public RequestParams withIdSortOrderPageB(String id,String sort,String order,int page) {
		Map<String, String> params = getCommomParameters();
		String mtoken= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		if (id!=null) {
			params.put("id", id);
		}
		if (sort!=null){
			params.put("sort",sort);
		}
		if (order!=null){
			params.put("order",order);
		}

		params.put("page", String.valueOf(page));

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * search is added only when non-null, so a null search signs exactly like commonOnly.
	 */
	public RequestParams withSearch(String search) {
		Map<String,String> params= getCommomParameters();
		if (search!=null){
			params.put("search",search);
		}
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}
	/**
	 * The int flag is_product is converted with String.valueOf.
	 */
	public RequestParams withIsProduct(int is_product) {
		Map<String,String> params= getCommomParameters();
		params.put("is_product", String.valueOf(is_product));
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Keyword search. The keywords argument goes under the singular key keyword, and the int page
	 * is converted with String.valueOf. cid sorts between channelid and did.
	 */
	public RequestParams withKeywordFilter(int page, String keywords,String sort,String order,String cid,String brandId,String attr,String isSelf,String price,String location) {
		Map<String,String> params= getCommomParameters();
		params.put("page",String.valueOf(page));
		params.put("keyword",keywords);
		params.put("sort",sort);
		params.put("order",order);
		params.put("cid",cid);
		params.put("brand_id",brandId);
		params.put("attr",attr);
		params.put("is_self",isSelf);
		params.put("price", price);
		params.put("location",location);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds product_id only.
	 */
	public RequestParams withProductIdOnly(String product_id) {
		Map<String,String> params= getCommomParameters();
		params.put("product_id",product_id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id and an mtoken read from preferences inline.
	 */
	public RequestParams withIdTokenB(String id) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("mtoken", PrefUtil.getString(FifthAveApplication.getContext(),"mtoken",""));

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds store_id only.
	 */
	public RequestParams withStoreId(String store_id) {
		Map<String,String> params= getCommomParameters();
		params.put("store_id",store_id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyC(String id) {
		Map<String,String> params= getCommomParameters();
		params.put("id",id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyE() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyF() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Common entries only. The local map is named paranms, so params here refers to the field
	 * directly.
	 */
	public RequestParams commonOnlyG() {
		Map<String, String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageOnlyB(String page) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Adds tag_type and page.
	 */
	public RequestParams withTagPage(String tag_type, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("tag_type", tag_type);
		params.put("page",page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageOnly(String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("page", page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyH() {
		Map<String, String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * The int id is converted with String.valueOf.
	 */
	public RequestParams withIdInt(int id) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id", String.valueOf(id));

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Report with report_id, content and p_cid.
	 */
	public RequestParams withReport(String reportId,String content,String pCid) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("report_id", reportId);
		paranms.put("content", content);
		paranms.put("p_cid",pCid);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}
	/**
	 * Adds report_id and page.
	 */
	public RequestParams withReportPage(String reportId, String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("report_id", reportId);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds sort and page; page sorts before pid.
	 */
	public RequestParams withSortPage(String page, String sort) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("sort",sort);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Adds report_id and an mtoken read from preferences inline.
	 */
	public RequestParams withReportToken(String reportId) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("report_id",reportId);
		paranms.put("mtoken", PrefUtil.getString(FifthAveApplication.getContext(),"mtoken",""));

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Same entries as withReportPage.
	 */
	public RequestParams withReportPageB(String reportId, String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("report_id", reportId);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyD(String id) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);

		String signature = buildSign(paranms);
		params =new RequestParams(paranms);
		params.put("sign",signature);
		return params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyI() {
		Map<String,String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds id and page.
	 */
	public RequestParams withIdPage(String id, String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);
		paranms.put("page",page);
		
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Activity sign-up with activity_id, the customer fields and sex; mtoken comes from
	 * preferences, held in the local Token.
	 */
	public RequestParams withActivityRegistration(String acitivityId,String mtoken,String costomerName,
												  String customerPhone,String costomerMessage,String sex) {
		String Token= PrefUtil.getString(FifthAveApplication.getContext(),"mtoken","");
		Map<String, String> paranms = getCommomParameters();
		paranms.put("activity_id",acitivityId);
		paranms.put("mtoken", Token);
		paranms.put("customer_name",costomerName);
		paranms.put("customer_phone", customerPhone);
		paranms.put("customer_message", costomerMessage);
		paranms.put("sex",sex);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds goods_id and page.
	 */
	public RequestParams withGoodsPage(String goods_id, String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("goods_id",goods_id);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageC(String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("page",page);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageD(String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyJ() {
		Map<String, String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds type_id, vcount and page. vcount sorts last, after sversion and type_id.
	 */
	public RequestParams withTypeVcount(String type_id, String vcount, String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("type_id", type_id);
		paranms.put("vcount",vcount);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Product review. The three int ratings are converted with String.valueOf, so 5 gives 5; the
	 * text fields and images_url are added as given.
	 */
	public RequestParams withProductReview(String good_id, String product_id, String order_id,
										   String title, String content,int appearance,int express,int service,String images_url) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("good_id",good_id);
		paranms.put("product_id",product_id);
		paranms.put("order_id",order_id);
		paranms.put("title",title);
		paranms.put("content",content);
		paranms.put("appearance",String.valueOf(appearance));
		paranms.put("express",String.valueOf(express));
		paranms.put("service",String.valueOf(service));
		paranms.put("images_url", images_url);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyK() {
		Map<String,String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds publisher_id only.
	 */
	public RequestParams withPublisher(String publisherId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("publisher_id",publisherId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * The argument named typeId is sent under publisher_id.
	 */
	public RequestParams withPublisherVcount(String typeId, String vcount, String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("publisher_id",typeId);
		paranms.put("vcount",vcount);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyE(String id) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("id",id);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}
	/**
	 * Same entries as withPublisherVcount.
	 */
	public RequestParams withPublisherVcountB(String typeId, String vcount, String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("publisher_id",typeId);
		paranms.put("vcount",vcount);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * The string argument is sent as publisher_id and the int as type, converted by concatenation,
	 * so 7 becomes 7.
	 */
	public RequestParams withPublisherType(String startPage, int lastId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("publisher_id",startPage);
		paranms.put("type",""+lastId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageE(String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("page", page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds article_id only.
	 */
	public RequestParams withArticleId(String articleId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id",articleId);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds user_id and page.
	 */
	public RequestParams withUserPage(String userId,String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("user_id",userId);
		paranms.put("page", page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds article_id only.
	 */
	public RequestParams withArticleIdB(String articleId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id",articleId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds article_id and page.
	 */
	public RequestParams withArticlePage(String articleId, String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id",articleId);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds article_id only.
	 */
	public RequestParams withArticleIdC(String articleId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id", articleId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds article_id only.
	 */
	public RequestParams withArticleIdD(String articleId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id", articleId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Article comment. The text goes under content and the third argument under p_id, which sorts
	 * before both page and pid because the underscore precedes lowercase letters.
	 */
	public RequestParams withArticleComment(String articleId,String contents,String topContent) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id",articleId);
		paranms.put("content",contents);
		paranms.put("p_id",topContent);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds fans_id only.
	 */
	public RequestParams withFansId(String fansId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("fans_id", fansId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds user_id and page.
	 */
	public RequestParams withUserPageB(String userId,String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("user_id",userId);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * The text goes under the plural key contents, unlike withArticleComment, which uses content.
	 */
	public RequestParams withArticleContents(String articleId,String content) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id",articleId);
		paranms.put("contents",content);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds article_id and page.
	 */
	public RequestParams withArticlePageB(String articleId,String page) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("article_id",articleId);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds ids_str and type.
	 */
	public RequestParams withIdsType(String idsStr,String type) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("ids_str",idsStr);
		paranms.put("type",type);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds id and type.
	 */
	public RequestParams withCollectedIds(String id, String type) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);
		paranms.put("type",type);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds type only.
	 */
	public RequestParams withType(String type) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("type",type);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds id and type.
	 */
	public RequestParams withIdType(String id, String type) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);
		paranms.put("type",type);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Video check by phone. The code goes under check_code, not phone_checkcode.
	 */
	public RequestParams withVideoCheck(String mobilePhone, String checkCode,String videoId) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("mobile_phone", mobilePhone);
		paranms.put("check_code", checkCode);
		paranms.put("video_id",videoId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}
	/**
	 * Returns only the hash of a fresh common map. Two calls in the same second with unchanged
	 * stored values return the same text; calls in different seconds normally differ through
	 * rtime.
	 */
	public String getSignedCommon() {
		return buildSign(getCommomParameters());
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyF(String id) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;

	}

	/**
	 * Adds product_id only.
	 */
	public RequestParams withProductIdOnlyB(String productId) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("product_id",productId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageF(String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Order action with order_id, act_type and act_note.
	 */
	public RequestParams withOrderAct(String order_id, String actType, String act_note) {
		Map<String,String> params = getCommomParameters();
		params.put("order_id", order_id);
		params.put("act_type", actType);
		params.put("act_note",act_note);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Refund application. Each value is joined to an empty string first, so a null order_id or
	 * product_ids becomes the text null, not an empty value. The product_ids argument is sent
	 * under product_id.
	 */
	public RequestParams withRefundRequest(String order_id, String product_ids, int product_count, int reason_id, String remark, int refund_type, List<String> picture,int payment_method) {
		Map<String,String> params = getCommomParameters();
		params.put("order_id", ""+order_id);
		params.put("product_id",""+product_ids);
		params.put("product_number",""+product_count);
		params.put("reason_id",""+reason_id);
		params.put("remark",remark);
		params.put("refund_type",""+refund_type);
		// fastjson serializes the picture list into one JSON array string, such as ["a","b"] for
		// two entries, and that whole string becomes part of the hashed text.
		String json_picture = JSON.toJSONString(picture);
		params.put("picture",json_picture);
		// Logs the serialized picture list at debug level.
		Logger.logDebug("getAddRefundParam",json_picture);
		params.put("payment_method", "" + payment_method);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyG(String id) {
		Map<String,String> params = getCommomParameters();
		params.put("id", id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds id plus the two shipment fields.
	 */
	public RequestParams withExpress(String id, String expressName, String expressSn) {
		// express_name 物流公司
		// express_sn 物流单号
		Map<String,String> params = getCommomParameters();
		params.put("id", id);
		params.put("express_name", expressName);
		params.put("express_sn",expressSn);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * id is skipped when null, so it drops out of the hashed text. page is always added, and a
	 * null page is signed as page=.
	 */
	public RequestParams withIdPageNullable(String id, String page) {
		Map<String, String> paranms = getCommomParameters();
		if (id!=null){
			paranms.put("id",id);
		}
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Adds video_id only.
	 */
	public RequestParams withVideoId(String videoId) {
		Map<String, String> paranms = getCommomParameters();
		paranms.put("video_id", videoId);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);
		return params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyL() {
		Map<String, String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}
	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyM() {
		Map<String,String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageG(String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyN() {
		Map<String,String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds id and page.
	 */
	public RequestParams withIdPageC(String id,String page) {
		Map<String,String> paranms = getCommomParameters();
		paranms.put("id",id);
		paranms.put("page",page);

		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds id and page; the local map hides the field, hence this.params.
	 */
	public RequestParams withIdPageD(String id,String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id",id);
		params.put("page",page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyO() {
		Map<String, String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageH(String page) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * datas is taken as a single preformatted string and signed as given.
	 */
	public RequestParams withDatas(String datas) {
		Map<String, String> params = getCommomParameters();
		params.put("datas", datas);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	public RequestParams commonOnlyP() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds user_id, session_id, mobile_phone and distriction. In the hashed text distriction falls
	 * between did and dname, and session_id falls between screen and sversion.
	 */
	public RequestParams withSessionDistrict(String userId, String sessionId, String mobilePhone, String distriction) {
		Map<String, String> params = getCommomParameters();
		params.put("user_id",userId);
		params.put("session_id", sessionId);
		params.put("mobile_phone",mobilePhone);
		params.put("distriction",distriction);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	public RequestParams commonOnlyQ() {
		Map<String, String> paranms = getCommomParameters();
		String signature = buildSign(paranms);
		params = new RequestParams(paranms);
		params.put("sign", signature);

		return params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyR() {
		Map<String,String> params  = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return  this.params;
	}

	/**
	 * Seven show fields. thumb, title, type_id, type_name and url sort in that order after
	 * sversion.
	 */
	public RequestParams withShowInfo(String title, String thumb, String url, String product_id, String remark, String type_id, String type_name) {
		Map<String,String> params = getCommomParameters();
		params.put("title", title);
		params.put("thumb",thumb);
		params.put("url", url);
		params.put("product_id",product_id);
		params.put("remark",remark);
		params.put("type_id",type_id);
		params.put("type_name",type_name);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds user_id only.
	 */
	public RequestParams withUserId(String user_id) {
		Map<String,String> params = getCommomParameters();
		params.put("user_id", user_id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Six profile fields, including identity_card and title_rank, all signed as given.
	 */
	public RequestParams withProfileInfo(String nickname, String real_name, String mobile_phone, String identity_card, String title_rank, String user_describe) {
		Map<String,String> params = getCommomParameters();
		params.put("nickname", nickname);
		params.put("real_name", real_name);
		params.put("mobile_phone", mobile_phone);
		params.put("identity_card",identity_card);
		params.put("title_rank",title_rank);
		params.put("user_describe",user_describe);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds user_id and page.
	 */
	public RequestParams withUserPageC(String userId,String page) {
		Map<String, String> params = getCommomParameters();
		params.put("user_id",userId);
		params.put("page",page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds product_id only.
	 */
	public RequestParams withProductIdOnlyC(String productId) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id",productId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id and page.
	 */
	public RequestParams withIdPageE(String id, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds status and page.
	 */
	public RequestParams withStatusPage(String status, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("status", status);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * The video ids go under the key vedio_ids, spelled as shown.
	 */
	public RequestParams withVedioIds(String videoIds) {
		Map<String, String> params = getCommomParameters();
		params.put("vedio_ids", videoIds);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds status only.
	 */
	public RequestParams withStatusOnly(String status) {
		Map<String, String> params = getCommomParameters();
		params.put("status", status);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds status, is_publish and page.
	 */
	public RequestParams withStatusPublishPage(String status, String is_publish, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("status", status);
		params.put("is_publish", is_publish);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds ids_str only.
	 */
	public RequestParams withIdsStr(String idStr) {
		Map<String, String> params = getCommomParameters();
		params.put("ids_str", idStr);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyS() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Activity creation with fourteen string fields. Numbers and times are signed as given, with
	 * no conversion or checks.
	 */
	public RequestParams withActivityCreate(String title, String activity_price, String shipping_fee, String is_offline, String activity_province, String activity_city, String activity_district, String activity_address, String number, String activity_detail,String thumb,String images_url,String start_time,String end_time) {
		Map<String,String> params = getCommomParameters();
		params.put("title", title);
		params.put("activity_price", activity_price);
		params.put("shipping_fee", shipping_fee);
		params.put("is_offline", is_offline);
		params.put("activity_province", activity_province);
		params.put("activity_city", activity_city);
		params.put("activity_district", activity_district);
		params.put("activity_address", activity_address);
		params.put("number", number);
		params.put("activity_detail", activity_detail);
		params.put("thumb", thumb);
		params.put("images_url", images_url);
		params.put("start_time", start_time);
		params.put("end_time", end_time);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds suid and page.
	 */
	public RequestParams withSuidPage(String suid, String page) {
		Map<String,String> params = getCommomParameters();
		params.put("suid", suid);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds user_id and page.
	 */
	public RequestParams withUserPageD(String userId, String page) {
		Map<String,String> params = getCommomParameters();
		params.put("user_id", userId);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds activity_id only.
	 */
	public RequestParams withActivityId(String activityId) {
		Map <String,String> params = getCommomParameters();
		params.put("activity_id", activityId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds activity_id only.
	 */
	public RequestParams withActivityIdB(String activityId) {

		Map<String,String> params = getCommomParameters();
		params.put("activity_id", activityId);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds type and page.
	 */
	public RequestParams withTypePage(String type, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("type", type);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds liveshow_id and vid.
	 */
	public RequestParams withLiveshowVid(String liveShowId,String vid) {
		Map<String, String> params = getCommomParameters();
		params.put("liveshow_id", liveShowId);
		params.put("vid", vid);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * The videoDuration argument goes under duration.
	 */
	public RequestParams withLiveshowDuration(String liveShowId,String vid, String videoDuration) {
		Map<String,String> params = getCommomParameters();
		params.put("liveshow_id", liveShowId);
		params.put("vid", vid);
		params.put("duration", videoDuration);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds liveshow_id and status.
	 */
	public RequestParams withLiveshowStatus(String liveshowId, String status) {
		Map<String, String> params = getCommomParameters();
		params.put("liveshow_id", liveshowId);
		params.put("status", status);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Ten show fields; isPublic goes under is_public.
	 */
	public RequestParams withShowPublish(String userId, String productId, String startTime, String thumb, String showTitle, String showType, String showTag, String showTagName, String remark, String isPublic) {
		Map<String, String> params = getCommomParameters();
		params.put("user_id", userId);
		params.put("product_id", productId);
		params.put("start_time", startTime);
		params.put("thumb", thumb);
		params.put("show_title", showTitle);
		params.put("show_type", showType);
		params.put("show_tag", showTag);
		params.put("show_tag_name", showTagName);
		params.put("remark",remark);
		params.put("is_public", isPublic);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * The long duration is joined to an empty string, so 90 becomes 90.
	 */
	public RequestParams withVidDuration(String vid, long duration) {
		Map<String, String> params = getCommomParameters();
		params.put("vid",vid);
		params.put("duration",""+duration);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds liveshow_id and page.
	 */
	public RequestParams withLiveshowPage(String liveshowId,String page) {
		Map<String, String> params = getCommomParameters();
		params.put("liveshow_id",liveshowId);
		params.put("page",page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * isPublic goes under the key public, unlike withShowPublish, which uses is_public.
	 */
	public RequestParams withIdPublic(String id, String isPublic) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("public", isPublic);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds format only.
	 */
	public RequestParams withFormat(String format) {
		Map<String, String> params = getCommomParameters();
		params.put("format", format);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds status and page.
	 */
	public RequestParams withStatusPageB(String status, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("status", status);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds status and page.
	 */
	public RequestParams withStatusPageC(String status, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("status", status);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds order_id only.
	 */
	public RequestParams withOrderIdOnly(String order_id) {
		Map<String, String> params = getCommomParameters();
		params.put("order_id", order_id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds activity_sn, activity_id and user_id; activity_id sorts before activity_sn because i
	 * precedes s.
	 */
	public RequestParams withActivitySn(String activitySn, String activityId, String userId) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_sn", activitySn);
		params.put("activity_id", activityId);
		params.put("user_id", userId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyH(String id) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds activity_id and page.
	 */
	public RequestParams withActivityPage(String activityId, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_id",activityId);
		params.put("page",page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds activity_id only.
	 */
	public RequestParams withActivityIdC(String activityId) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_id",activityId);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Activity comment. convertId goes under p_id, and images_url is added as given.
	 */
	public RequestParams withActivityComment(String activityId, String content, String convertId, String images_url) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_id",activityId);
		params.put("content",content);
		params.put("p_id",convertId);
		params.put("images_url",images_url);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds comment_id only.
	 */
	public RequestParams withCommentId(String commentId) {
		Map<String, String> params = getCommomParameters();
		params.put("comment_id", commentId);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Same entries as withActivitySn plus status.
	 */
	public RequestParams withActivitySnStatus(String activitySn, String activityId, String userId, String status) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_sn", activitySn);
		params.put("activity_id", activityId);
		params.put("user_id", userId);
		params.put("status", status);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds activity_sn, reason_id and reason_content.
	 */
	public RequestParams withActivityReason(String activitySn, String reasonId, String reasonContent) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_sn", activitySn);
		params.put("reason_id", reasonId);
		params.put("reason_content", reasonContent);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds activity_id, activity_sn, content, p_id and images_url.
	 */
	public RequestParams withActivityContent(String activityId, String activitySn,String content, String pId,String images_url) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_id", activityId);
		params.put("activity_sn", activitySn);
		params.put("content", content);
		params.put("p_id", pId);
		params.put("images_url", images_url);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Activity join with eight string fields. joinNumber goes under join_number as text, with no
	 * numeric check.
	 */
	public RequestParams withActivityJoin(String activityId, String joinNumber, String deliveryAddressId, String customerName, String customerPhone, String customerAddress, String customerMessage,String sex) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_id", activityId);
		params.put("join_number", joinNumber);
		params.put("delivery_address_id", deliveryAddressId);
		params.put("customer_name", customerName);
		params.put("customer_phone",customerPhone);
		params.put("customer_address",customerAddress);
		params.put("customer_message", customerMessage);
		params.put("sex", sex);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds activity_sn and status.
	 */
	public RequestParams withActivityStatus(String activitySn, String status) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_sn", activitySn);
		params.put("status", status);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id and page.
	 */
	public RequestParams withIdPageF(String id, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds type_id and page.
	 */
	public RequestParams withTypePageB(String typeId, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("type_id", typeId);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds gid, which sorts between dname and mtoken.
	 */
	public RequestParams withGid(String gid) {
		Map<String, String> params = getCommomParameters();
		params.put("gid", gid);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds gid and page.
	 */
	public RequestParams withGidPage(String gid, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("gid", gid);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id and page.
	 */
	public RequestParams withIdPageG(String id, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id and page.
	 */
	public RequestParams withIdPageH(String id, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds id, content and p_id.
	 */
	public RequestParams withIdContentPid(String id, String content, String pId) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("content", content);
		params.put("p_id", pId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Same entries as withIdContentPid.
	 */
	public RequestParams withIdContentPidB(String id, String content, String pId) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("content", content);
		params.put("p_id", pId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds order_sn, cod and pwd.
	 */
	public RequestParams withOrderCodPwd(String orderSn, String cod, String pwd) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn", orderSn);
		params.put("cod", cod);
		params.put("pwd", pwd);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Same delivery fields as withOrderDetails, without productinfo, pay_note, auth_id and the
	 * surplus entries; the ints go through String.valueOf.
	 */
	public RequestParams withRefundPending(String delivery_sn, int delivery_time_type_id, int delivery_type_id, String bonus_id, int delivery_address_id, String receiver_detail, int payment_id) {
		Map<String, String> params = getCommomParameters();
		params.put("delivery_sn", delivery_sn);
		params.put("delivery_time_type_id", String.valueOf(delivery_time_type_id));
		params.put("delivery_type_id", String.valueOf(delivery_type_id));
		params.put("bonus_id", bonus_id);
		params.put("delivery_address_id", String.valueOf(delivery_address_id));
		params.put("receiver_detail", receiver_detail);
		params.put("payment_id", String.valueOf(payment_id));

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds serial_number only.
	 */
	public RequestParams withSerialNumber(String serialNumber) {
		Map<String,String> params = getCommomParameters();
		params.put("serial_number", serialNumber);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds product_id and page.
	 */
	public RequestParams withProductPage(String productId, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", productId);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyT() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageI(String page) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id and page.
	 */
	public RequestParams withIdPageI(String id, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyX() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageM(String page) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds store_id and new_store_id.
	 */
	public RequestParams withStoreNewStore(String store_id, String new_store_id) {
		Map<String, String> params = getCommomParameters();
		params.put("store_id", store_id);
		params.put("new_store_id", new_store_id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyU() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * The search text goes under the singular key keyword.
	 */
	public RequestParams withPageKeyword(String page, String keyword) {
		Map<String, String> params = getCommomParameters();
		params.put("page",page);
		params.put("keyword", keyword);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}
	/**
	 * The search text goes under the plural key keywords, unlike withPageKeyword.
	 */
	public RequestParams withPageKeywords(String page, String keyword) {
		Map<String, String> params = getCommomParameters();
		params.put("page",page);
		params.put("keywords", keyword);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyV() {
		Map<String, String> params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Common entries only.
	 */
	public RequestParams commonOnlyW() {
		Map<String, String > params = getCommomParameters();
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageJ(String page) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * The argument is sent under id, not page.
	 */
	public RequestParams withPageK(String id) {
		Map<String,String> params = getCommomParameters();
		params.put("id", id);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds edit_id, real_name, card_number and the two image fields.
	 */
	public RequestParams withEditIdentity(String edit_id, String real_name, String card_number, String front_image, String opposite_image) {
		Map<String, String> params = getCommomParameters();
		params.put("edit_id", edit_id);
		params.put("real_name", real_name);
		params.put("card_number", card_number);
		params.put("front_image", front_image);
		params.put("opposite_image", opposite_image);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds order_sn only.
	 */
	public RequestParams withOrderSnB(String orderSn) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn", orderSn);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds order_sn only.
	 */
	public RequestParams withOrderSnC(String orderSn) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn", orderSn);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds order_sn only.
	 */
	public RequestParams withOrderSnD(String orderSn) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn", orderSn);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds order_sn only.
	 */
	public RequestParams withOrderSnE(String orderSn) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn", orderSn);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Provider login with phone binding. avatar sorts right after appversion, and email and
	 * identify sort after dname.
	 */
	public RequestParams withProviderLogin(String provider_name, String identify,String mobilePhone,String phoneCheckCode,String email,String avatar) {
		Map<String, String> params = getCommomParameters();
		params.put("provider_name", provider_name);
		params.put("identify", identify);
		params.put("mobile_phone", mobilePhone);
		params.put("phone_checkcode", phoneCheckCode);
		params.put("email",email);
		params.put("avatar", avatar);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Uses the key identity, spelled differently from the identify used by withProviderLogin and
	 * withProviderNickname.
	 */
	public RequestParams withProviderIdentity(String providerName, String identity,String mobilePhone) {
		Map<String,String> params = getCommomParameters();
		params.put("provider_name", providerName);
		params.put("identity", identity);
		params.put("mobile_phone", mobilePhone);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds provider_name, identify, nickname and avatar.
	 */
	public RequestParams withProviderNickname(String providerName, String identify,String nickname, String avatar) {
		Map<String, String> params = getCommomParameters();
		params.put("provider_name", providerName);
		params.put("identify", identify);
		params.put("nickname", nickname);
		params.put("avatar", avatar);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds product_id only.
	 */
	public RequestParams withOrderCodeB(String productId) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", productId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds page only.
	 */
	public RequestParams withPageL(String page) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds activity_id only.
	 */
	public RequestParams withActivityIdD(String activityId) {
		Map<String, String> params = getCommomParameters();
		params.put("activity_id", activityId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds status and next_page.
	 */
	public RequestParams withStatusNextPage(String status, String nextPage) {
		Map<String, String> params = getCommomParameters();
		params.put("status", status);
		params.put("next_page", nextPage);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds cata_id only.
	 */
	public RequestParams withCataId(String cataId) {
		Map<String, String> params = getCommomParameters();
		params.put("cata_id", cataId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Category, brand and sort filter with ten entries. The location argument is sent as
	 * location_id.
	 */
	public RequestParams withCataBrandSortFilter(String cataId, String brandId, String id, String sort, String order,
												 String isSelf, String price, String attr, String location, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("cata_id", cataId);
		params.put("brand_id", brandId);
		params.put("id", id);
		params.put("sort", sort);
		params.put("order", order);
		params.put("is_self", isSelf);
		params.put("price", price);
		params.put("attr", attr);
		params.put("location_id", location);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Same as withCataBrandSortFilter without brand_id; location is again sent as location_id.
	 */
	public RequestParams withCataSortFilter(String catId, String id, String sort, String order, String isSelf, String price, String attr, String location, String page) {
		Map<String, String> params = getCommomParameters();

		params.put("cata_id", catId);
		params.put("id", id);
		params.put("sort", sort);
		params.put("order", order);
		params.put("is_self", isSelf);
		params.put("price", price);
		params.put("attr", attr);
		params.put("location_id", location);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Here location is sent under location, unlike the category variants, which use location_id.
	 */
	public RequestParams withBrandSortFilter(String id, String brandId, String sort, String order, String isSelf, String price, String attr, String location, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("brand_id", brandId);
		params.put("sort", sort);
		params.put("order", order);
		params.put("is_self", isSelf);
		params.put("price", price);
		params.put("attr", attr);
		params.put("location", location);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds product_id only.
	 */
	public RequestParams withProductIdOnlyD(String productId) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", productId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds order_amount, select_price and page.
	 */
	public RequestParams withOrderAmountPrice(String orderAmount, String selectPrice, String page) {
		Map<String, String> params = getCommomParameters();
		params.put("order_amount", orderAmount);
		params.put("select_price", selectPrice);
		params.put("page", page);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds product_id only.
	 */
	public RequestParams withPayTypeUnused(String productId) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", productId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * The int number is joined to an empty string, so 3 becomes 3.
	 */
	public RequestParams withProductNumberInt(String product_id, int number) {
		Map<String, String> params = getCommomParameters();
		params.put("product_id", product_id);
		params.put("number", number+"");

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdL(String id) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds order_sn only.
	 */
	public RequestParams withOrderSnF(String order_sn) {
		Map<String, String > params = getCommomParameters();
		params.put("order_sn",order_sn);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds order_sn only.
	 */
	public RequestParams withOrderSnG(String order_sn) {
		Map<String, String> params = getCommomParameters();
		params.put("order_sn",order_sn);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
	/**
	 * Adds order_id only.
	 */
	public RequestParams withOrderIdB(String order_id) {
		Map<String, String> params = getCommomParameters();
		params.put("order_id",order_id);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds mobile_phone only.
	 */
	public RequestParams withMobileOnly(String mobilePhone) {
		Map<String,String> params = getCommomParameters();
		params.put("mobile_phone",mobilePhone);
		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Bank card binding with five fields. mobile_phone sorts before mobile_phone_code because it
	 * is a prefix of it.
	 */
	public RequestParams withBankCardBinding(String bank_name, String card_number, String card_type, String mobile_phone, String mobile_phone_code) {
		Map<String, String> params = getCommomParameters();
		params.put("bank_name", bank_name);
		params.put("card_number", card_number);
		params.put("card_type",card_type);
		params.put("mobile_phone",mobile_phone);
		params.put("mobile_phone_code",mobile_phone_code);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds order_sn only.
	 */
	public RequestParams withOrderSnG2(String order_sn) {
		Map<String,String> params = getCommomParameters();
		params.put("order_sn", order_sn);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds balance_money and ratio.
	 */
	public RequestParams withBalanceRatio(String balanceMoney, String ratio) {
		Map<String, String> params = getCommomParameters();
		params.put("balance_money", balanceMoney);
		params.put("ratio", ratio);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds card_num, type_id, balance_money and id.
	 */
	public RequestParams withCardTypeBalance(String cardNum, String typeId, String balanceMoney,String id) {
		Map<String, String> params = getCommomParameters();
		params.put("card_num", cardNum);
		params.put("type_id", typeId);
		params.put("balance_money",balanceMoney);
		params.put("id", id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id only.
	 */
	public RequestParams withIdOnlyJ(String id) {
		Map<String,String> params = getCommomParameters();
		params.put("id", id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);
		return this.params;
	}

	/**
	 * Adds receiver_district only.
	 */
	public RequestParams withReceiverDistrict(String receiverDistrict) {
		Map<String,String> params = getCommomParameters();
		params.put("receiver_district",receiverDistrict);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds mobile_phone, check_code_m and phone_checkcode.
	 */
	public RequestParams withMobileCheckCodeB(String mobilePhone, String checkCodeM,String phoneCheckcode) {
		Map<String, String> params = getCommomParameters();
		params.put("mobile_phone", mobilePhone);
		params.put("check_code_m", checkCodeM);
		params.put("phone_checkcode", phoneCheckcode);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds username and check_code_m.
	 */
	public RequestParams withUsernameCheckCode(String username, String checkCodeM) {
		Map<String, String> params = getCommomParameters();
		params.put("username", username);
		params.put("check_code_m",checkCodeM);

		String signature = buildSign(params);
		this.params =new RequestParams(params);
		this.params.put("sign",signature);
		return this.params;
	}

	/**
	 * Adds type_id and type; type sorts before type_id because it is a prefix of it.
	 */
	public RequestParams withTypeIdType(String typeId, String type) {
		Map<String, String> params = getCommomParameters();
		params.put("type_id", typeId);
		params.put("type",type);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign",signature);

		return this.params;
	}

	// 海外模块

	public RequestParams withLike(String id, String type, String status) {
		// Adds id, type and status. status sorts between screen and sversion, and type sorts after
		// sversion.
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("type", type);
		params.put("status", status);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds id and status.
	 */
	public RequestParams withIdStatus(String id, String status) {
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("status", status);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds country_id, content and cata_id. In the hashed text they fall as cata_id, channelid,
	 * content, country_id.
	 */
	public RequestParams withQuestion(String countryId, String content, String cataId) {
		Map<String, String> params = getCommomParameters();
		params.put("country_id", countryId);
		params.put("content", content);
		params.put("cata_id", cataId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds cata_id and country_id.
	 */
	public RequestParams withCataCountry(String cataId, String countryId) {
		Map<String, String> params = getCommomParameters();
		params.put("cata_id", cataId);
		params.put("country_id", countryId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Adds page, cata_id and country_id.
	 */
	public RequestParams withQuestionPage(String page, String cataId, String countryId) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);
		params.put("cata_id", cataId);
		params.put("country_id", countryId);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * The three ints are joined to empty strings, so 0 becomes 0.
	 */
	public RequestParams withProjectFilter(String page, int countryId, int parentId, int cataId) {
		Map<String, String> params = getCommomParameters();
		params.put("page", page);
		params.put("country_id", countryId + "");
		params.put("parent_id", parentId + "");
		params.put("cata_id", cataId + "");

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Project appointment with six fields, including the phone check code.
	 */
	public RequestParams withProjectAppointment(String name, String projectId, String mobilePhone, String phoneCheckcode, String remarks, String appointTime) {
		Map<String, String> params = getCommomParameters();
		params.put("name", name);
		params.put("project_id", projectId);
		params.put("mobile_phone", mobilePhone);
		params.put("phone_checkcode", phoneCheckcode);
		params.put("remarks", remarks);
		params.put("appoint_time", appointTime);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	/**
	 * Expert appointment with six fields, including the phone check code.
	 */
	public RequestParams withExpertAppointment(String expertName, String expertId, String mobilePhone, String name, String appointTime, String phoneCheckcode) {
		Map<String, String> params = getCommomParameters();
		params.put("expert_name", expertName);
		params.put("expert_id", expertId);
		params.put("mobile_phone", mobilePhone);
		params.put("name", name);
		params.put("appoint_time", appointTime);
		params.put("phone_checkcode", phoneCheckcode);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	// 分类下的品牌列表
	public RequestParams buildBrandListParams(String id, String cateId, String promotionId, String promotionIds, String special) {
		// Adds id, cate_id, promotion_id, promotion_ids and special; promotion_id sorts before
		// promotion_ids because it is a prefix.
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("cate_id", cateId);
		params.put("promotion_id", promotionId);
		params.put("promotion_ids", promotionIds);
		params.put("special", special);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	// 购物车: 按商品id(多个以冒号分隔)更新选中状态
	public RequestParams withProductIdsStatus(String product_id, int status, int allenable) {
		// The id list string is signed as one value; the two ints go through String.valueOf.
		Map<String, String> params = getCommomParameters();
		params.put("product_id", product_id);
		params.put("status", String.valueOf(status));
		params.put("allenable", String.valueOf(allenable));

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	// 未登录购物车: 商品能否再买一件
	public RequestParams withProductSsId(int product_id, String ss_id) {
		// The int product id goes through String.valueOf; ss_id is added as given.
		Map<String, String> params = getCommomParameters();
		params.put("product_id", String.valueOf(product_id));
		params.put("ss_id", ss_id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	// 拼团订单确认信息
	public RequestParams withIdUserAddress(String id, String user_id, String address_id) {
		// Adds id, user_id and address_id.
		Map<String, String> params = getCommomParameters();
		params.put("id", id);
		params.put("user_id", user_id);
		params.put("address_id", address_id);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	// 意见反馈
	public RequestParams withFeedback(String mobile_phone, String type_id, String content) {
		// Adds mobile_phone, type_id and content.
		Map<String, String> params = getCommomParameters();
		params.put("mobile_phone", mobile_phone);
		params.put("type_id", type_id);
		params.put("content", content);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	// 扫码登录
	public RequestParams withQrCode(String qrcode) {
		// Adds qrcode only.
		Map<String, String> params = getCommomParameters();
		params.put("qrcode", qrcode);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}

	// 扫码登录授权
	public RequestParams withQrCodeAgree(String qrcode, String agree) {
		// Adds qrcode and agree. agree sorts first, before appversion, because g precedes p.
		Map<String, String> params = getCommomParameters();
		params.put("qrcode", qrcode);
		params.put("agree", agree);

		String signature = buildSign(params);
		this.params = new RequestParams(params);
		this.params.put("sign", signature);

		return this.params;
	}
}
