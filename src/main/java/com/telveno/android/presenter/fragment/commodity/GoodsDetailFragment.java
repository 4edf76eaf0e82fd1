/*
 * Shows a product detail page built from three sources: brand_id, goods_id, product_id and cata_id
 * are read from the host activity's intent, two text requests fetch the brand story and the
 * ranking data, and a WebView loads the HTML description. Every request is tagged with an integer
 * id (1 brand story, 2 ranking), and onRequestSuccess2 switches on that id, parses the JSON into
 * fields and posts a Message whose what equals the same id. The handler then reads those shared
 * fields (brand_name, brandStory, recommendGoods, memberEvent) and fills the inflated view, so
 * parsing and view updates are split across the callback and the handler.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.ExtendedWebView;
import com.telveno.android.data.commodity.GoodsDetailRecommandData;
import com.telveno.android.data.member.MemberEventData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.commodity.RecommendGoodsAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description ：商详fragment页面
 */
public class GoodsDetailFragment extends Fragment implements RequestCallback{
    private Activity mActivity;
    private View view;
    private String goods_id;
    private String product_id;
    private ExtendedWebView webView;
    private String url;
    private ArrayList list=new ArrayList();
    /**
     * Replaced with a new list on each successful ranking response; the handler and the grid click
     * listener both read it, and it stays null until that first success.
     */
    private ArrayList<GoodsDetailRecommandData.RankBean> recommendGoods;
    private String baseUrl = ApiConfig.getInstance().getBaseUrl();
    /**
     * Set only when the ranking response carries at least one member_activity entry; otherwise it
     * keeps its earlier value, null on a fresh fragment.
     */
    private MemberEventData.EventBean memberEvent;
    /**
     * Shown or hidden by the ranking response depending on whether member_activity has entries;
     * left as laid out when that key is missing.
     */
    private LinearLayout memberEventContainer;
    private String brand_name;

    /**
     * The layout is inflated and memberEventContainer looked up before any request is issued,
     * because the response handling writes to both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        mActivity=getActivity();
       // getStringExtra returns null for an absent extra, and the value is passed on unchanged to
       // the request.
       String brand_id = getActivity().getIntent().getStringExtra("brand_id");
        goods_id = getActivity().getIntent().getStringExtra("goods_id");
        product_id = getActivity().getIntent().getStringExtra("product_id");
        view = View.inflate(mActivity, R.layout.commodity_fragment_goods_detail, null);
        memberEventContainer = (LinearLayout) view.findViewById(R.id.ll_member_event_goods_detail);

        // Issues request id 1, whose reply is parsed in case 1 of onRequestSuccess2 into
        // brand_name and brandStory.
        loadMemberEvent(brand_id);//品牌故事接口查询
        //商品属于的三级分类
        String cata_id = getActivity().getIntent().getStringExtra("cata_id");
        //查询榜单接口--推荐商品
        loadRecommendGoods(cata_id);

        initWebView(view);
        return view;

    }

    /**
     * 查询榜单接口--推荐商品
     * @param cata_id
     */
    private void loadRecommendGoods(String cata_id) {
        RequestManager manager = RequestManager.getInstance();
        // Combines cata_id with the product_id field, so product_id must already have been read
        // from the intent before this runs.
        RequestParams param = RequestParameterFactory.getInstance().withIdProductId(cata_id, product_id);
        // Request id 2; its reply supplies both the member event and the recommended goods.
        manager.requestText(2, "get", ApiEndpoints.GoodRankOrder, param, this);
    }

    /**
     * Despite the name, this requests the brand story endpoint, and the reply fills the brand name
     * and story section.
     */
    private void loadMemberEvent(String brand_id) {
        RequestManager manager = RequestManager.getInstance();
        RequestParams param = RequestParameterFactory.getInstance().withIdOnlyB(brand_id);
        manager.requestText(1, "get", ApiEndpoints.GoodBrandStory, param, this);
    }

    /**
     * Request id 0 against a relative path; a successful reply only posts message 0 and its body
     * is not parsed.
     */
    private void loadGoodsDesc(String goods_id, String product_id) {
        RequestParameterFactory factory = RequestParameterFactory.getInstance();
        RequestParams param = factory.withIdNative(goods_id, product_id);
        RequestManager manager = RequestManager.getInstance();
        manager.requestText(0, "get", "good/goodsdescitem", param, this);
    }


