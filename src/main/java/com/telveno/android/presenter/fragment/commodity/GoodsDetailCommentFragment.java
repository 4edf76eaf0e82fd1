/*
 * Shows a product's comment tab: three rating bars and a comment grid, a no-comment layout when
 * there is nothing to show, a grid of recommended goods and an optional member event card.
 * onCreateView takes a serialized GoodsDetailCommentData, the comment count and ids from the host
 * activity's intent and fills the comment views at once, with no request. It then sends one GET
 * request for recommended goods under flag 2. onRequestSuccess2 parses that response into
 * rankBeans and memberEvent and posts message 2 to handler, which fills the recommendation grid
 * and the event card from those fields.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.GoodsDetailCommentData;
import com.telveno.android.data.commodity.GoodsDetailRecommandData;
import com.telveno.android.data.member.MemberEventData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.GoodsAllCommentActitity;
import com.telveno.android.presenter.activity.member.MemberEventDetailActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.viewadapter.commodity.GoodsCommentAdapter;
import com.telveno.android.viewadapter.commodity.RecommendGoodsAdapter;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives network results through RequestCallback; comment data comes only from the intent, not
 * from a request.
 */
public class GoodsDetailCommentFragment extends Fragment implements RequestCallback {
    private View view;
    private Activity mActivity;
    private LinearLayout memberEventLayout;
    private MemberEventData.EventBean memberEvent;
    private String brand_name;
    private String brandStory;
    private String product_id;
    /**
     * Null until a flag-2 response is parsed; the adapter and the item-click listener share this
     * list.
     */
    private ArrayList<GoodsDetailRecommandData.RankBean> rankBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything about the comments is read once, at view creation; later changes to the
        // intent are not shown.
        mActivity = getActivity();
        // Null when the extra is absent; the grade and list steps below both check for that.
        GoodsDetailCommentData goodsDetailCommentData = (GoodsDetailCommentData) mActivity.getIntent().getSerializableExtra("goodsDetailCommentData");
        String active_count = mActivity.getIntent().getStringExtra("comment_count");
        product_id = getActivity().getIntent().getStringExtra("product_id");
        view = View.inflate(mActivity, R.layout.commodity_fragment_goods_detail_comment, null);
        LinearLayout llNoComment = (LinearLayout) view.findViewById(R.id.ll_no_comment);
        memberEventLayout = (LinearLayout) view.findViewById(R.id.ll_member_event_goods_detail);
        LinearLayout llHaveComment = (LinearLayout) view.findViewById(R.id.ll_have_comment);
        LinearLayout llAllComment = (LinearLayout) view.findViewById(R.id.ll_all_comment);
        TextView tvAllComment = (TextView) view.findViewById(R.id.tv_all_comment);
       // 0--没有评论，否则显示全部评论个数
        if ("0".equals(active_count) ) {
            llNoComment.setVisibility(View.VISIBLE);
            llHaveComment.setVisibility(View.GONE);
        }else{
            // Any count other than the exact string "0", including null when the extra is absent,
            // shows the comment layout. A count of "12" puts 12 in the parentheses of the label.
            llHaveComment.setVisibility(View.VISIBLE);
            tvAllComment.setText("全部评价( "+active_count+" )");
        }

