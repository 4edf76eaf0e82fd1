/*
 * Shows a flagship store's home page: it posts the store id and saved token, parses the JSON reply
 * into a FlagShipDetailData, then draws the logo, title, banner images, follow label and two
 * product grids. The network callback only fills detailData. Drawing and hiding the loading dialog
 * happen in the handler, which each reply or error reaches through one empty message. A broadcast
 * receiver, registered in onCreateView and removed in onDestroy, reloads the page when a user logs
 * in and resets the follow label when one logs out. The follow label's text doubles as the follow
 * state that the follow click checks.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.FlagShipDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.commodity.VideoUrlActivity;
import com.telveno.android.viewadapter.commodity.NewGoodsAdapter;
import com.telveno.android.viewadapter.commodity.RecommendGoodsAdapter2;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旗舰店首页Fragment
 */
public class FlagShipBrandHomeFragment extends Fragment implements View.OnClickListener, RequestCallback {
    /**
     * Root view, inflated once in onCreateView; the handler redraws into it, so every reload
     * reuses the same widgets.
     */
    private View view;
    //旗舰店铺首页对象
    private FlagShipDetailData detailData;
    //旗舰店铺新品
    private List<FlagShipDetailData.NewGoodsBean> new_goods;
    //旗舰店铺推荐
    private List<FlagShipDetailData.RecommendGoodsBean> recommend_goods;
    /**
     * Kept from the last drawn reply so the video click can read the video url and title.
     */
    private FlagShipDetailData.PageinfoBean pageinfo;
    private ScrollView scrollView;
    private ImageView videoImage;
    /**
     * Set during drawing, so it is null until data has been shown once; its text, "关注" or "已关注",
     * is the only follow state that followBrand reads.
     */
    private TextView followButton;
    /**
     * Bound to the looper of the thread that builds the fragment; both request callbacks post an
     * empty message here, so drawing and hiding the loading dialog run on that thread, in that
     * order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // detailData is cleared when a reply cannot be parsed, otherwise only replaced. After a
            // reload with a non-ok result, the previous data stays and is drawn again.
            if (detailData != null) {
                populateViews(view);
            }
            // Runs even when nothing is drawn, so the dialog shown in onRequestStart is closed
            // after success, parse failure and network error alike.
            LoadingDialog.hide();
        }
    };

    /**
     * Replaced by the activity's "flagship_id" extra, which is null if that extra is absent; the
     * receiver checks for null before reloading.
     */
    String flagshipId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.commodity_fragment_flagship_brandhome, null);

        // The token defaults to "0" when none is stored, so the request is still sent for a user
        // who is not logged in.
        String token = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "0");
        flagshipId = getActivity().getIntent().getStringExtra("flagship_id");
        // Only one request is made here; later reloads come from the user-change broadcast.
        requestFlagshipData(flagshipId, token);//旗舰店详情数据请求

        // Registered on the activity rather than the fragment, so onDestroy must unregister it.
        getActivity().registerReceiver(userChangeReceiver, new IntentFilter(
                "com.telveno.android.userchange"));
        return view;
    }

    /**
     * 填充view中的数据
     */
    private void populateViews(View view) {
        // All lookups run again on each draw; since the same root view is reused, repeated draws
        // refresh the same widgets.
        scrollView = (ScrollView) view.findViewById(R.id.sv_flagship_brandhome);
        ImageView image1 = (ImageView) view.findViewById(R.id.iv_image1_flagship);
        // Giving the top image focus and making the grids below unfocusable keeps the ScrollView
        // from scrolling a grid into view when it takes focus; together with scrollTo(0, 0) at the
        // end, the page opens at its top.
        image1.setFocusable(true);
        image1.setFocusableInTouchMode(true);
        image1.requestFocus();


        ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_flagship_logo);
        ImageView ivImage2 = (ImageView) view.findViewById(R.id.iv_image2_flagship_story);
        videoImage = (ImageView) view.findViewById(R.id.iv_image3_flagship_video);
        ImageView ivImage4 = (ImageView) view.findViewById(R.id.iv_image4_flagship_event);

        ImageView ivBrandMore = (ImageView) view.findViewById(R.id.iv_brand_more);
        LinearLayout recommend = (LinearLayout) view.findViewById(R.id.ll_recommend_flagship);
        LinearLayout newG = (LinearLayout) view.findViewById(R.id.ll_new_flagship);
        ivBrandMore.setOnClickListener(this);

        TextView tvFlagshipName = (TextView) view.findViewById(R.id.tv_flagship_name);
        followButton = (TextView) view.findViewById(R.id.tv_follow_flagship);
        // Any value other than 1 shows the button as not followed.
        if (detailData.getIsguanzhu()==1){
            followButton.setText("已关注");
        }else {
            followButton.setText("关注");
        }
        followButton.setOnClickListener(this);
        new_goods = detailData.getNew_goods();
        recommend_goods = detailData.getRecommend_goods();
        pageinfo = detailData.getPageinfo();
        // Without pageinfo, the logo, title and banner images keep whatever an earlier draw set,
        // or the layout's own content on the first draw.
        if (pageinfo != null) {
            ImageLoader.getInstance().displayImage(pageinfo.getPage_logo(), ivLogo);
            tvFlagshipName.setText(pageinfo.getTitle());

            if (pageinfo.getM_img_desc() != null) {
                if (pageinfo.getM_img_desc().getMposition1() != null) {
                    // Only the first slot uses the shared basic display options; the others load
                    // with the image loader's defaults.
                    ImageLoader.getInstance().displayImage(pageinfo.getM_img_desc().getMposition1(), image1, DisplayOptions.displayOptionsBasic);
                }
                if (pageinfo.getM_img_desc().getMposition2() != null) {
                    ImageLoader.getInstance().displayImage(pageinfo.getM_img_desc().getMposition2(), ivImage2);
                } else {
                    ivImage2.setVisibility(View.GONE);
                }
                // Slot 4 feeds the video image and slot 3 the event image. The click listener is
                // attached only when the video image gets a picture, which guarantees that
                // pageinfo and m_img_desc are non-null in onClick.
                if (pageinfo.getM_img_desc().getMposition4() != null) {
                    ImageLoader.getInstance().displayImage(pageinfo.getM_img_desc().getMposition4(), videoImage);
                    videoImage.setOnClickListener(this);
                } else {
                    videoImage.setVisibility(View.GONE);
                }
                if (pageinfo.getM_img_desc().getMposition3() != null) {
                    ivImage4.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(pageinfo.getM_img_desc().getMposition3(), ivImage4);

                } else {
                    ivImage4.setVisibility(View.GONE);
                }
            }
        }

        //新品
        if (new_goods != null && new_goods.size() != 0) {
            newG.setVisibility(View.VISIBLE);
            // A fresh adapter is built on each draw, so a reload replaces the grid contents rather
            // than appending to them.
            CustomGridView mGridViewDef = (CustomGridView) view.findViewById(R.id.gridview_store_new);
            mGridViewDef.setFocusable(false);
            NewGoodsAdapter newGoodsAdapter = new NewGoodsAdapter(getActivity(), new_goods);
            mGridViewDef.setAdapter(newGoodsAdapter);
        }
        //推荐
        if (recommend_goods != null && recommend_goods.size() != 0) {
            recommend.setVisibility(View.VISIBLE);
            CustomGridView mGridViewDef = (CustomGridView) view.findViewById(R.id.gridview_store_recommend);
            mGridViewDef.setFocusable(false);

            RecommendGoodsAdapter2 recommendGoodsAdapter = new RecommendGoodsAdapter2(getActivity(), recommend_goods);
            mGridViewDef.setAdapter(recommendGoodsAdapter);
        }
        // Runs after the adapters are set, so a reload after login does not leave the page
        // scrolled partway down.
        scrollView.scrollTo(0, 0);
    }

    /**
     * 获取旗舰店铺首页详情
     */
    private void requestFlagshipData(String flagshipId, String mToken) {
        RequestManager manager = RequestManager.getInstance();
        // The same call is repeated with a fresh token when the login broadcast arrives, so the
        // reply matches the current token.
        RequestParams params = RequestParameterFactory.getInstance().withIdToken(flagshipId, mToken);
        // Request code 0 is not read by the callbacks here; every reply goes through
        // onRequestSuccess2 or onRequestError.
        manager.requestText(0, "post",
                ApiEndpoints.GoodFlagshipDetail, params, this);
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Paired with LoadingDialog.hide in the handler and in onStop.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestCode, int requestIndex, String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // getString throws when a key is missing, so a reply lacking result_code, error_code
            // or result_msg falls to the outer catch and clears detailData, even when the result
            // is not ok.
            String resultcode = jsonObject.getString("result_code");
            String errorcode = jsonObject.getString("error_code");
            String msg = jsonObject.getString("result_msg");
            Logger.logError("result_code", "----" + resultcode);
            if ("ok".equals(resultcode)) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    // A fresh object is created on every reply, so a reload after login never
                    // mixes old lists with new ones. A JSONException later on clears it, so a
                    // partly filled object is never drawn.
                    detailData = new FlagShipDetailData();


                    String isguanzhu = data.getString("isguanzhu");
                    Logger.logError("isguanzhu", "isguanzhu-----" + isguanzhu);

                    //是否关注
                    detailData.setIsguanzhu(Integer.parseInt(isguanzhu));

                    //新品
                    JSONArray newgoods = data.getJSONArray("new_goods");
                    if (newgoods != null && newgoods.length() > 0) {
                        List<FlagShipDetailData.NewGoodsBean> newGoodsList = new ArrayList<FlagShipDetailData.NewGoodsBean>();
                        // Because of this inner catch, one entry missing any of the nine keys
                        // drops the whole new-goods list, since setNew_goods is reached only after
                        // the loop; the rest of the page still loads. Entries that are not JSON
                        // objects are skipped through optJSONObject.
                        try {
                            for (int position = 0; position < newgoods.length(); position++) {
                                JSONObject classify2 = newgoods.optJSONObject(position);
                                if (classify2 != null) {
                                    FlagShipDetailData.NewGoodsBean newGoods = new FlagShipDetailData.NewGoodsBean();
                                    String brand_name = classify2.getString("brand_name");
                                    String sku_title = classify2.getString("sku_title");
                                    String product_price = classify2.getString("product_price");
                                    String market_price = classify2.getString("market_price");
                                    String is_promote = classify2.getString("is_promote");
                                    String product_number = classify2.getString("product_number");
                                    String thumb = classify2.getString("thumb");
                                    String product_id = classify2.getString("product_id");
                                    String is_self_to_store_name = classify2.getString("is_self_to_store_name");

                                    newGoods.setBrand_name(brand_name);
                                    newGoods.setSku_title(sku_title);
                                    newGoods.setProduct_price(product_price);
                                    newGoods.setMarket_price(market_price);
                                    newGoods.setIs_promote(is_promote);
                                    newGoods.setProduct_number(product_number);
                                    newGoods.setThumb(thumb);
                                    newGoods.setProduct_id(product_id);
                                    newGoods.setIs_self_to_store_name(is_self_to_store_name);
                                    newGoodsList.add(newGoods);
                                }
                            }
                            detailData.setNew_goods(newGoodsList);
                        } catch (JSONException e) {
                        }

                    }
                    //推荐
                    JSONArray recommendgoods = data.getJSONArray("recommend_goods");
                    // Same rules as the new-goods block: one entry with a missing key drops the
                    // whole recommended list, a non-object entry is skipped, and an absent array
                    // clears detailData.
                    if (recommendgoods != null && recommendgoods.length() > 0) {
                        List<FlagShipDetailData.RecommendGoodsBean> recommendGoodsList = new ArrayList<FlagShipDetailData.RecommendGoodsBean>();
                        try {
                            for (int position = 0; position < recommendgoods.length(); position++) {
                                JSONObject classify2 = recommendgoods.optJSONObject(position);
                                if (classify2 != null) {
                                    FlagShipDetailData.RecommendGoodsBean newGoods = new FlagShipDetailData.RecommendGoodsBean();
                                    String brand_name = classify2.getString("brand_name");
                                    String sku_title = classify2.getString("sku_title");
                                    String product_price = classify2.getString("product_price");
                                    String market_price = classify2.getString("market_price");
                                    String is_promote = classify2.getString("is_promote");
                                    String product_number = classify2.getString("product_number");
                                    String thumb = classify2.getString("thumb");
                                    String product_id = classify2.getString("product_id");
                                    String is_self_to_store_name = classify2.getString("is_self_to_store_name");

                                    newGoods.setBrand_name(brand_name);
                                    newGoods.setSku_title(sku_title);
                                    newGoods.setProduct_price(product_price);
                                    newGoods.setMarket_price(market_price);
                                    newGoods.setIs_promote(is_promote);
                                    newGoods.setProduct_number(product_number);
                                    newGoods.setThumb(thumb);
                                    newGoods.setProduct_id(product_id);
                                    newGoods.setIs_self_to_store_name(is_self_to_store_name);
                                    recommendGoodsList.add(newGoods);
                                }
                            }
                            detailData.setRecommend_goods(recommendGoodsList);
                        } catch (JSONException e) {
                        }

                    }

                    //pageinfo
                    JSONObject pageinfo = data.optJSONObject("pageinfo");
                    if (pageinfo != null) {
                        //（一）封面LOGO
                        FlagShipDetailData.PageinfoBean flagshipBannerBean = new FlagShipDetailData.PageinfoBean();
                        String share_title = pageinfo.getString("share_title");
                        String share_content = pageinfo.getString("share_content");
                        String page_logo = pageinfo.getString("page_logo");
                        String img = pageinfo.getString("img_url");

                        // The share title, image url and share content are written into the host
                        // activity's intent so that code reading those extras sees this store's
                        // share data; the check skips this once the fragment is detached.
                        if (getActivity() != null) {
                            getActivity().getIntent().putExtra("title", share_title);
                            if (img != null) {
                                getActivity().getIntent().putExtra("img_url", img);
                            }
                            if (!TextUtils.isEmpty(share_content)) {
                                getActivity().getIntent().putExtra("share_content", share_content);
                            }
                        }
                        // share_title serves as both the displayed store title and the share
                        // title.
                        flagshipBannerBean.setTitle(share_title);//标题
                        flagshipBannerBean.setPage_logo(page_logo);//logo
                        flagshipBannerBean.setShare_title(share_title);
                        flagshipBannerBean.setShare_content(share_content);

                        //（二）详情图片
                        JSONObject imgDesc = pageinfo.optJSONObject("m_img_desc");
                        // m_img_desc is optional; without it no banner images are drawn and the
                        // video click is never enabled.
                        if (imgDesc != null) {
                            FlagShipDetailData.PageinfoBean.MImgDescBean imgInfoBean = new FlagShipDetailData.PageinfoBean.MImgDescBean();
                            // Once m_img_desc exists, all five of its keys must be present, or the
                            // outer catch clears detailData.
                            String position1 = imgDesc.getString("mposition1");
                            String position2 = imgDesc.getString("mposition2");
                            String position3 = imgDesc.getString("mposition3");
                            String position4 = imgDesc.getString("mposition4");
                            String video_url = imgDesc.getString("video_url");

                            imgInfoBean.setMposition1(position1);
                            imgInfoBean.setMposition2(position2);
                            imgInfoBean.setMposition3(position3);
                            imgInfoBean.setMposition4(position4);
                            imgInfoBean.setVideo_url(video_url);
                            flagshipBannerBean.setM_img_desc(imgInfoBean);
                        }

                        detailData.setPageinfo(flagshipBannerBean);
                    }
                }
            } else {
                // Only logged; the message posted below still hides the loading dialog.
                Log.e("BrandClassiDefFragment", "信息result_msg" + msg);
                Log.e("BrandClassiDefFragment", "信息error_code" + errorcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            detailData = null;
        }
        // Drawing is handed to the handler rather than done here, so populateViews always runs on
        // the handler's thread.
        handler.sendEmptyMessage(0);

    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // An error leaves detailData as it was, so the handler redraws the last good page, or
        // nothing on a first load, and hides the dialog.
        handler.sendEmptyMessage(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_brand_more:
                // The host activity's layout must contain tv_goods_flagship; otherwise
                // findViewById returns null and performClick fails.
                TextView tvGoodsFlagship = (TextView) getActivity().findViewById(
                        R.id.tv_goods_flagship);
                tvGoodsFlagship.performClick();
                break;
            case R.id.iv_image3_flagship_video:
                Intent intent = new Intent(getActivity(), VideoUrlActivity.class);
                // pageinfo and its m_img_desc are non-null here because this listener is set only
                // when a video image was drawn. The title goes under the key "tilte", which the
                // receiving activity must read by that same spelling.
                intent.putExtra("video_url", pageinfo.getM_img_desc().getVideo_url());
                intent.putExtra("tilte", pageinfo.getTitle());
                getActivity().startActivity(intent);
                break;
            case R.id.tv_follow_flagship:
                followBrand();
                break;
        }
    }

    private void followBrand() {
        // The follow request runs only when the checker reports a logged-in user; for a logged-out
        // user this click does nothing.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean loggedIn) {
                if (loggedIn) {
                    // The label is compared instead of a stored flag, so anything that changes the
                    // label also changes what this check sees.
                    if (followButton.getText().equals("已关注")) {
                        LoadingDialogUtil.showToast(getContext(), "您已关注");
                    } else {
                        // The store id read from the intent in onCreateView is the item sent to be
                        // collected.
                        RequestApi.addGoodsCollect(flagshipId, new RequestListener() {
                            @Override
                            public void onRequestStart(int requestCode) {

                            }

                            @Override
                            public void onRequestSuccess(int requestCode, int requestIndex, Result<?> result) {
                                // Only an "ok" result flips the label; any other result code
                                // leaves it unchanged and shows no message.
                                if (result.getResult_code().equals("ok")) {
                                    LoadingDialogUtil.showToast(getContext(), "关注成功");
                                    followButton.setText("已关注");
                                }
                            }

                            @Override
                            public void onRequestError(int requestCode, Throwable error) {
                                LoadingDialogUtil.showToast(getContext(), "关注失败");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a dialog still open from a request that is running when the page leaves the
        // screen.
        LoadingDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity can return null once the fragment is detached; the check avoids calling
        // unregisterReceiver on null.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(userChangeReceiver);
        }
    }

    //监听用户状态改变的广播
    private BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false and is handled like a logout.
            boolean userState = intent.getBooleanExtra("userState", false);
            if (userState) {
                // A reload fetches the follow flag again under the new token, and the handler then
                // redraws the whole page with it.
                if (flagshipId != null) {
                    String token = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken",
                            "0");
                    requestFlagshipData(flagshipId, token);//旗舰店详情数据请求
                }
            } else if (followButton != null) {
                // followButton only exists once the page data has been shown
                followButton.setText("关注");
            }
        }
    };

    boolean isLogin = false;
}
