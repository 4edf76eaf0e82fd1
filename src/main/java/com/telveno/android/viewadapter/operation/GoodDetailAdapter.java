/*
 * Renders a product detail page as a fixed ten-row list, where each position 0 to 9 is its own
 * view type with its own layout and view holder, filled from one GoodsDetailData and one
 * GoodsDetailRecommendData. getView inflates a row once, caches its holder in the view tag, and on
 * every later call only rebinds data, so notifyDataSetChanged from setSizeText or setGoodsDetail
 * re-runs the binding code on the same views. Taps are not handled here but forwarded to a
 * GoodDetailListener supplied through setListener. State kept across binds includes the flash sale
 * countdown, the two web view loaded flags and the last bound recommendation holder.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.FlowLayoutTwoLine;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.component.customview.MyViewPager;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.data.operation.GoodsDetailRecommendData;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 新品详情适配器
 */

public class GoodDetailAdapter extends BaseAdapter {

    // 是否已经加载好商品描述
    private boolean goodDescLoaded = false;
    // 是否已经加载好购物须知
    private boolean promptLoaded = false;
    /**
     * Used to inflate every row layout and to build the nested adapters; it is held for the
     * adapter's whole life.
     */
    private Context context;
    // 商品详情
    private GoodsDetailData goodsDetail;
    // 推荐商品数据
    private GoodsDetailRecommendData recommendData;
    // 倒计时Timer
    private CountDownTimer flashSaleTimer;
    /**
     * Holder of the recommendation row at position 9, assigned each time that row is bound and
     * handed out by getRecommendViewHolder; it is null until row 9 has been bound at least once.
     */
    private RecommendViewHolder recommendHolder;
    // 颜色尺码文本
    private String sizeText;
    /**
     * Receiver for every tap in the page; the click handlers call it without a null check, so it
     * has to be set through setListener before any row can be tapped.
     */
    private GoodDetailListener listener;

    /**
     * Stores the two data sources as given; no views are built here, since rows are inflated
     * lazily in getView as the list asks for them.
     */
    public GoodDetailAdapter(Context context, GoodsDetailData goodsDetail, GoodsDetailRecommendData recommendData) {
        this.context = context;
        this.goodsDetail = goodsDetail;
        this.recommendData = recommendData;
    }

    /**
     * Lets the host reach the recommendation tabs and lists; it returns null if row 9 has not yet
     * been shown, and after several binds it returns whichever holder was bound last.
     */
    public RecommendViewHolder getRecommendViewHolder() {
        return recommendHolder;
    }

    @Override
    public int getCount() {
        // The row count is fixed at ten and does not depend on the data; rows whose data is
        // missing hide their content instead of leaving the list.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Ten view types, one per row, so ListView never hands a convertView inflated for one row
        // to another row, and each cast of getTag in getView matches its case.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position straight to type, so position 4 gives type 4; any position outside 0 to 9
        // falls through to type 0.
        int type = 0;

        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else if (position == 2) {
            type = 2;
        } else if (position == 3) {
            type = 3;
        } else if (position == 4) {
            type = 4;
        } else if (position == 5) {
            type = 5;
        } else if (position == 6) {
            type = 6;
        } else if (position == 7) {
            type = 7;
        } else if (position == 8) {
            type = 8;
        } else if (position == 9) {
            type = 9;
        }

        return type;
    }

