/*
 * Cover-flow adapter for brand flagship pages, where each card shows a thumbnail, logo, Chinese
 * and English titles, a description and a follow button. Binding reads the fields of the
 * MbpageListBean at the card's position. Tapping the follow button first runs LoginChecker. For a
 * logged-in user on an unfollowed brand, it then calls RequestApi.addGoodsCollect with the page
 * pid. On an "ok" result the bean's is_collect is set to "1" and notifyDataSetChanged rebinds the
 * card, which then takes the followed branch. Items are identified by position alone.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.HKImageView;
import com.telveno.android.component.customview.coverflow.FancyCoverFlow;
import com.telveno.android.component.customview.coverflow.FancyCoverFlowAdapter;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandFlagShipData_V2;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandFlagshipCoverFlowAdapter extends FancyCoverFlowAdapter {

    /**
     * Held by reference and changed in place when a follow succeeds, so the caller's list sees the
     * new is_collect value.
     */
    private final List<BrandFlagShipData_V2.MbpageListBean> brandList;
    private Context context;

    public BrandFlagshipCoverFlowAdapter(Context context, List<BrandFlagShipData_V2.MbpageListBean> brandList) {
        this.brandList = brandList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero cards, so the cover flow asks for no items to bind.
        return brandList != null ? brandList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer rather than the bean; callers that need the
        // data must index brandList themselves.
        return positionAsObject(i);
    }

    public Integer positionAsObject(int index) {
        return index;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.brand_flagship_v2_fanc_adapter_item, null);
            holder.thumbImage = (HKImageView) view.findViewById(R.id.iv_flagship_img_url);
            holder.logoImage = (ImageView) view.findViewById(R.id.civ_flagship_logo);
            holder.titleText = (TextView) view.findViewById(R.id.tv_flagship_title);
            holder.view_divider = view.findViewById(R.id.view_divider);
            holder.titleEnText = (TextView) view.findViewById(R.id.tv_flagship_title_en);
            holder.descText = (TextView) view.findViewById(R.id.tv_flagship_des);
            holder.followText = (TextView) view.findViewById(R.id.tv_flagship_follow);
            // The follow button's background from the layout is saved once per inflated view. It
            // is restored when a recycled card moves from a followed brand back to an unfollowed
            // one.
            holder.followDefaultBg = holder.followText.getBackground();

            // Makes each card fill the cover-flow cell in both directions.
            view.setLayoutParams(new FancyCoverFlow.LayoutParams(FancyCoverFlow.LayoutParams.MATCH_PARENT, FancyCoverFlow.LayoutParams.MATCH_PARENT));

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With an empty list the card view is returned without any data bound.
        if (brandList.size() != 0) {
            String page_thumb = brandList.get(position).getPage_thumb();
            String page_logo = brandList.get(position).getPage_logo();
            String title_en = brandList.get(position).getTitle_en();
            String title = brandList.get(position).getTitle();
            String page_desc = brandList.get(position).getPage_desc();
            String is_collect = brandList.get(position).getIs_collect();
            final String pid = brandList.get(position).getPid();

            holder.thumbImage.setPadding(3, 3, 5, 5);
            ImageLoader.getInstance().displayImage(page_thumb, holder.thumbImage, DisplayOptions.displayOptionsHalfScale);
            ImageLoader.getInstance().displayImage(page_logo, holder.logoImage, DisplayOptions.displayOptionsHalfScale);
            // An empty title hides the title text and shows the divider instead. A null title is
            // not equal to "", so it takes the other branch and leaves the title view visible.
            if ("".equals(title)) {
                holder.view_divider.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.GONE);
            } else {
                holder.view_divider.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.VISIBLE);
            }
            holder.descText.setText(page_desc);
            holder.titleEnText.setText(title_en);
            holder.titleText.setText(title);
            // is_collect "0" means not followed: it shows the first label and restores the saved
            // default background. Any other value, including null, shows the second label with the
            // border drawable.
            if ("0".equals(is_collect)) {
                holder.followText.setText("+ 关注");
                holder.followText.setBackgroundDrawable(holder.followDefaultBg);
            } else {
                holder.followText.setText("已关注");
                holder.followText.setBackgroundResource(R.drawable.textview_border);
            }

            // A new listener is attached on every bind, replacing the one left from the previous
            // position of a recycled view, so the captured position and pid match the card shown.
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                        @Override
                        public void onLogin(boolean isLogin) {
                            if (isLogin) {
                                // The followed state is read back from the button's current text
                                // rather than from the bean, so it matches what the user sees. An
                                // already followed brand only gets a toast and sends no request.
                                if (((TextView) view).getText().equals("已关注")) {
                                    LoadingDialogUtil.showToast(context, "您已关注");
                                } else {
                                    RequestApi.addGoodsCollect(pid, new RequestListener() {
                                        @Override
                                        public void onRequestStart(int requestCode) {

                                        }

                                        @Override
                                        public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                                            // Only a result code of "ok" updates the bean; any
                                            // other code on a successful response changes nothing
                                            // and shows no message.
                                            if (result.getResult_code().equals("ok")) {
                                                LoadingDialogUtil.showToast(context, "关注成功");
                                                // Writes the followed flag into the shared bean
                                                // before notifying, so the rebind of this card takes
                                                // the followed branch above.
                                                brandList.get(position).setIs_collect("1");
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onRequestError(int requestCode, Throwable error) {
                                            // Request errors show a failure toast and leave the
                                            // bean unchanged.
                                            LoadingDialogUtil.showToast(context, "关注失败");
                                        }
                                    });
                                }
                            }

                        }
                    });
                }
            });
        }
        return view;
    }

    class ViewHolder {
        HKImageView thumbImage;
        ImageView logoImage;
        TextView titleText;
        View view_divider;
        TextView titleEnText;
        TextView descText;
        TextView followText;
        Drawable followDefaultBg;
    }

    /**
     * Shared holder, reassigned on each getCoverFlowItem call; it is valid only for the card
     * currently being bound.
     */
    private ViewHolder holder;

    private void releaseResources() {

    }
}
