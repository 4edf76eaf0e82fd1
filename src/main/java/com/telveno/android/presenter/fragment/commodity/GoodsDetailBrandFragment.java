/*
 * Shows a product's brand tab: brand name and story, a grid of recommended goods and an optional
 * member event card. onCreateView reads the brand, product and category ids from the host
 * activity's intent, inflates the layout and starts two GET requests through RequestManager, with
 * this fragment as the callback. onRequestSuccess2 tells the responses apart by request flag (1
 * for brand, 2 for recommendations). It parses each into fields, then posts a Message with the
 * same number to handler, whose handleMessage reads those fields to fill the views. brand_name,
 * brandStory, rankBeans and memberEvent are the state shared between parsing and display, so each
 * is assigned before its message is sent.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.ExtendedWebView;
import com.telveno.android.data.commodity.GoodsDetailRecommandData;
import com.telveno.android.data.member.MemberEventData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.commodity.RecommendGoodsAdapter;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestCallback so that RequestManager can return both responses here, told apart by
 * the flag passed to requestText.
 */
public class GoodsDetailBrandFragment extends Fragment implements RequestCallback {

    /**
     * Root layout inflated in onCreateView; every show method looks up its child views from it, so
     * it must exist before any message is handled.
     */
    private View view;
    private ExtendedWebView webView;
    private String url;
    private Activity mActivity;
    private ArrayList list = new ArrayList();
    private String goods_id;
    private String brand_name;
    private String brandStory;
    private String product_id;
    /**
     * Stays null until the first successful flag-2 response; each such response replaces it with a
     * new list, which the grid adapter and the click listener then share.
     */
    private ArrayList<GoodsDetailRecommandData.RankBean> rankBeans;
    /**
     * Holds the first entry of the member_activity array; it keeps its earlier value when the
     * array is empty or cannot be read.
     */
    private MemberEventData.EventBean memberEvent;
    /**
     * Container of the event card; its visibility is set while parsing, before the card's contents
     * are bound.
     */
    private LinearLayout memberEventLayout;


    /**
     * Inflates the layout before issuing either request, so view and memberEventLayout are set
     * when the callbacks run. An absent intent extra reaches the request as null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        String brand_id = getActivity().getIntent().getStringExtra("brand_id");
        goods_id = getActivity().getIntent().getStringExtra("goods_id");
        product_id = getActivity().getIntent().getStringExtra("product_id");
        view = View.inflate(mActivity, R.layout.commodity_fragment_brand_goods_detail, null);
        memberEventLayout = (LinearLayout) view.findViewById(R.id.ll_member_event_goods_detail);
        // Brand info uses flag 1 and recommendations use flag 2; the order of these calls does not
        // fix the order in which responses arrive.
        requestBrandInfo(brand_id);
        // The category id from the intent is sent as the id, together with the product_id field
        // read just above.
        requestRecommendGoods(getActivity().getIntent().getStringExtra("cata_id"));

        return view;
    }

    /**
     * 请求推荐的商品信息
     */
    private void requestRecommendGoods(String id) {
        // Flag 2 is matched both by the case in onRequestSuccess2 and by the message number in
        // handler.
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withIdProductId(id, product_id);
        requestManager.requestText(2, "get", ApiEndpoints.GoodRankOrder, params, this);
    }

    /**
     * 请求获取品牌的信息
     */
    private void requestBrandInfo(String id) {
        // Flag 1 routes the brand-story response to case 1 of onRequestSuccess2.
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withIdOnlyB(id);
        requestManager.requestText(1, "get", ApiEndpoints.GoodBrandStory, params, this);
    }

    /**
     * No work is done when a request starts.
     */
    @Override
    public void onRequestStart(int handlerms) {

    }

