/*
 * Builds the product-detail attributes tab: one text row for each string in the intent's
 * "para_arrs" list, a grid of recommended goods and an optional member-event card. onCreateView
 * reads product_id, cata_id and the attribute list from the host activity's intent, adds the rows,
 * and requests recommendations as raw text under code 2. onRequestSuccess2 parses the JSON by
 * hand: it fills memberEvent from the first member_activity entry and rankGoods from rank, then
 * posts message 2 to handler, which binds the grid and the card. A code-1 brand response stores
 * brandStory and brand_name and posts message 1.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情参数，推荐商品，会员活动
 */
public class GoodsDetailAttrFragment extends Fragment implements RequestCallback {
    /**
     * Attribute lines as passed in the intent; each one becomes one row.
     */
    private ArrayList<String> attrs;
    private Activity mActivity;
    private View view;
    /**
     * Rebuilt for each code-2 response; the grid adapter and the click handler both index into it
     * by position.
     */
    private ArrayList<GoodsDetailRecommandData.RankBean> rankGoods;
    private String brandStory;
    private String brand_name;
    private String url;
    private String product_id;
    /**
     * Stays null until a response carries an event; bindMemberEvent and its click listener read
     * from it.
     */
    private MemberEventData.EventBean memberEvent;
    private ExtendedWebView detailWebView;
    /**
     * Hidden when member_activity is empty, and shown when its first entry is parsed.
     */
    private LinearLayout memberEventContainer;
    private ArrayList list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        product_id = getActivity().getIntent().getStringExtra("product_id");
        view = View.inflate(mActivity, R.layout.commodity_fragment_goods_detail_attrs, null);
        memberEventContainer = (LinearLayout) view.findViewById(R.id.ll_member_event_goods_detail);
        // 得到词条的id
        String cata_id = getActivity().getIntent().getStringExtra("cata_id");
        // When the extra is absent no attribute rows are added, but the recommendation request
        // still goes out.
        attrs = mActivity.getIntent().getStringArrayListExtra("para_arrs");
        if (attrs != null){
            addAttrViews(view);
        }
        // 加载推荐商品
        loadRecommendGoods(cata_id);
        return view;
    }

    // 绑定会员活动
    private void bindMemberEvent() {
        RelativeLayout gridView = (RelativeLayout) view.findViewById(R.id.rl_grid);
        ImageView thumb = (ImageView) view.findViewById(R.id.iv_member_event_thumb);
        TextView sign = (TextView) view.findViewById(R.id.tv_member_event_tag);
        TextView title = (TextView) view.findViewById(R.id.tv_title_member_event);
        // The card, the tag and the title all come from the single memberEvent parsed from the
        // first member_activity entry.
        ImageLoader.getInstance().displayImage(memberEvent.getThumb(), thumb, DisplayOptions.displayOptionsBasic);
        title.setText(memberEvent.getTitle());
        // "1" means sign-up is open; any other value, including null, shows the ended tag.
        if ("1".equals(memberEvent.getIs_show_enroll())) {
            // 代表活动可以参加
            sign.setText("申请参加");
            sign.setBackgroundResource(R.mipmap.member_event_tag_can);
        } else {
            // 代表活动结束
            sign.setText("活动结束");
            sign.setBackgroundResource(R.mipmap.member_event_tag_cant);
        }
        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens, so it uses whichever event the latest response
                // stored.
                String id = memberEvent.getId();
                Intent intent = new Intent(getActivity(), MemberEventDetailActivity.class);
                intent.putExtra("id", id);
                getActivity().startActivity(intent);
            }
        });
    }

    // 绑定推荐商品
    private void setupRecommendGrid(View view) {
        CustomGridView gridView = (CustomGridView) view.findViewById(R.id.gridview_recommend_goods_detail_attrs_fragment);
        // Grid positions match rankGoods indexes, which the item click below depends on.
        gridView.setAdapter(new RecommendGoodsAdapter(getActivity(), rankGoods));
        // 设置商品详情跳转
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                GoodsDetailRecommandData.RankBean rankBean = rankGoods.get(position);
                String id = rankBean.getProduct_id();
                Intent intent = new Intent(getActivity(), NewGoodDetailsActivity.class);
                intent.putExtra("id", id);
                getActivity().startActivity(intent);
                // Finishing this activity makes the new detail screen replace the current one
                // instead of stacking on top of it.
                getActivity().finish();
            }
        });
    }

    // 添加商品参数视图
    private void addAttrViews(View view) {
        LinearLayout contentView = (LinearLayout) view.findViewById(R.id.ll_goods_attrs_content);
        // 往父类容器中添加子 View 即可实现商品参数
        for (int i = 0; i < attrs.size(); i++) {
            // Each row is inflated with no parent and added in list order, so the rows appear in
            // the same order as the strings.
            View attrView = View
                    .inflate(getActivity(), R.layout.commodity_fragment_goods_detail_attrs_item, null);
            TextView attrTextView = (TextView) attrView.findViewById(R.id.tv_goods_detail_attrs_item);
            attrTextView.setText(attrs.get(i));
            contentView.addView(attrView);
        }
    }

    // 加载推荐商品
    private void loadRecommendGoods(String catalog_id) {
        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withIdProductId(catalog_id, product_id);
        // requestText hands the raw body to onRequestSuccess2, which dispatches on this code 2.
        manager.requestText(2, "get", ApiEndpoints.GoodRankOrder, params, this);
    }

    private void loadBrandInfo(String brand_id) {  //传品牌id
        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withIdOnlyB(brand_id);
        // Code 1 sends the result to the brand-story case in onRequestSuccess2.
        manager.requestText(1, "get", ApiEndpoints.GoodBrandStory, params, this);
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int statusCode, String response) {
        switch (requestCode) {
            case 1:
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException if any of the three keys is missing, which
                    // skips the whole case without posting a message.
                    String result_code = object.getString("result_code");
                    String error_code = object.getString("error_code");
                    String result_msg = object.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);
                    if ("ok".equals(result_code)) {
                        JSONObject data = object.getJSONObject("data");
                        brandStory = data.getString("brand_story");
                        brand_name = data.getString("brand_name");
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // Only the fields are stored here; handler does nothing for message 1.
                        handler.sendMessage(msg);
                    } else {
                        Logger.logError("error_code", error_code);
                        Logger.logError("result_msg", result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Logger.logError("GoodsDetailFragmentdata", response);
                    JSONObject object = new JSONObject(response);
                    String result_code = object.getString("result_code");
                    String error_code = object.getString("error_code");
                    String result_msg = object.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);
                    if ("ok".equals(result_code)) {
                        JSONObject data = object.getJSONObject("data");
                        // 设置会员活动
                        try {
                            // This inner try keeps a missing or malformed member_activity from
                            // blocking the rank parsing below, and it leaves the container's
                            // visibility as it was.
                            JSONArray array = data.getJSONArray("member_activity");
                            if (array == null || array.length() <= 0) {
                                memberEventContainer.setVisibility(View.GONE);
                            } else {
                                // Only the first event is used; any further entries are ignored.
                                JSONObject event = array.getJSONObject(0);
                                if (event == null) {
                                    // gone
                                    memberEventContainer.setVisibility(View.GONE);
                                } else {
                                    // show
                                    memberEventContainer.setVisibility(View.VISIBLE);
                                    memberEvent = new MemberEventData.EventBean();
                                    String thumb = event.getString("thumb");
                                    String title = event.getString("title");
                                    String is_show_enroll = event.getString("is_show_enroll");
                                    String id = event.getString("id");
                                    memberEvent.setId(id);
                                    memberEvent.setThumb(thumb);
                                    memberEvent.setTitle(title);
                                    memberEvent.setIs_show_enroll(is_show_enroll);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new list each time, so recommendations from earlier responses are
                        // dropped.
                        rankGoods = new ArrayList<GoodsDetailRecommandData.RankBean>();
                        // 得到推荐商品列表
                        JSONArray rank = data.getJSONArray("rank");
                        for (int i = 0; i < rank.length(); i++) {
                            JSONObject goodItem = rank.getJSONObject(i);
                            // 拿到数据
                            GoodsDetailRecommandData.RankBean rankBean = new GoodsDetailRecommandData.RankBean();
                            String thumb = goodItem.getString("thumb");
                            String brand_name = goodItem.getString("brand_name");
                            String product_price = goodItem.getString("product_price");
                            String market_price = goodItem.getString("market_price");
                            String good_id = goodItem.getString("good_id");
                            // These locals shadow the product_id and brand_name fields, so the
                            // fragment's own values are left unchanged.
                            String product_id = goodItem.getString("product_id");
                            String product_number = goodItem.getString("product_number");
                            // 把数据注入到实体类当中
                            rankBean.setProduct_number(product_number);
                            rankBean.setProduct_id(product_id);
                            rankBean.setThumb(thumb);
                            rankBean.setBrand_name(brand_name);
                            rankBean.setProduct_price(product_price);
                            rankBean.setMarket_price(market_price);
                            rankBean.setGood_id(good_id);
                            rankGoods.add(rankBean);
                        }
                        for (int i = 0; i < rankGoods.size(); i++) {
                            Logger.logError("rankBeans", rankGoods.get(i).getBrand_name());
                        }
                        // Posted only after both memberEvent and rankGoods are set, so
                        // handleMessage sees complete data.
                        Message msg = Message.obtain();
                        msg.what = 2;
                        handler.sendMessage(msg);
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

    @Override
    public void onRequestError(int requestCode, Throwable e) {

    }

    /**
     * Created without a Looper argument, so it runs messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    // 1.推荐商品
                    if (rankGoods.size() > 0 && rankGoods != null) {
                        setupRecommendGrid(view);
                    }
                    // 绑定会员活动
                    if (memberEvent != null) {
                        // The card is bound only after an event has been parsed; otherwise its
                        // views are left as inflated.
                        bindMemberEvent();
                    }
                    break;
            }
        }

    };
}
