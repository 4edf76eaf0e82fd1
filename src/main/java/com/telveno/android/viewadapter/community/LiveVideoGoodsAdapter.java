/*
 * Shows the products of a live room as pages in a view pager, one product per page. addProducts
 * appends entities to productInfos, and instantiateItem builds each page from them: image, price,
 * brand and name, plus a like button and a shop button, each tagged with the page position. The
 * adapter is the click listener for both buttons and sends each click to collectProduct or
 * addToCart. Their success callbacks record the outcome in the entity's collected flag and in
 * addedProductNumbers, so pages built later show the button as selected. setShopButtonHidden
 * decides whether pages built afterwards show the shop button at all.
 */
package com.telveno.android.viewadapter.community;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.LiveVideoGoodsData;
import com.telveno.android.data.trade.AddToShoppingCarManager;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.ToastUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 直播间的商品ViewPager的Adapter
 */
public class LiveVideoGoodsAdapter extends PagerAdapter implements View.OnClickListener{
    private List<LiveVideoGoodsData.ProductInfoEntity> productInfos = new ArrayList<>();
    private Activity mActivity;
    private String logTag = "LiveVideoGoodsAdapter";
    /**
     * Product numbers that were added to the cart successfully through this adapter.
     * instantiateItem reads it to pre-select the shop button, and addToCart reads it to refuse a
     * second add.
     */
    private List<String> addedProductNumbers = new LinkedList<>();
    /**
     * Read only when a page is built, so a change reaches pages only as they are instantiated.
     */
    private boolean shopButtonHidden = false;
    public LiveVideoGoodsAdapter(Activity activity) {
        this.mActivity = activity;
    }
    @Override
    public int getCount() {
        return productInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mActivity, R.layout.item_livevideo_goods, null);
        UrlImageView uivGoods = (UrlImageView) view.findViewById(R.id.uiv_livedetail_goods);
        TextView tvTop = (TextView) view.findViewById(R.id.tv_livedetail_goods_top);
        TextView tvCenter = (TextView) view.findViewById(R.id.tv_livedetail_goods_center);
        TextView tvBottom = (TextView) view.findViewById(R.id.tv_livedetail_goods_bottom);
        ImageView llLike = (ImageView) view.findViewById(R.id.iv_item_livevideo_like);
        ImageView llShop = (ImageView) view.findViewById(R.id.iv_item_livevideo_shop);
        // Both buttons share this adapter as listener, and onClick tells them apart by view id.
        llLike.setOnClickListener(this);
        llShop.setOnClickListener(this);

        // The position is stored as an autoboxed Integer, and onClick unboxes it with an (int)
        // cast to find the entity again.
        llLike.setTag(position);
        llShop.setTag(position);