    /**
     * 与Html交互获取信息的对象
     */
    public class BrandTitleChromeClient extends WebChromeClient {
        /**
         * WebChromeClient subclass that receives the page titles a WebView reports.
         */
        public BrandTitleChromeClient() {
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
            }
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs there whatever thread delivered the response.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    /**品牌信息*/
                    showBrandInfo(view);
                    break;
                case 2:
                    /**推荐的商品*/
                    if (rankBeans.size() > 0 && rankBeans != null) {
                        // The grid is filled only when the parsed list has entries; the event card
                        // below is checked separately and can appear without it.
                        showRecommendGoods(view);
                    }
                    if (memberEvent != null) {
                        showMemberEvent();
                    }
                    break;
            }
        }
    };

    /**
     * Requires memberEvent to be non-null, which the handler checks. Binds the thumbnail through
     * ImageLoader, the title, and a tag whose text and background depend on is_show_enroll.
     */
    private void showMemberEvent() {

        RelativeLayout rlGrid = (RelativeLayout) view.findViewById(R.id.rl_grid);
        ImageView ivBrand = (ImageView) view.findViewById(R.id.iv_member_event_thumb);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_member_event_tag);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_title_member_event);

        ImageLoader.getInstance().displayImage(memberEvent.getThumb(), ivBrand, DisplayOptions.displayOptionsBasic);
        tvDescription.setText(memberEvent.getTitle());

        String is_show_enroll = memberEvent.getIs_show_enroll();

        // Only the exact string "1" picks the enrol text with the _can background; any other
        // value, including null, shows the ended text with the _cant background.
        if ("1".equals(is_show_enroll)) {
            tvTitle.setText("申请参加");
            tvTitle.setBackgroundResource(R.mipmap.member_event_tag_can);

        } else {
            tvTitle.setText("活动结束");
            tvTitle.setBackgroundResource(R.mipmap.member_event_tag_cant);

        }
        // memberEvent is read at click time, so if a later response replaces it, the click opens
        // the newer event.
        rlGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event id travels to MemberEventDetailActivity under the extra key "id".
                String member_activity_id = memberEvent.getId();
                Intent intent = new Intent(getActivity(), MemberEventDetailActivity.class);
                intent.putExtra("id", member_activity_id);
                getActivity().startActivity(intent);
            }
        });

    }

    /**
     * 显示推荐商品
     */
    private void showRecommendGoods(View view) {
        // The adapter and the click listener both use rankBeans, so a grid position is also the
        // list index used below.
        CustomGridView gridView = (CustomGridView) view.findViewById(R.id.gridview_recommend_goods_detail_fragment);
        RecommendGoodsAdapter recommendGoodsAdapter = new RecommendGoodsAdapter(getActivity(), rankBeans);
        gridView.setAdapter(recommendGoodsAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped product by its product_id, not its good_id.
                GoodsDetailRecommandData.RankBean rankBean = rankBeans.get(position);
                String product_id = rankBean.getProduct_id();
                Intent intent = new Intent(getActivity(), NewGoodDetailsActivity.class);
                intent.putExtra("id", product_id);
                getActivity().startActivity(intent);
                // The host activity is finished after the new detail screen starts, so Back does
                // not return to this product.
                getActivity().finish();
            }
        });
    }

    /**
     * 显示品牌的信息
     */
    private void showBrandInfo(View view) {
        // Called from handler case 1, with the values parsed from the brand_story and brand_name
        // keys.
        TextView tvBrandName = (TextView) view.findViewById(R.id.tv_goods_detail_brand_name);
        TextView tvBrandStory = (TextView) view.findViewById(R.id.tv_goods_detail_brand_story);
        tvBrandName.setText(brand_name);
        tvBrandStory.setText(brandStory);
    }

    @Override
    public void onRequestSuccess2(int requestFlag, int statusCode, String response) {
        // Dispatches on the flag given to requestText; each parsing branch posts its message only
        // after every field it needs is stored.
        switch (requestFlag) {
            case 0:
                Logger.logError("url", url);
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
                break;
            case 2:
                /**请求推荐商品信息*/
                try {
                    Logger.logError("GoodsDetailFragmentdata", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when a key is missing, so a response without
                    // error_code or result_msg skips the whole branch, even when result_code is
                    // "ok".
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);

                    // Any result_code other than "ok" only logs the error code and message; no
                    // message is posted and the views stay as they are.
                    if ("ok".equals(result_code)) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        /**判断活动列表是否为空*/
                        try {
                            JSONArray member_activity = data.getJSONArray("member_activity");
                            if (member_activity != null && member_activity.length() > 0) {
                                // Only the first event is used; with three entries in the array,
                                // index 0 is shown and the rest are ignored.
                                JSONObject object = member_activity.getJSONObject(0);
                                if (object != null) {
                                    memberEventLayout.setVisibility(View.VISIBLE);
                                    memberEvent = new MemberEventData.EventBean();
                                    String thumb = object.getString("thumb");
                                    String title = object.getString("title");
                                    String is_show_enroll = object.getString("is_show_enroll");
                                    String id = object.getString("id");

                                    memberEvent.setId(id);
                                    memberEvent.setThumb(thumb);
                                    memberEvent.setTitle(title);
                                    memberEvent.setIs_show_enroll(is_show_enroll);
                                } else {
                                    memberEventLayout.setVisibility(View.GONE);
                                }
                            } else {
                                memberEventLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }




                       // A new list is built for each response. If any rank item lacks one of the
                       // seven keys, the outer catch ends the branch before message 2 is sent.
                       rankBeans = new ArrayList<GoodsDetailRecommandData.RankBean>();
                        JSONArray rank = data.getJSONArray("rank");
                        for (int i = 0; i < rank.length(); i++) {
                            JSONObject object = rank.getJSONObject(i);
                            GoodsDetailRecommandData.RankBean rankBean = new GoodsDetailRecommandData.RankBean();

                            String thumb = object.getString("thumb");
                            String brand_name = object.getString("brand_name");
                            String product_price = object.getString("product_price");
                            String market_price = object.getString("market_price");
                            String good_id = object.getString("good_id");
                            String product_id = object.getString("product_id");
                            String product_number = object.getString("product_number");

                            rankBean.setProduct_number(product_number);
                            rankBean.setProduct_id(product_id);
                            rankBean.setThumb(thumb);
                            rankBean.setBrand_name(brand_name);
                            rankBean.setProduct_price(product_price);
                            rankBean.setMarket_price(market_price);
                            rankBean.setGood_id(good_id);

                            rankBeans.add(rankBean);
                        }
                        for (int i = 0; i < rankBeans.size(); i++) {
                            Logger.logError("rankBeans", rankBeans.get(i).getBrand_name());
                        }
                        // Sent after both the event and the rank list are parsed, so handler case
                        // 2 sees the two together.
                        Message message2 = Message.obtain();
                        message2.what = 2;
                        handler.sendMessage(message2);

                    } else {
                        Logger.logError("error_code", error_code);
                        Logger.logError("result_msg", result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                /**请求品牌信息*/
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);

                    // Both brand fields are set before message 1 is posted; a missing key throws
                    // first and nothing is shown.
                    if ("ok".equals(result_code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        brandStory = data.getString("brand_story");
                        brand_name = data.getString("brand_name");
                        Message message1 = Message.obtain();
                        message1.what = 1;
                        handler.sendMessage(message1);
                    } else {
                        Logger.logError("error_code", error_code);
                        Logger.logError("result_msg", result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failed requests are ignored, and the views keep their inflated defaults.
     */
    @Override
    public void onRequestError(int requestFlag, Throwable error) {

    }
}