    /**
     * Builds or rebinds one row: it reuses convertView and its tagged holder when given, otherwise
     * inflates the row's layout, looks up its children once and tags the holder, then fills the
     * views from goodsDetail, recommendData and sizeText and wires their clicks to the listener.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        // Each case handles exactly one row; because every position has its own type, a non-null
        // convertView here always carries the holder class of the same case.
        switch (type) {
            case 0:
                FlashSaleViewHolder holder;

                // Row 0 shows the flash sale countdown, the prices, the tax and postage note, the
                // SKU title, the editor recommendation and the shipping origin.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_param, null);

                    holder = new FlashSaleViewHolder();
                    holder.flashLayout = (RelativeLayout) convertView.findViewById(R.id.rl_flash_purchase);
                    holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_price_total);
                    holder.originalPrice = (TextView) convertView.findViewById(R.id.tv_price_original);
                    holder.specialOffer = (TextView) convertView.findViewById(R.id.tv_price_special_offer);
                    holder.redCardLayout = (RelativeLayout) convertView.findViewById(R.id.rl_price_red_card);
                    holder.redCardText = (TextView) convertView.findViewById(R.id.tv_price_red_card);
                    holder.postLayout = (RelativeLayout) convertView.findViewById(R.id.rl_youshuifei);
                    holder.postText = (TextView) convertView.findViewById(R.id.tv_youshuifei);
                    holder.postIcon = (ImageView) convertView.findViewById(R.id.iv_youshuifei);
                    holder.skuText = (TextView) convertView.findViewById(R.id.tv_good_details);
                    holder.recommendText = (TextView) convertView.findViewById(R.id.tv_recommend);
                    holder.storeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_send_address);
                    holder.overseaIcon = (ImageView) convertView.findViewById(R.id.iv_oversea);
                    holder.sendAddressText = (TextView) convertView.findViewById(R.id.tv_send_address);
                    holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
                    holder.secondText = (TextView) convertView.findViewById(R.id.tv_second);
                    holder.minuteText = (TextView) convertView.findViewById(R.id.tv_minute);
                    holder.hourText = (TextView) convertView.findViewById(R.id.tv_hour);
                    holder.dayText = (TextView) convertView.findViewById(R.id.tv_day);
                    convertView.setTag(holder);
                } else {
                    holder = (FlashSaleViewHolder) convertView.getTag();
                }

                // 闪购布局
                if (goodsDetail.getFlashsale_info() == null) {
                    holder.flashLayout.setVisibility(View.GONE);
                } else {
                    holder.flashLayout.setVisibility(View.VISIBLE);

                    // The countdown is created only once per adapter, so repeated binds of row 0
                    // after notifyDataSetChanged do not start a second timer; cancelFlashSaleTimer
                    // stops it but leaves the field set, so no new one is built afterwards.
                    if (flashSaleTimer == null) {
                        // Duration is the end time minus the now time from the same flash sale
                        // info, both parsed as seconds and scaled to milliseconds, ticking once a
                        // second; end 1000 and now 400 give 600 seconds, so 600000 ms. Both
                        // strings must parse as longs or Long.parseLong throws.
                        flashSaleTimer = new CountDownTimer((Long.parseLong(goodsDetail.getFlashsale_info().getEnd_time()) - Long.parseLong(goodsDetail.getFlashsale_info().getNow_time())) * 1000, 1000) {

                            // Writes into the holder captured when the timer was created, so the
                            // labels it updates are those of the row-0 view that existed at that
                            // moment.
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each unit is padded to two digits; with 3725000 ms left, seconds
                                // are 3725 % 60 = 5 shown as "05", minutes 3725 / 60 % 60 = 2
                                // shown as "02:", hours 3725 / 3600 % 24 = 1 shown as "01:", and
                                // days 0 shown as "00:". The minute, hour and day labels carry
                                // their own trailing colon.
                                if ((millisUntilFinished / 1000) % 60 >= 10) {
                                    holder.secondText.setText(millisUntilFinished / 1000 % 60 + "");
                                } else {
                                    holder.secondText.setText("0" + millisUntilFinished / 1000 % 60);
                                }

                                if ((millisUntilFinished / 1000 / 60) % 60 >= 10) {
                                    holder.minuteText.setText(millisUntilFinished / 1000 / 60 % 60 + ":");
                                } else {
                                    holder.minuteText.setText("0" + millisUntilFinished / 1000 / 60 % 60 + ":");
                                }

                                if ((millisUntilFinished / 1000 / 3600) % 24 >= 10) {
                                    holder.hourText.setText(millisUntilFinished / 1000 / 3600 % 24 + ":");
                                } else {
                                    holder.hourText.setText("0" + millisUntilFinished / 1000 / 3600 % 24 + ":");
                                }

                                // Days are not wrapped by any modulus, so a countdown of 120 days
                                // shows "120:", and anything from 10 days up shows without
                                // padding.
                                if ((millisUntilFinished / 1000 / 3600 / 24) >= 10) {
                                    holder.dayText.setText(millisUntilFinished / 1000 / 3600 / 24 + ":");
                                } else {
                                    holder.dayText.setText("0" + millisUntilFinished / 1000 / 3600 / 24 + ":");
                                }
                            }

                            // Nothing runs when the countdown ends, so the labels keep whatever
                            // the last tick wrote and the flash layout stays visible.
                            @Override
                            public void onFinish() {

                            }
                        };

                        flashSaleTimer.start();
                    }
                }

                // 显示商品价格-start
                String promote_price = goodsDetail.getGoods_info().getPromote_price();
                // Prices arrive as strings and are compared through Double.parseDouble, so each
                // must be numeric or the bind throws NumberFormatException.
                String mobile_price = goodsDetail.getGoods_info().getMobile_price();
                String rank_price = goodsDetail.getUser_price_info().getRank_price();  //会员
                // 显示三种价格中最低的一个，mobile_price 为 0.00 时不参与比较
                if ("0.00".equals(mobile_price)) {
                    // With the mobile price left out, the lower of promote and rank wins and a tie
                    // shows promote: promote 120.00 and rank 100.00 shows 100.00.
                    if (Double.parseDouble(promote_price) > Double.parseDouble(rank_price)) {
                        holder.totalPrice.setText(rank_price);
                    } else {
                        holder.totalPrice.setText(promote_price);
                    }
                } else {
                    // Picks the lower of promote and rank first, then compares that with mobile;
                    // promote 120.00, rank 100.00 and mobile 90.00 give 100.00 against 90.00, so
                    // 90.00 is shown. On a tie the non-mobile price wins, and the text shown is
                    // the original string, not a reformatted double.
                    if (Double.parseDouble(promote_price) > Double.parseDouble(rank_price)) {
                        if (Double.parseDouble(rank_price) > Double.parseDouble(mobile_price)) {
                            holder.totalPrice.setText(mobile_price);
                        } else {
                            holder.totalPrice.setText(rank_price);
                        }
                    } else {
                        if (Double.parseDouble(promote_price) > Double.parseDouble(mobile_price)) {
                            holder.totalPrice.setText(mobile_price);
                        } else {
                            holder.totalPrice.setText(promote_price);
                        }
                    }
                }
                // Market price is the reference price shown struck through next to the selling
                // price.
                holder.originalPrice.setText("\u00a5" + goodsDetail.getGoods_info().getMarket_price());
                // ORs the strike flag into the current flags, so other paint flags survive and
                // repeated binds leave the flag set just once.
                holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                if (TextUtils.isEmpty(goodsDetail.getGoods_info().getPromote_title())) {
                    holder.specialOffer.setVisibility(View.GONE);
                } else {
                    holder.specialOffer.setVisibility(View.VISIBLE);
                    holder.specialOffer.setText(goodsDetail.getGoods_info().getPromote_title());
                }

                // Rank name labels the member price; a tap on its bar is forwarded as
                // onRedCardClick.
                holder.redCardText.setText(goodsDetail.getUser_price_info().getRank_name());
                holder.redCardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRedCardClick();
                    }
                });
                // 显示商品价格-end

                // 是否显示邮费活动-start
                if (TextUtils.isEmpty(goodsDetail.getGoods_info().getTax_post_info())) {
                    holder.postLayout.setVisibility(View.GONE);
                } else {
                    holder.postLayout.setVisibility(View.VISIBLE);
                }

                // The text is set even when the layout is hidden, which has no visible effect
                // because a GONE view is not drawn.
                holder.postText.setText(goodsDetail.getGoods_info().getTax_post_info());

                // Only the small icon, not the whole postage bar, opens the tax and postage
                // explanation.
                holder.postIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTaxPostClick();
                    }
                });
                // 是否显示邮费活动-end

                holder.skuText.setText(goodsDetail.getGoods_info().getSku_title());

                // A null editor recommendation hides the text; otherwise it reads "[type] name"
                // with the name underlined through Html.fromHtml.
                if (goodsDetail.getEditor_recommend() == null) {
                    holder.recommendText.setVisibility(View.GONE);
                } else {
                    holder.recommendText.setVisibility(View.VISIBLE);
                    holder.recommendText.setText(Html.fromHtml("[" + goodsDetail.getEditor_recommend().getAd_type() + "] <u>" + goodsDetail.getEditor_recommend().getAd_name() + "</u>"));
                }

                // Opens the recommendation's URL through UrlManager with its title; the handler is
                // attached even when the view is hidden, and a GONE view receives no taps.
                holder.recommendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlManager.getInstance().handlerUrlDataWebView(goodsDetail.getEditor_recommend().getAd_url(), goodsDetail.getEditor_recommend().getAd_title());
                    }
                });

                // 发货地址
                if ("1".equals(goodsDetail.getGoods_info().getIs_oversea())) {
                    holder.overseaIcon.setVisibility(View.VISIBLE);
                    // The two leading spaces set the text off from the oversea icon, which is
                    // shown only when is_oversea is "1"; the text itself is the send time name and
                    // the store joined by a space.
                    holder.sendAddressText.setText("  " + goodsDetail.getGoods_info().getSend_time_name() + " " + goodsDetail.getGoods_info().getSend_store());
                } else {
                    holder.overseaIcon.setVisibility(View.GONE);
                    holder.sendAddressText.setText(goodsDetail.getGoods_info().getSend_time_name() + " " + goodsDetail.getGoods_info().getSend_store());
                }

                // 有门店时显示箭头并可点击
                if (goodsDetail.getStore_count() > 0) {
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    // The handler is attached only when the store count is above zero, so with
                    // zero stores the bar gets neither the arrow nor a handler on its first bind.
                    holder.storeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onStoreClick();
                        }
                    });
                } else {
                    holder.arrowIcon.setVisibility(View.GONE);
                }

                break;
            case 1:
                // Row 1 groups the lous banner, the promotion list and the service tags.
                ActivityViewHolder activityViewHolder;

                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_activity, null);

                    activityViewHolder = new ActivityViewHolder();
                    activityViewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_lous);
                    activityViewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_activity_title_lous);
                    activityViewHolder.detailText = (TextView) convertView.findViewById(R.id.tv_activity_detail_lous);
                    activityViewHolder.activityList = (MyListView) convertView.findViewById(R.id.mlv_list);
                    activityViewHolder.serviceLayout = (RelativeLayout) convertView.findViewById(R.id.rl_service);
                    activityViewHolder.serviceFlow = (FlowLayoutTwoLine) convertView.findViewById(R.id.fl_service);
                    activityViewHolder.serviceIcon = (ImageView) convertView.findViewById(R.id.iv_service);
                    convertView.setTag(activityViewHolder);
                } else {
                    activityViewHolder = (ActivityViewHolder) convertView.getTag();
                }

                // 显示lous活动
                if (TextUtils.isEmpty(goodsDetail.getGoods_info().getUubee_title())) {
                    // 隐藏lous
                    activityViewHolder.layout.setVisibility(View.GONE);
                } else {
                    // 显示lous
                    activityViewHolder.layout.setVisibility(View.VISIBLE);
                    // Title and detail come from the uubee fields; when the title is empty the
                    // whole banner is hidden and the detail is not set.
                    activityViewHolder.titleText.setText(goodsDetail.getGoods_info().getUubee_title());
                    activityViewHolder.detailText.setText(goodsDetail.getGoods_info().getUubee_info());
                }
                // 显示lous活动-end

                // 活动列表
                if (goodsDetail.getGoods_info().getPromote() != null && goodsDetail.getGoods_info().getPromote().size() > 0) {
                    // A new promote adapter is created on every bind; with a null or empty promote
                    // list no adapter is set and the list keeps whatever it had before.
                    GoodsDetailPromoteAdapter promoteAdapter = new GoodsDetailPromoteAdapter(context, goodsDetail.getGoods_info().getPromote());
                    activityViewHolder.activityList.setAdapter(promoteAdapter);
                }
                // 显示活动列表-end

                // 加载服务信息-start
                List<GoodsDetailData.ServiceInfo> service_info = goodsDetail.getService_info();
                if (service_info != null && service_info.size() > 0) {
                    // Tags are added only into an empty flow layout, because this row's view is
                    // reused on every notifyDataSetChanged and would otherwise gain another full
                    // set of tags per bind; the tags built from the first service list therefore
                    // stay in place when goodsDetail is replaced.
                    if (activityViewHolder.serviceFlow.getChildCount() == 0) {
                        // 添加加载服务标签
                        for (int i = 0; i < service_info.size(); i++) {
                            int status = service_info.get(i).getStatus();
                            String name = service_info.get(i).getName();

                            // Each tag is inflated from a shared text view layout; status 0 gets
                            // the "false" icon and any other status the "true" icon, drawn to the
                            // left of the name.
                            TextView textView = (TextView) View.inflate(context, R.layout.textview, null);
                            textView.setText(name);
                            if (status == 0) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.new_good_detail_service_false, 0, 0, 0);
                            } else {
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.new_good_detail_service_true, 0, 0, 0);
                            }
                            // Wrap content on both axes keeps each tag only as large as its text
                            // and icon.
                            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            textView.setLayoutParams(params);
                            activityViewHolder.serviceFlow.addView(textView);
                        }
                    }
                }
                // 加载服务信息-end

                activityViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onActivityBannerClick();
                    }
                });

                // Item taps pass no position on, so the listener learns only that some promotion
                // was tapped.
                activityViewHolder.activityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        listener.onActivityListItemClick();
                    }
                });

                activityViewHolder.serviceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onServiceClick();
                    }
                });

                break;
            case 2:
                // Row 2 holds the parameter bar and the colour and size bar.
                SizeViewHolder sizeViewHolder;

                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_param_size, null);
                    sizeViewHolder = new SizeViewHolder();
                    sizeViewHolder.paramLayout = (RelativeLayout) convertView.findViewById(R.id.rl_param);
                    sizeViewHolder.sizeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_size);
                    sizeViewHolder.sizeText = (TextView) convertView.findViewById(R.id.tv_size);
                    convertView.setTag(sizeViewHolder);
                } else {
                    sizeViewHolder = (SizeViewHolder) convertView.getTag();
                }

                // Only a non-empty sizeText overwrites the label; before setSizeText is called, or
                // after it is given null or "", the label keeps its layout text or the last value
                // set. Calling setSizeText("Red M") runs notifyDataSetChanged, which rebinds this
                // row and shows "Red M".
                if (!TextUtils.isEmpty(sizeText)) {
                    sizeViewHolder.sizeText.setText(sizeText);
                }

                sizeViewHolder.paramLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onParamClick();
                    }
                });

                sizeViewHolder.sizeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSizeClick();
                    }
                });
                break;
            case 3:
                // Row 3 shows the comment count, one sample comment with its heart rating and
                // images, and the bar for posting a comment.
                CommentViewHolder commentViewHolder;

                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_comment, null);

                    commentViewHolder = new CommentViewHolder();
                    commentViewHolder.root = (LinearLayout) convertView.findViewById(R.id.ll_layout);
                    commentViewHolder.middle = (LinearLayout) convertView.findViewById(R.id.ll_middle);
                    commentViewHolder.speakLayout = (RelativeLayout) convertView.findViewById(R.id.rl_their_speak);
                    commentViewHolder.numText = (TextView) convertView.findViewById(R.id.tv_num);
                    commentViewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_head);
                    commentViewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
                    commentViewHolder.userName = (TextView) convertView.findViewById(R.id.tv_name);
                    commentViewHolder.star5 = (ImageView) convertView.findViewById(R.id.iv_hert_five);
                    commentViewHolder.star4 = (ImageView) convertView.findViewById(R.id.iv_hert_four);
                    commentViewHolder.star3 = (ImageView) convertView.findViewById(R.id.iv_hert_three);
                    commentViewHolder.star2 = (ImageView) convertView.findViewById(R.id.iv_hert_two);
                    commentViewHolder.star1 = (ImageView) convertView.findViewById(R.id.iv_hert_one);
                    commentViewHolder.content = (TextView) convertView.findViewById(R.id.tv_comment);
                    commentViewHolder.imageGrid = (MyGridView) convertView.findViewById(R.id.mgv_view);
                    commentViewHolder.commitLayout = (RelativeLayout) convertView.findViewById(R.id.rl_commit);
                    commentViewHolder.commitText = (TextView) convertView.findViewById(R.id.tv_commit);
                    commentViewHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_gv);
                    convertView.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                }

                // Without comment info only the middle section is hidden; the count, avatar and
                // hearts are not touched.
                if (goodsDetail.getComment_info() == null) {
                    commentViewHolder.middle.setVisibility(View.GONE);
                } else {
                    commentViewHolder.middle.setVisibility(View.VISIBLE);

                    // Shows getComment_count from goodsDetail itself rather than anything from the
                    // sample comment.
                    commentViewHolder.numText.setText(goodsDetail.getComment_count() + "");

                    // ImageLoader loads the avatar asynchronously using the shared basic display
                    // options.
                    ImageLoader.getInstance().displayImage(goodsDetail.getComment_info().getUser_avatar(), commentViewHolder.avatar, DisplayOptions.displayOptionsBasic);

                    commentViewHolder.userName.setText(goodsDetail.getComment_info().getUsername());
                    commentViewHolder.levelText.setText(goodsDetail.getComment_info().getRank_name());

                    // The whole part of the rating sets that many full hearts and any fraction
                    // adds one half heart after them: 3.5 gives star1 to star3 full and star4
                    // half, 4.0 gives four full and no half. Ratings below 1 or of 6 and above
                    // match no branch and leave the hearts as they were, a fraction on 5 adds
                    // nothing, and hearts are only ever set here, never cleared.
                    double level_info = goodsDetail.getComment_info().getLevel_info();
                    int intLevelInfo = (int) level_info;
                    if (1 == intLevelInfo) {
                        commentViewHolder.star1.setImageResource(R.mipmap.new_good_detail_hert_full);
                        if (level_info - intLevelInfo > 0) {
                            commentViewHolder.star2.setImageResource(R.mipmap.new_good_detail_hert_half);
                        }
                    } else if (2 == intLevelInfo) {
                        commentViewHolder.star1.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star2.setImageResource(R.mipmap.new_good_detail_hert_full);

                        if (level_info - intLevelInfo > 0) {
                            commentViewHolder.star3.setImageResource(R.mipmap.new_good_detail_hert_half);
                        }
                    } else if (3 == intLevelInfo) {
                        commentViewHolder.star1.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star2.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star3.setImageResource(R.mipmap.new_good_detail_hert_full);

                        if (level_info - intLevelInfo > 0) {
                            commentViewHolder.star4.setImageResource(R.mipmap.new_good_detail_hert_half);
                        }
                    } else if (4 == intLevelInfo) {
                        commentViewHolder.star1.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star2.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star3.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star4.setImageResource(R.mipmap.new_good_detail_hert_full);

                        if (level_info - intLevelInfo > 0) {
                            commentViewHolder.star5.setImageResource(R.mipmap.new_good_detail_hert_half);
                        }
                    } else if (5 == intLevelInfo) {
                        commentViewHolder.star1.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star2.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star3.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star4.setImageResource(R.mipmap.new_good_detail_hert_full);
                        commentViewHolder.star5.setImageResource(R.mipmap.new_good_detail_hert_full);
                    }

                    // Line breaks are removed so the comment reads as one run of text.
                    commentViewHolder.content.setText(goodsDetail.getComment_info().getContent().replace("\n", ""));

                    // 显示评论图片-start
                    if (goodsDetail.getComment_info().getImages() != null && goodsDetail.getComment_info().getImages().size() > 0) {
                        commentViewHolder.imageContainer.setVisibility(View.VISIBLE);

                        // A new grid adapter is built from the comment's images on each bind; with
                        // no images the whole image container is hidden instead.
                        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, goodsDetail.getComment_info().getImages());
                        commentViewHolder.imageGrid.setAdapter(imageGridAdapter);

                    } else {
                        // 没有图片则隐藏图片区域
                        commentViewHolder.imageContainer.setVisibility(View.GONE);
                    }
                    // 显示评论图片-end
                }

                // 判断是否需要隐藏发表评论
                if (goodsDetail.getIs_comment() == 0) {
                    // is_comment of 0 hides the post-comment bar; any other value shows it.
                    commentViewHolder.commitLayout.setVisibility(View.GONE);
                } else {
                    commentViewHolder.commitLayout.setVisibility(View.VISIBLE);
                }

                // The whole row is hidden only when there is neither a comment nor a post-comment
                // bar; root's visibility is changed in this case alone.
                if (goodsDetail.getComment_info() == null && goodsDetail.getIs_comment() == 0) {
                    commentViewHolder.root.setVisibility(View.GONE);
                }

                // Both the header and the comment body open the comment list through
                // onCommentClick, while the commit text goes to onCommentMoreClick.
                commentViewHolder.speakLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCommentClick();
                    }
                });
                commentViewHolder.middle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCommentClick();
                    }
                });
                commentViewHolder.commitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCommentMoreClick();
                    }
                });
                break;
            case 4:
                // Row 4 shows the flagship store or brand section together with a pager of stores.
                FlagShipViewHolder flagShipViewHolder;

                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_flag_ship, null);

                    flagShipViewHolder = new FlagShipViewHolder();
                    flagShipViewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
                    flagShipViewHolder.logo = (ImageView) convertView.findViewById(R.id.iv_flag_ship);
                    flagShipViewHolder.flagshipTitle = (TextView) convertView.findViewById(R.id.tv_flag_ship);
                    flagShipViewHolder.brandText = (TextView) convertView.findViewById(R.id.tv_brand);
                    flagShipViewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                    flagShipViewHolder.pager = (MyViewPager) convertView.findViewById(R.id.mvp_pager);
                    flagShipViewHolder.pageIndicator = (TextView) convertView.findViewById(R.id.tv_limit_page);
                    convertView.setTag(flagShipViewHolder);
                } else {
                    flagShipViewHolder = (FlagShipViewHolder) convertView.getTag();
                }

                // Type "1" selects the flagship layout: logo and title shown, brand text hidden,
                // action label "进店"; any other type shows the title in the brand text and labels
                // the action "查看". getFlagship_stores is read without a null check, so this row
                // needs it present.
                if ("1".equals(goodsDetail.getFlagship_stores().getType())) {
                    flagShipViewHolder.logo.setVisibility(View.VISIBLE);
                    flagShipViewHolder.flagshipTitle.setVisibility(View.VISIBLE);
                    flagShipViewHolder.brandText.setVisibility(View.GONE);

                    ImageLoader.getInstance().displayImage(goodsDetail.getFlagship_stores().getPage_logo(), flagShipViewHolder.logo, DisplayOptions.displayOptionsBasic);
                    flagShipViewHolder.flagshipTitle.setText(goodsDetail.getFlagship_stores().getTitle());
                    flagShipViewHolder.titleText.setText("进店");

                } else {
                    flagShipViewHolder.logo.setVisibility(View.GONE);
                    flagShipViewHolder.flagshipTitle.setVisibility(View.GONE);
                    flagShipViewHolder.brandText.setVisibility(View.VISIBLE);
                    flagShipViewHolder.brandText.setText(goodsDetail.getFlagship_stores().getTitle());
                    flagShipViewHolder.titleText.setText("查看");
                }

                if (goodsDetail.getFlagship_stores().getStore_list() != null && goodsDetail.getFlagship_stores().getStore_list().size() > 0) {
                    // A single store hides the page counter; more than one store shows it starting
                    // at page 1.
                    if (goodsDetail.getFlagship_stores().getStore_list().size() == 1) {
                        flagShipViewHolder.pageIndicator.setVisibility(View.GONE);
                    } else {
                        flagShipViewHolder.pageIndicator.setVisibility(View.VISIBLE);
                        // File.separator is "/" on Android, so three stores give "1/3".
                        flagShipViewHolder.pageIndicator.setText("1" + File.separator + goodsDetail.getFlagship_stores().getStore_list().size());
                    }

                    // Store taps and appointment taps inside the pager pages are forwarded with
                    // the page position as onFlagshipStoreClick and onFlagshipStoreAction.
                    NewGoodDetailFlagShipViewpagerAdapter flagShipViewpagerAdapter = new NewGoodDetailFlagShipViewpagerAdapter(context, goodsDetail.getFlagship_stores().getStore_list());
                    flagShipViewHolder.pager.setAdapter(flagShipViewpagerAdapter);

                    flagShipViewpagerAdapter.setListener(new NewGoodDetailFlagShipViewpagerAdapter.FlagShipItemListener() {
                        @Override
                        public void onStoreClick(int position) {
                            listener.onFlagshipStoreClick(position);
                        }

                        @Override
                        public void onAppointmentClick(int position) {
                            listener.onFlagshipStoreAction(position);
                        }
                    });

                } else {
                    // With a null or empty store list both the pager and its counter are hidden.
                    flagShipViewHolder.pager.setVisibility(View.GONE);
                    flagShipViewHolder.pageIndicator.setVisibility(View.GONE);
                }

                // A final copy is needed because the anonymous listener below captures the holder.
                final FlagShipViewHolder holder2 = flagShipViewHolder;
                // The counter follows the selected page, so selecting position 1 of three stores
                // shows "2/3"; the size is read from the current goodsDetail at the moment of
                // selection.
                flagShipViewHolder.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        holder2.pageIndicator.setText((position + 1) + File.separator + goodsDetail.getFlagship_stores().getStore_list().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The tap on the whole block is routed by the same type test: "1" goes to
                // onFlagshipEnterClick, anything else to onFlagshipViewClick.
                flagShipViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(goodsDetail.getFlagship_stores().getType())) {
                            listener.onFlagshipEnterClick();
                        } else {
                            listener.onFlagshipViewClick();
                        }
                    }
                });
                break;
            case 5:
                // Row 5 shows the goods description as a web page.
                GoodDescViewHolder goodDescViewHolder;

                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_good_detail, null);

                    goodDescViewHolder = new GoodDescViewHolder();
                    goodDescViewHolder.webView = (WebView) convertView.findViewById(R.id.webView);
                    convertView.setTag(goodDescViewHolder);
                } else {
                    goodDescViewHolder = (GoodDescViewHolder) convertView.getTag();
                }

                // Until a load finishes, every bind reapplies the settings and starts the load
                // again; once onPageFinished has set goodDescLoaded, rebinds skip this block and
                // leave the loaded page in place. The flag belongs to the adapter, not to the web
                // view.
                if (!goodDescLoaded) {
                    WebSettings settings = goodDescViewHolder.webView.getSettings();
                    settings.setSupportZoom(true);// 支持缩放
                    settings.setJavaScriptEnabled(true);
                    // Wide viewport together with overview mode fits the page's width to the view.
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);

                    // The URL is the base URL, a slash from File.separator, the description path
                    // and the query string that withIdNative builds from the goods id and "0".
                    String url = ApiConfig.getInstance().getBaseUrl() + File.separator + "good/goodsdescitem?" + RequestParameterFactory.getInstance().withIdNative(goodsDetail.getGoods_info().getGood_id(), "0");

                    goodDescViewHolder.webView.loadUrl(url);
                    goodDescViewHolder.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // This is the only place goodDescLoaded becomes true, so a load that
                            // never finishes leaves it false and the next bind tries again.
                            goodDescLoaded = true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }
                    });
                }

                break;
            case 6:
                // Row 6 loads the shopping-notice page the same way row 5 loads the description,
                // guarded by promptLoaded instead.
                PromptViewHolder promptViewHolder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_prompt, null);
                    promptViewHolder = new PromptViewHolder();
                    promptViewHolder.webView = (WebView) convertView.findViewById(R.id.webView);
                    convertView.setTag(promptViewHolder);
                } else {
                    promptViewHolder = (PromptViewHolder) convertView.getTag();
                }

                if (!promptLoaded) {
                    WebSettings settings = promptViewHolder.webView.getSettings();
                    settings.setSupportZoom(true);// 支持缩放
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);

                    // No goods id is appended, so this page is the same for every product.
                    String url = ApiConfig.getInstance().getBaseUrl() + File.separator + "widget/reminder_info";
                    promptViewHolder.webView.loadUrl(url);
                    promptViewHolder.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // The only place promptLoaded becomes true; until then each bind
                            // reloads the page.
                            promptLoaded = true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }
                    });
                }
                break;
            case 7:
                // Row 7 pages through the about entries with a page counter.
                AboutUsViewHolder aboutUsViewHolder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_about_us, null);

                    aboutUsViewHolder = new AboutUsViewHolder();
                    aboutUsViewHolder.pager = (MyViewPager) convertView.findViewById(R.id.mvp_pager);
                    aboutUsViewHolder.pageIndicator = (TextView) convertView.findViewById(R.id.tv_limit_page);
                    convertView.setTag(aboutUsViewHolder);
                } else {
                    aboutUsViewHolder = (AboutUsViewHolder) convertView.getTag();
                }

                // With a null or empty list nothing is bound, and the pager and counter keep their
                // layout defaults.
                if (goodsDetail.getAbout_5lux() != null && goodsDetail.getAbout_5lux().size() > 0) {
                    NewGoodDetailAboutUsViewPagerAdapter adapter = new NewGoodDetailAboutUsViewPagerAdapter(context, goodsDetail.getAbout_5lux());
                    aboutUsViewHolder.pager.setAdapter(adapter);

                    // The counter starts at page 1 of the list size, giving "1/4" for four
                    // entries, and onPageSelected updates it.
                    aboutUsViewHolder.pageIndicator.setText("1" + File.separator + goodsDetail.getAbout_5lux().size());

                    adapter.setOnItemClickListener(new NewGoodDetailAboutUsViewPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Picture taps are forwarded with the page position.
                            listener.onAboutUsPictureClick(position);
                        }
                    });

                    final AboutUsViewHolder holder3 = aboutUsViewHolder;
                    aboutUsViewHolder.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            holder3.pageIndicator.setText((position + 1) + File.separator + goodsDetail.getAbout_5lux().size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
                break;
            case 8:
                // Row 8 shows a single member activity.
                MemberViewHolder memberViewHolder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_memeber, null);

                    memberViewHolder = new MemberViewHolder();
                    memberViewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_layout);
                    memberViewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
                    memberViewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
                    memberViewHolder.desc = (TextView) convertView.findViewById(R.id.tv_des);
                    convertView.setTag(memberViewHolder);
                } else {
                    memberViewHolder = (MemberViewHolder) convertView.getTag();
                }

                // Only the first member activity is shown, with its thumbnail and name; the rest
                // of the list is not read, and an empty or null list hides the row.
                if (goodsDetail.getMember_activity() != null && goodsDetail.getMember_activity().size() > 0) {
                    memberViewHolder.container.setVisibility(View.VISIBLE);

                    ImageLoader.getInstance().displayImage(goodsDetail.getMember_activity().get(0).getThumb(), memberViewHolder.image, DisplayOptions.displayOptionsBasic);
                    memberViewHolder.desc.setText(goodsDetail.getMember_activity().get(0).getActivity_name());
                } else {
                    memberViewHolder.container.setVisibility(View.GONE);
                }

                // The handler is set even when the container is hidden; a GONE view receives no
                // taps.
                memberViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMemberActivityClick();
                    }
                });
                break;
            case 9:
                // Row 9 shows two product lists behind a left and a right tab.
                RecommendViewHolder recommendViewHolder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_new_good_details_adapter_recommend, null);

                    recommendViewHolder = new RecommendViewHolder();
                    recommendViewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_layout);
                    recommendViewHolder.leftTab = (TextView) convertView.findViewById(R.id.tv_left);
                    recommendViewHolder.rightTab = (TextView) convertView.findViewById(R.id.tv_right);
                    recommendViewHolder.leftList = (MyListView) convertView.findViewById(R.id.lv_list_left);
                    recommendViewHolder.rightList = (MyListView) convertView.findViewById(R.id.lv_list_right);
                    convertView.setTag(recommendViewHolder);
                } else {
                    recommendViewHolder = (RecommendViewHolder) convertView.getTag();
                }
                // Stored on every bind, so getRecommendViewHolder hands the host the holder most
                // recently bound.
                recommendHolder = recommendViewHolder;

                // Visibility depends only on you_like; the recommend list goes to its adapter as
                // it is, even when null or empty.
                if (recommendData.getYou_like() != null && recommendData.getYou_like().size() != 0) {
                    recommendViewHolder.container.setVisibility(View.VISIBLE);

                    GoodsDetailYouLikeAdapter youLikeAdapter = new GoodsDetailYouLikeAdapter(context, recommendData.getYou_like());
                    GoodsDetailRecommendAdapter recommendAdapter = new GoodsDetailRecommendAdapter(context, recommendData.getRecommend());

                    // leftList, rightList, leftTab and rightTab belong to this row's holder.
                    recommendViewHolder.leftList.setAdapter(youLikeAdapter);
                    recommendViewHolder.rightList.setAdapter(recommendAdapter);

                    // Taps in either list report the product id through the same onRecommendClick.
                    youLikeAdapter.setOnProductClickListener(new GoodsDetailYouLikeAdapter.OnProductClickListener() {
                        @Override
                        public void onProductClick(String productId) {
                            listener.onRecommendClick(productId);
                        }
                    });

                    recommendAdapter.setOnRecommendClickListener(new GoodsDetailRecommendAdapter.OnRecommendClickListener() {
                        @Override
                        public void onProductClick(String productId) {
                            listener.onRecommendClick(productId);
                        }
                    });

                    final RecommendViewHolder holder4 = recommendViewHolder;
                    // The left tab shows the left list, hides the right one and swaps the two text
                    // colours before telling the listener; the right tab mirrors this. Which list
                    // shows first is left to the layout.
                    recommendViewHolder.leftTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder4.leftList.setVisibility(View.VISIBLE);
                            holder4.rightList.setVisibility(View.GONE);
                            holder4.leftTab.setTextColor(Color.parseColor("#333333"));
                            holder4.rightTab.setTextColor(Color.parseColor("#999999"));

                            listener.onRecommendLeftTabClick();
                        }
                    });

                    recommendViewHolder.rightTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder4.leftList.setVisibility(View.GONE);
                            holder4.rightList.setVisibility(View.VISIBLE);
                            holder4.leftTab.setTextColor(Color.parseColor("#999999"));
                            holder4.rightTab.setTextColor(Color.parseColor("#333333"));

                            listener.onRecommendRightTabClick();
                        }
                    });

                } else {
                    recommendViewHolder.container.setVisibility(View.GONE);
                }
                break;
        }

        // Returns the reused or newly inflated row view.
        return convertView;
    }

    /**
     * Stores the colour and size text and rebinds all rows, which shows it in row 2 when it is
     * non-empty.
     */
    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
        notifyDataSetChanged();
    }

    /**
     * Replaces the detail data and rebinds all rows; the running countdown, the service tags of
     * row 1 and the loaded web pages stay as they were, because their guards are already set.
     */
    public void setGoodsDetail(GoodsDetailData goodsDetail) {
        this.goodsDetail = goodsDetail;
        notifyDataSetChanged();
    }

    /**
     * Must be called before any row can be tapped, since every click handler calls the listener
     * without checking it.
     */
    public void setListener(GoodDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the flash sale countdown, so it no longer writes into row 0 once the page is destroyed.
     */
    public void cancelFlashSaleTimer() {
        // Cancels without clearing the field, so once cancelled no later bind of row 0 starts a
        // new countdown.
        if (flashSaleTimer != null) {
            flashSaleTimer.cancel();
        }
    }

    /**
     * Views of row 0; the four time labels at the end are the ones the countdown writes.
     */
    private class FlashSaleViewHolder {
        RelativeLayout flashLayout;
        TextView totalPrice;
        TextView originalPrice;
        TextView specialOffer;
        RelativeLayout redCardLayout;
        TextView redCardText;
        RelativeLayout postLayout;
        TextView postText;
        ImageView postIcon;
        TextView skuText;
        TextView recommendText;
        RelativeLayout storeLayout;
        ImageView overseaIcon;
        TextView sendAddressText;
        ImageView arrowIcon;
        TextView secondText;
        TextView minuteText;
        TextView hourText;
        TextView dayText;
    }

    /**
     * Views of row 1: the lous banner, the promotion list and the service tag area.
     */
    private class ActivityViewHolder {
        RelativeLayout layout;
        TextView titleText;
        TextView detailText;
        MyListView activityList;
        RelativeLayout serviceLayout;
        FlowLayoutTwoLine serviceFlow;
        ImageView serviceIcon;
    }

    private class SizeViewHolder {
        RelativeLayout paramLayout;
        RelativeLayout sizeLayout;
        TextView sizeText;
    }

    /**
     * Views of row 3; the five stars hold the heart images filled from level_info.
     */
    private class CommentViewHolder {
        CircleImageView avatar;
        TextView userName;
        TextView content;
        TextView numText;
        TextView levelText;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        MyGridView imageGrid;
        RelativeLayout speakLayout;
        LinearLayout middle;
        RelativeLayout commitLayout;
        TextView commitText;
        LinearLayout imageContainer;
        LinearLayout root;
    }

    /**
     * Views of row 4, where logo and flagshipTitle are used for the flagship type and brandText
     * otherwise.
     */
    private class FlagShipViewHolder {
        RelativeLayout container;
        ImageView logo;
        TextView flagshipTitle;
        TextView brandText;
        TextView titleText;
        MyViewPager pager;
        TextView pageIndicator;
    }

    private class GoodDescViewHolder {
        WebView webView;
    }

    private class PromptViewHolder {
        WebView webView;
    }

    private class AboutUsViewHolder {
        MyViewPager pager;
        TextView pageIndicator;
    }

    private class MemberViewHolder {
        LinearLayout container;
        RelativeLayout contentLayout;
        ImageView image;
        TextView desc;
    }

    /**
     * Unlike the other holders, this one is public and static.
     */
    public static class RecommendViewHolder {
        /**
         * container is package-private while the other four fields are public, so code outside
         * this package can reach the tabs and lists but not the enclosing section.
         */
        LinearLayout container;
        public TextView leftTab;
        public TextView rightTab;
        public MyListView leftList;
        public MyListView rightList;
    }

    /**
     * Callbacks for every tap in the page; each carries at most a position or a product id, so the
     * host looks up further detail itself.
     */
    public interface GoodDetailListener {
        // 颜色尺码
        void onSizeClick();

        // 显示参数
        void onParamClick();

        // 点击活动列表项
        void onActivityListItemClick();

        // 点击lous栏
        void onActivityBannerClick();

        // 点击红卡价格栏
        void onRedCardClick();

        // 点击邮费说明图标
        void onTaxPostClick();

        // 点击会员活动
        void onMemberActivityClick();

        // 点击推荐商品
        void onRecommendClick(String productId);

        // 点击旗舰店列表项
        void onFlagshipStoreClick(int position);

        // 旗舰店列表项操作
        void onFlagshipStoreAction(int position);

        // 点击查看全部评论
        void onCommentClick();

        // 非旗舰店时点击查看
        void onFlagshipViewClick();

        // 旗舰店进店
        void onFlagshipEnterClick();

        // 点击发货地址栏
        void onStoreClick();

        // 点击服务栏
        void onServiceClick();

        // 点击某个关于我们图片
        void onAboutUsPictureClick(int position);

        // 点击发表评论
        void onCommentMoreClick();

        // 切换到左侧tab
        void onRecommendLeftTabClick();

        // 切换到右侧tab
        void onRecommendRightTabClick();
    }
}