        LiveVideoGoodsData.ProductInfoEntity productInfoEntity = productInfos.get(position);
        ImageLoader.getInstance().displayImage(productInfoEntity.getProduct_img(), uivGoods,
                DisplayOptions.displayOptionsTransparent);
        tvTop.setText("第五大道价： ¥" + productInfoEntity.getProduct_price());
        tvCenter.setText(productInfoEntity.getBrand_en_name());
        tvBottom.setText(productInfoEntity.getGood_name());
        //收藏
        if (1==productInfoEntity.getIs_collected()){
            // 已收藏
            llLike.setSelected(true);
        }else {
            llLike.setSelected(false);
        }
        // Marks the button selected when the product was added earlier, so a rebuilt page keeps
        // its state.
        if(addedProductNumbers.contains(productInfoEntity.getProduct_number())) {
            llShop.setSelected(true);
        }else {
            llShop.setSelected(false);
        }
        // Sets visibility explicitly in both branches so the button follows the current flag each
        // time a page is built.
        if(shopButtonHidden) {
            llShop.setVisibility(View.GONE);
        }else {
            llShop.setVisibility(View.VISIBLE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, using it as the key object.
        container.removeView((View) object);
    }

    public void addProducts(LiveVideoGoodsData productInfoData) {
        // A null response or a null product list leaves the pages unchanged.
        if (productInfoData == null || productInfoData.getProduct_info() == null)
            return;
        List<LiveVideoGoodsData.ProductInfoEntity> productList = productInfoData.getProduct_info();
        if (productList != null && productList.size() > 0) {
            // Appends without clearing, so calling this twice with the same data shows each
            // product twice.
            productInfos.addAll(productList);
            // The default getItemPosition of PagerAdapter keeps existing pages, so this mainly
            // updates the page count.
            notifyDataSetChanged();

            Logger.logDebug(logTag, "" + productInfos.size());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_item_livevideo_like:
                // The like path needs a logged-in user, while the shop path goes to the cart
                // manager directly.
                collectProduct(v, (int) v.getTag());
                break;
            case R.id.iv_item_livevideo_shop:
                addToCart(v, (int) v.getTag());
                break;
        }

    }

    private void collectProduct(final View view, final int position) {
        // The collect request is sent only from the login callback, and only when loginComplete is
        // true.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {

            @Override
            public void onLogin(boolean loginComplete) {
                if (loginComplete) {

                    // The entity is looked up by the tagged position when the callback runs.
                    final LiveVideoGoodsData.ProductInfoEntity productInfoEntity = productInfos.get(position);
                    // A product without an id is skipped with no feedback.
                    if (productInfoEntity.getProduct_id() != null) {

                        // 收藏
                        if (1==productInfoEntity.getIs_collected()){
                            // 已收藏
                            LoadingDialogUtil.showToast(mActivity, "您已经收藏了");
                        }else {
                            //未收藏时执行收藏
                            RequestApi.addGoodCollect(productInfoEntity.getProduct_id(), new RequestListener() {

                                @Override
                                public void onRequestError(int requestCode, Throwable error) {
                                    LoadingDialogUtil.showToast(mActivity, "收藏失败");

                                }

                                @Override
                                public void onRequestStart(int requestCode) {

                                }

                                @Override
                                public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                                    // Only an "ok" result code changes state, and other codes end
                                    // silently.
                                    if (result.getResult_code().equals("ok")){
                                        LoadingDialogUtil.showToast(mActivity, "收藏成功");
                                        // Updating the entity keeps rebuilt pages selected and
                                        // makes the next tap show the already-collected notice.
                                        productInfoEntity.setIs_collected(1);
                                        view.setSelected(true);

                                    }
                                }
                            });
                        }

                    }
                }

            }
        });

    }

    private void addToCart(final View v, int position) {
        final LiveVideoGoodsData.ProductInfoEntity productInfoEntity = productInfos.get(position);
        final String productNumber=productInfoEntity.getProduct_number();
        // Only a positive numeric product number not yet in addedProductNumbers is sent. For
        // example, "5" is sent once, while "0", "abc" or a second tap on "5" all get the
        // already-in-cart notice.
        if(isAboveZero(productNumber) && !addedProductNumbers.contains(productNumber)) {
            // Quantity is fixed at 1 and pack_id at 0, and store_off_id is filled from the
            // product's brand id.
            Map<String, String> params = new HashMap<String, String>();
            params.put("product_id", productInfoEntity.getProduct_id());
            params.put("good_id", productInfoEntity.getGood_id());
            params.put("pack_id", "0");
            params.put("number", "1");
            params.put("seller_id", productInfoEntity.getSeller_id());
            params.put("store_off_id",productInfoEntity.getBrand_id());
            params.put("status",productInfoEntity.getStatus());
            AddToShoppingCarManager.addShoppingCar(mActivity, params, new AddToShoppingCarManager.ResultCallBack() {

                @Override
                public void getResult(boolean is) {
                    if (is) {
                        LoadingDialogUtil.showToast(mActivity, "已加入购物车");
                        v.setSelected(true);
                        ((LiveVideoActivity)mActivity).onPlaybackStarted();
                        // The number is recorded only after a successful add, so a failed add can
                        // be retried.
                        addedProductNumbers.add(productNumber);
                    } else {
                        LoadingDialogUtil.showToast(mActivity, "添加失败");
                    }

                }
            });
        }else {
            ToastUtil2.showCenterToast(mActivity, "该商品已经加入购物车");
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException for null, blank, decimal or out-of-range text,
     * which gives false. For example, "12" gives true, while "-3", "1.5" and null give false.
     */
    private static boolean isAboveZero(String number) {
        try {
            return Integer.valueOf(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setShopButtonHidden(boolean hidden) {
        this.shopButtonHidden = hidden;
        // Redraws the pager, but pages already built keep the visibility they were given.
        notifyDataSetChanged();
    }
}