    /**
     * Builds a map of device and session fields; mtoken falls back to "0" when the preference is
     * absent, and rtime is whole seconds, e.g. 12345678 ms gives "12345".
     */
    private Map<String, String> getCommomParameters() {
        String mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "0");
        long time = System.currentTimeMillis() / 1000;
        Map<String,String> commomParam = new HashMap<String, String>();
        commomParam.put("did", DeviceInfo.getDeviceId());
        commomParam.put("dname",DeviceInfo.getDeviceModel());
        commomParam.put("sversion","Android "+DeviceInfo.getSystemVersion());
        // The screen size is joined with a comma, for example a width and a height as "w,h".
        commomParam.put("screen",DeviceInfo.getScreenSizeWithSeparator(","));
        commomParam.put("pid","2");
        commomParam.put("rtime",""+time);
        commomParam.put("appversion",""+DeviceInfo.getVersionCode());
        commomParam.put("mtoken",mtoken);
        return commomParam;
    }

    /**
     * Attaches the URL-intercepting client and the chrome client, then configures the page to run
     * JavaScript, skip the cache so every open fetches fresh content, fit its width to the screen
     * and allow pinch zoom.
     */
    private void initWebView(View view) {
        webView = (ExtendedWebView) view.findViewById(R.id.wv_goods_detail);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new TitleChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        // The query string is appended through string concatenation of the RequestParams; it uses
        // goods_id with a product id of "0" rather than the product_id field.
        url=ApiConfig.getInstance().getBaseUrl()+ File.separator + "good/goodsdescitem?"+ RequestParameterFactory.getInstance().withIdNative(goods_id, "0");
        Logger.logError("url",url);
        webView.loadUrl(url);
    }

    /**
     * Assigned as a field initializer, so it already exists when initWebView installs it during
     * onCreateView.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        // 是否需要加载URL位置的内容  return true :不需要， return false :需要加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                Logger.logDebug("Url_webview",url);
                if (url.equals("http://m.shop.example/")
                        || url.equals("http://www.shop.example")
                        || url.equals("http://api.shop.example")
                        || url.equals("http://api.shop.example/")
                        || url.equals("http://www.shop.example/")) {
                }
                else if (url.equals("http://www.shop.example")) {
                }
            }
            // When UrlManager reports the URL as handled, returning true stops the WebView from
            // navigating to it; otherwise the default behaviour loads it in place.
            if (UrlManager.getInstance().handlerUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        //  开始加载网址的时候调用
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 加载结束的时候调用
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    };


    public class TitleChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
            }
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        switch (requestId) {
            case 0:
                break;
            case 1:
                break;

        }
    }


    /**
     * Dispatches each reply by its request id; the keys read with getString and getJSONArray are
     * required, and a missing key throws JSONException, which is only printed, so no message is
     * posted and that section keeps its layout defaults.
     */
    @Override
    public void onRequestSuccess2(int requestId, int statusCode, String text) {
        switch (requestId) {
            case 0:

               // The description request needs no parsing because the WebView loads the same
               // content itself.
               Logger.logError("url",url);
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);

                break;
            case 1:
                try {
                    JSONObject json = new JSONObject(text);
                    // All three of result_code, error_code and result_msg must be present, even on
                    // success, or the catch below is reached before the code is checked.
                    String result_code = json.getString("result_code");
                    String error_code = json.getString("error_code");
                    String result_msg = json.getString("result_msg");
                    Logger.logError("result_code","----"+result_code);
                    if ("ok".equals(result_code)) {
                        JSONObject data = json.getJSONObject("data");
                        // Both fields are stored before the message is sent so that showBrandInfo
                        // reads the new values.
                        brandStory = data.getString("brand_story");
                        brand_name = data.getString("brand_name");

                        Message message1 = Message.obtain();
                        message1.what = 1;
                        handler.sendMessage(message1);
                    }else{
                        Logger.logError("error_code",error_code);
                        Logger.logError("result_msg",result_msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

        break;
            case 2:
                try {
                    Logger.logError("GoodsDetailFragmentdata",text);
                    JSONObject json = new JSONObject(text);
                    String result_code = json.getString("result_code");
                    String error_code = json.getString("error_code");
                    String result_msg = json.getString("result_msg");
                    Logger.logError("result_code","----"+result_code);
                    if ("ok".equals(result_code)) {
                        JSONObject data = json.getJSONObject("data");
                        //会员活动
                        try {
                            // This inner try means a missing member_activity key does not stop the
                            // recommended goods from being parsed; only the first array entry is
                            // used.
                            JSONArray member_activity = data.getJSONArray("member_activity");
                            if (member_activity != null && member_activity.length() > 0) {

                                JSONObject memberObj = member_activity.getJSONObject(0);
                                if (memberObj != null) {
                                    memberEventContainer.setVisibility(View.VISIBLE);
                                    memberEvent = new MemberEventData.EventBean();
                                    String thumb = memberObj.getString("thumb");
                                    String title = memberObj.getString("title");
                                    String is_show_enroll = memberObj.getString("is_show_enroll");
                                    String id = memberObj.getString("id");
                                    memberEvent.setId(id);
                                    memberEvent.setThumb(thumb);
                                    memberEvent.setTitle(title);
                                    memberEvent.setIs_show_enroll(is_show_enroll);

                                }else{
                                    memberEventContainer.setVisibility(View.GONE);
                                }
                            }else{
                                memberEventContainer.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //推荐商品
                        recommendGoods = new ArrayList<>();
                        // A missing rank key throws to the outer catch, so message 2 is not sent
                        // and the member event parsed above is not shown either.
                        JSONArray rank = data.getJSONArray("rank");
                        for (int i=0;i<rank.length();i++){
                            JSONObject json1 = rank.getJSONObject(i);
                            GoodsDetailRecommandData.RankBean rankBean = new GoodsDetailRecommandData.RankBean();

                            // Every field is required for every item; one missing field in any
                            // entry aborts the whole list.
                            String thumb = json1.getString("thumb");
                            String brand_name = json1.getString("brand_name");
                            String product_price = json1.getString("product_price");
                            String market_price = json1.getString("market_price");
                            String good_id = json1.getString("good_id");
                            // The locals brand_name and product_id shadow the fields of the same
                            // name, so the fragment's own brand name and product id are not
                            // changed by this loop.
                            String product_id = json1.getString("product_id");
                            String product_number = json1.getString("product_number");
                            rankBean.setProduct_number(product_number);
                            rankBean.setProduct_id(product_id);
                            rankBean.setThumb(thumb);
                            rankBean.setBrand_name(brand_name);
                            rankBean.setProduct_price(product_price);
                            rankBean.setMarket_price(market_price);
                            rankBean.setGood_id(good_id);
                            recommendGoods.add(rankBean);
                        }
                        for (int a=0;a<recommendGoods.size();a++){
                            Logger.logError("rankBeans",recommendGoods.get(a).getBrand_name());

                        }
                        // Sent only after the list is complete, so the handler never sees a partly
                        // filled recommendGoods.
                        Message message2 = Message.obtain();
                        message2.what = 2;
                        handler.sendMessage(message2);
                    }else{
                        Logger.logError("error_code",error_code);
                        Logger.logError("result_msg",result_msg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
        }

    }
    /**
     * Written by the brand story reply and read by showBrandInfo.
     */
    private String brandStory;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    break;

                case 1:
                    showBrandInfo(view);//商品品牌介绍
                    break;

                case 2:
                    // Message 2 is only posted after recommendGoods has been assigned, so the list
                    // is non-null here; an empty rank array leaves the grid without an adapter.
                    if(recommendGoods.size()>0&&recommendGoods!=null){
                        showRecommendGoods(view);
                    }

                    if(memberEvent!=null){
                        showMemberEvent();
                    }
                    break;
                default:
                    break;

            }

        }
        // Fills the thumbnail and title; an is_show_enroll of exactly "1" selects the "申请参加" text
        // with the can background, and any other value, including null, selects "活动结束".
        private void showMemberEvent() {
            RelativeLayout rl_event = (RelativeLayout) view.findViewById(R.id.rl_grid);
            ImageView iv_member_event_thumb = (ImageView) view.findViewById(R.id.iv_member_event_thumb);
            TextView tv_member_event_tag = (TextView) view.findViewById(R.id.tv_member_event_tag);
            TextView tv_title_member_event = (TextView) view.findViewById(R.id.tv_title_member_event);

            // 使用universal-image-loader加载图片
            ImageLoader.getInstance().displayImage(memberEvent.getThumb(), iv_member_event_thumb, DisplayOptions.displayOptionsBasic);
            tv_title_member_event.setText(memberEvent.getTitle());
            if("1".equals(memberEvent.getIs_show_enroll())){//可以申请参加
                tv_member_event_tag.setText("申请参加");
                tv_member_event_tag.setBackgroundResource(R.mipmap.member_event_tag_can);
            }else {
                tv_member_event_tag.setText("活动结束");
                tv_member_event_tag.setBackgroundResource(R.mipmap.member_event_tag_cant);
            }
            //点击事件
            rl_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取详情的id
                    String id = memberEvent.getId();
                    //点击条目跳转详情
                    Intent intent = new Intent(getActivity(), MemberEventDetailActivity.class);
                    intent.putExtra("id", id);
                    getActivity().startActivity(intent);

                }
            });
        }

        // Installs a new adapter over recommendGoods on each ranking response.
        private void showRecommendGoods(View view) {

            CustomGridView recomment = (CustomGridView) view.findViewById(R.id.gridview_recommend_goods_detail_fragment);

            recomment.setAdapter(new RecommendGoodsAdapter(getActivity(),recommendGoods));

            recomment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes into the recommendGoods list held at click
                    // time, and the product id is passed under the extra "id".
                    String productId = recommendGoods.get(position).getProduct_id();
                    Intent intent = new Intent(getActivity(), NewGoodDetailsActivity.class);
                    intent.putExtra("id", productId);
                    getActivity().startActivity(intent);
                    // Finishing the current activity makes the new product detail replace this one
                    // rather than stack on top of it.
                    getActivity().finish();
                }
            });
        }
    };

    /**
     * Reads the fields filled by the brand story reply; called from the handler after message 1.
     */
    private void showBrandInfo(View view) {
        TextView tv_goods_detail_brand_name = (TextView) view.findViewById(R.id.tv_goods_detail_brand_name);
        TextView tv_goods_detail_brand_story = (TextView) view.findViewById(R.id.tv_goods_detail_brand_story);

        tv_goods_detail_brand_name.setText(brand_name);
        tv_goods_detail_brand_story.setText(brandStory);
    }

    /**
     * No request id has error handling, so a failed request leaves its section as laid out.
     */
    @Override
    public void onRequestError(int requestId, Throwable e) {
        switch (requestId) {
            case 0:
                break;
        }
    }

}
