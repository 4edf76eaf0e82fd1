/*
 * Lists brand recommendation blocks, one per FamousBrandRecommendData: each row has a title bar
 * and three ad slots, top, left and right, filled from the block's entries by sort_order "1", "2"
 * and "3". getView first empties all three slots with clearSlot, so a recycled row never keeps an
 * image or text from an earlier block, then fills only the slots that have matching entries. Each
 * filled slot stores the ad link and name on its UrlResizeImageView and loads ad_code as the image
 * URL. The title bar shows the block title and either hides its more button or points it at
 * more_url.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.HomeTitleLinearLayout;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.data.operation.FamousBrandRecommendData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 品牌推荐
 */
public class FamousBrandRecommendAdapter extends BaseAdapter {

    /**
     * Overwritten at the start of each getView with the entries of the block being bound, so it
     * holds the last bound block, not a fixed row.
     */
    private List<FamousBrandRecommendData.ListEntity> dataList;
	/**
	 * Also overwritten in each getView with the block being bound.
	 */
	private FamousBrandRecommendData currentData;
    /**
     * One entry per row; each entry supplies its own title, more_url and ad entries.
     */
    private List<FamousBrandRecommendData> brandDataList;

    /**
     * context is not kept; rows are inflated from the parent's context in getView.
     */
    public FamousBrandRecommendAdapter(Context context, List<FamousBrandRecommendData> brandDataList) {
        this.brandDataList = brandDataList;
    }
    @Override
    public int getCount() {
        // A null list yields no rows.
        return brandDataList == null ? 0 : brandDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding order: cache holder, clear the three slots, fill slots from the entries, then
        // set the title bar.
        FamousBrandRecommendData brandData = brandDataList.get(position);
        dataList = brandData.getList();
		currentData = brandData;
        BrandRecommendViewHolder holder = null;
        if (convertView == null) {
            holder = new BrandRecommendViewHolder();
            // The inflated root is the HomeTitleLinearLayout itself, so it is cast directly into
            // the holder's titleLayout.
            View view = View.inflate(parent.getContext(), R.layout.operation_hot_brandrecommend_item, null);
            convertView = view;
            holder.titleLayout = (HomeTitleLinearLayout) view;

            holder.topImage = (UrlResizeImageView) convertView.findViewById(R.id.img_brandRecommand_top);
            holder.topNameText = (TextView) convertView.findViewById(R.id.tv_brandRecommand_topimgName);
            holder.topPriceText = (TextView) convertView.findViewById(R.id.tv_brandRecommand_topimgPrice);
            holder.leftImage = (UrlResizeImageView) convertView.findViewById(R.id.img_brandRecommand_left);
            holder.leftNameText = (TextView) convertView.findViewById(R.id.tv_brandRecommand_leftImgName);
            holder.leftPriceText = (TextView) convertView.findViewById(R.id.tv_brandRecommand_leftImgprice);
            holder.rightImage = (UrlResizeImageView) convertView.findViewById(R.id.img_brandRecommand_right);
            holder.rightNameText = (TextView) convertView.findViewById(R.id.tv_brandRecommand_rightName);
            holder.rightPriceText = (TextView) convertView.findViewById(R.id.tv_brandRecommand_rightPrice);
            convertView.setTag(holder);
        } else {
            holder = (BrandRecommendViewHolder) convertView.getTag();
        }
        // Clearing first means a slot with no matching entry in this block stays empty instead of
        // showing the previous block's ad.
        clearSlot(holder.topImage, holder.topNameText, holder.topPriceText);
        clearSlot(holder.leftImage, holder.leftNameText, holder.leftPriceText);
        clearSlot(holder.rightImage, holder.rightNameText, holder.rightPriceText);
        // Null entries are skipped and sort_order values other than "1", "2" or "3" are ignored;
        // if two entries share a value, the later one wins. getList must not return null.
        for ( FamousBrandRecommendData.ListEntity listEntity : dataList) {
            if (listEntity != null){
                String sort_order = listEntity.getSort_order();
                if ("1".equals(sort_order)){
                    holder.topImage.setUrl(listEntity.getAd_link());
                    holder.topImage.setData(listEntity.getAd_name());
                    holder.topNameText.setText(listEntity.getAd_name());
                    holder.topPriceText.setText(listEntity.getAd_title());
                    // The tag is set to ad_code right before the comparison, so for a non-null
                    // ad_code the comparison matches and the load starts.
                    holder.topImage.setTag(listEntity.getAd_code());
                    if (holder.topImage.getTag().equals(listEntity.getAd_code())) {
                        ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.topImage,DisplayOptions.displayOptionsBasic);
                    }
                }
                if ("2".equals(sort_order)){
                    holder.leftImage.setUrl(listEntity.getAd_link());
                    holder.leftImage.setData(listEntity.getAd_name());
                    holder.leftNameText.setText(listEntity.getAd_name());
                    holder.leftPriceText.setText(listEntity.getAd_title());
                    holder.leftImage.setTag(listEntity.getAd_code());
                    if (holder.leftImage.getTag().equals(listEntity.getAd_code())) {
                        ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.leftImage,DisplayOptions.displayOptionsBasic);
                    }
                }
                if ("3".equals(sort_order)){
                    holder.rightImage.setUrl(listEntity.getAd_link());
                    holder.rightImage.setData(listEntity.getAd_name());
                    holder.rightNameText.setText(listEntity.getAd_name());
                    holder.rightPriceText.setText(listEntity.getAd_title());
                    holder.rightImage.setTag(listEntity.getAd_code());
                    if (holder.rightImage.getTag().equals(listEntity.getAd_code())) {
                        ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.rightImage,DisplayOptions.displayOptionsBasic);
                    }
                }
            }

        }
        // An empty more_url hides the more button; otherwise it is made visible and carries the
        // block title as data and more_url as its target, so more_url must not be null.
        holder.titleLayout.setTitleCh(brandData.getTitle());
        if(brandData.getMore_url().isEmpty()){
            holder.titleLayout.hideMoreImg();
        }else{
            UrlImageView moreImage = holder.titleLayout.getMoreView();
            moreImage.setVisibility(View.VISIBLE);
            moreImage.setData(brandData.getTitle());
            moreImage.setUrl(brandData.getMore_url());
        }
        return convertView;
    }

    /**
     * Cancelling the pending load stops a slow download from an earlier binding from landing on
     * this reused view; the drawable, tag, url, data and both texts are then reset.
     */
    private void clearSlot(UrlResizeImageView image, TextView nameText, TextView priceText) {
        ImageLoader.getInstance().cancelDisplayTask(image);
        image.setImageDrawable(null);
        image.setTag(null);
        image.setUrl(null);
        image.setData(null);
        nameText.setText("");
        priceText.setText("");
    }

    /**
     * Row views cached in the convertView tag so recycled rows skip findViewById.
     */
    class BrandRecommendViewHolder {
        HomeTitleLinearLayout titleLayout;
        ImageView unusedLogoImage; // 无用的LOGO
        UrlResizeImageView topImage;
        TextView topNameText;
        TextView topPriceText;
        UrlResizeImageView leftImage;
        TextView leftNameText;
        TextView leftPriceText;
        UrlResizeImageView rightImage;
        TextView rightNameText;
        TextView rightPriceText;
    }
}