        // goods_id is read from the intent when the row is tapped and passed to the all-comments
        // screen under the extra key "id".
        llAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goods_id = mActivity.getIntent().getStringExtra("goods_id");
                Intent intent = new Intent(mActivity, GoodsAllCommentActitity.class);
                intent.putExtra("id", goods_id);
                startActivity(intent);
            }
        });

        // With no comment data or no grade object, the rating bars and their labels stay at their
        // layout defaults.
        if (goodsDetailCommentData != null) {
            GoodsDetailCommentData.GradeBean grade = goodsDetailCommentData.getGrade();
            if (grade != null) {
                // Each grade becomes text once, and that text feeds both the bar and its label. A
                // grade of 4.5 gives a 4.5-star bar and the text "4.5"; Float.parseFloat throws
                // NumberFormatException if the text is not a number.
                String express_grade = String.valueOf(grade.getExpress_grade());
                String goods_grade = String.valueOf(grade.getGoods_grade());
                String service_grade = String.valueOf(grade.getService_grade());
                RatingBar ratingBar_express = (RatingBar) view.findViewById(R.id.rb_star_express);
                RatingBar ratingBar_goods = (RatingBar) view.findViewById(R.id.rb_star_goods);
                RatingBar ratingBar_service = (RatingBar) view.findViewById(R.id.rb_star_service);
                TextView tv_express_grade = (TextView) view.findViewById(R.id.tv_star_express);
                TextView tv_goods_grade = (TextView) view.findViewById(R.id.tv_star_goods);
                TextView tv_service_grade = (TextView) view.findViewById(R.id.tv_star_service);
                ratingBar_express.setRating(Float.parseFloat(express_grade));
                ratingBar_goods.setRating(Float.parseFloat(goods_grade));
                ratingBar_service.setRating(Float.parseFloat(service_grade));
                tv_express_grade.setText(express_grade);
                tv_goods_grade.setText(goods_grade);
                tv_service_grade.setText(service_grade);
            }
        }

        // Like the grades above, the list is read only when goodsDetailCommentData is present;
        // otherwise it is treated as empty.
        ArrayList<GoodsDetailCommentData.CommentsListBean> comments_list = goodsDetailCommentData != null ? (ArrayList<GoodsDetailCommentData.CommentsListBean>) goodsDetailCommentData.getComments_list() : null;
        GridView gridView = (GridView) view.findViewById(R.id.gridview_commodity_goods_detail_comment);
        // An empty or null list overrides the count check above: with a count of "5" but no list
        // entries, the no-comment layout is shown and the comment layout is hidden.
        if (comments_list != null && comments_list.size() > 0) {
            GoodsCommentAdapter goodsCommentAdapter = new GoodsCommentAdapter(mActivity, comments_list);
            gridView.setAdapter(goodsCommentAdapter);
        } else {

            llNoComment.setVisibility(View.VISIBLE);
            llHaveComment.setVisibility(View.GONE);
        }


        // Sent after the comment views are set up; the recommendations and the event card appear
        // later, through handler.
        requestRecommendGoods(getActivity().getIntent().getStringExtra("cata_id"));
        return view;
    }


    /**
     * 请求推荐的商品信息
     */
    private void requestRecommendGoods(String id) {
        // Flag 2 must match the case in onRequestSuccess2 and the message number handler reacts
        // to.
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withIdProductId(id, product_id);
        requestManager.requestText(2, "get", ApiEndpoints.GoodRankOrder, params, this);
    }

    /**
     * The no-argument Handler runs handleMessage on the Looper of the constructing thread; only
     * message 2 has a case here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    /**推荐的商品*/
                    if (rankBeans.size() > 0 && rankBeans != null) {
                        // The grid is filled only when the list has entries; the event card is
                        // checked separately.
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
     * Requires memberEvent to be non-null, which the handler checks. Binds the thumbnail, the
     * title, and a tag chosen from is_show_enroll.
     */
    private void showMemberEvent() {

        RelativeLayout rlGrid = (RelativeLayout) view.findViewById(R.id.rl_grid);
        ImageView ivBrand = (ImageView) view.findViewById(R.id.iv_member_event_thumb);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_member_event_tag);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_title_member_event);

        ImageLoader.getInstance().displayImage(memberEvent.getThumb(), ivBrand, DisplayOptions.displayOptionsBasic);
        tvDescription.setText(memberEvent.getTitle());

        String is_show_enroll = memberEvent.getIs_show_enroll();

        // Only the exact string "1" gives the enrol text with the _can background; any other
        // value, null included, gives the ended text with the _cant background.
        if ("1".equals(is_show_enroll)) {
            tvTitle.setText("申请参加");
            tvTitle.setBackgroundResource(R.mipmap.member_event_tag_can);
        } else {
            tvTitle.setText("活动结束");
            tvTitle.setBackgroundResource(R.mipmap.member_event_tag_cant);
        }
        // memberEvent is read at click time, so a later response that replaces it changes the
        // event that is opened.
        rlGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Uses a grid id of its own in this layout; the CustomGridView cast result is held as a
        // GridView, which the assignment requires it to be.
        GridView gridView = (CustomGridView) view.findViewById(R.id.gridview_recommend_goods_detail_comment_fragment);
        RecommendGoodsAdapter recommendGoodsAdapter = new RecommendGoodsAdapter(getActivity(), rankBeans);
        gridView.setAdapter(recommendGoodsAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position is an index into rankBeans, because the adapter was built on the same
                // list.
                GoodsDetailRecommandData.RankBean rankBean = rankBeans.get(position);
                String product_id = rankBean.getProduct_id();
                Intent intent = new Intent(getActivity(), NewGoodDetailsActivity.class);
                intent.putExtra("id", product_id);
                getActivity().startActivity(intent);
                // Finishes the host activity after starting the new product screen, so Back skips
                // this product.
                getActivity().finish();
            }
        });
    }


    /**
     * No work is done when a request starts.
     */
    @Override
    public void onRequestStart(int handlerms) {

    }

    @Override
    public void onRequestSuccess2(int requestFlag, int statusCode, String response) {
        // Dispatches on the flag that was given to requestText.
        switch (requestFlag) {

            case 2:
                /**请求推荐商品信息*/
                try {
                    Logger.logError("GoodsDetailFragmentdata", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing result_code, error_code or result_msg key throws JSONException,
                    // and the outer catch drops the whole response.
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);

                    // Only "ok" goes on to parsing; any other code is logged and the views are
                    // left unchanged.
                    if ("ok".equals(result_code)) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        /**判断活动列表是否为空*/
                        try {
                            JSONArray member_activity = data.getJSONArray("member_activity");
                            if (member_activity != null && member_activity.length() > 0) {
                                // Only the first event is displayed, however many the array holds.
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

                        // Built fresh for each response; a rank item missing any of its seven keys
                        // ends the branch before message 2 is posted.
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
                        // Posted only after both parts are parsed, so handler sees the event and
                        // the rank list together.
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
     * Errors are ignored; the recommendation grid and the event card stay empty.
     */
    @Override
    public void onRequestError(int requestFlag, Throwable error) {

    }
}
