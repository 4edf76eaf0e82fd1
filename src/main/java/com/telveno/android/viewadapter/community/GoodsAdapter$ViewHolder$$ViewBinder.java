/*
 * Connects each field of a GoodsAdapter row holder to the view with the matching id under the
 * row's root, and releases them again. bind looks up every id through the ButterKnife finder, then
 * casts the view to the field's declared type. unbind nulls the same fifteen fields that bind
 * sets, so the two methods must be kept in step: a field added to one needs adding to the other.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.telveno.android.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row root view that ButterKnife.bind passes in from the ViewHolder constructor.
     * The one local view is reused for every lookup, and each result is stored into the target
     * only after its cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the holder field and goes into the error ButterKnife raises if
        // this id is not found under source, so every id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.linear_publisher, "field 'linearPublisher'");
        target.linearPublisher = finder.castView(view, R.id.linear_publisher, "field 'linearPublisher'");
        view = finder.findRequiredView(source, R.id.linear01, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linear01, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.circleimg_item_goodslist, "field 'circleimg'");
        target.circleimg = finder.castView(view, R.id.circleimg_item_goodslist, "field 'circleimg'");
        view = finder.findRequiredView(source, R.id.tv_username_goodslist, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username_goodslist, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_descrip_goodslist, "field 'tvDescrip'");
        target.tvDescrip = finder.castView(view, R.id.tv_descrip_goodslist, "field 'tvDescrip'");
        view = finder.findRequiredView(source, R.id.tv_isfollowed_goods, "field 'tvIsfollowed'");
        target.tvIsfollowed = finder.castView(view, R.id.tv_isfollowed_goods, "field 'tvIsfollowed'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'idRecyclerview'");
        target.idRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'idRecyclerview'");
        view = finder.findRequiredView(source, R.id.tv_goodstitle, "field 'tvGoodstitle'");
        target.tvGoodstitle = finder.castView(view, R.id.tv_goodstitle, "field 'tvGoodstitle'");
        view = finder.findRequiredView(source, R.id.tv_goodsdescrip, "field 'tvGoodsdescrip'");
        target.tvGoodsdescrip = finder.castView(view, R.id.tv_goodsdescrip, "field 'tvGoodsdescrip'");
        view = finder.findRequiredView(source, R.id.img_goods_zan, "field 'imgGoodsZan'");
        target.imgGoodsZan = finder.castView(view, R.id.img_goods_zan, "field 'imgGoodsZan'");
        view = finder.findRequiredView(source, R.id.tv_goods_zan, "field 'tvGoodsZan'");
        target.tvGoodsZan = finder.castView(view, R.id.tv_goods_zan, "field 'tvGoodsZan'");
        view = finder.findRequiredView(source, R.id.linear_zan_goodslist, "field 'linearZan'");
        target.linearZan = finder.castView(view, R.id.linear_zan_goodslist, "field 'linearZan'");
        view = finder.findRequiredView(source, R.id.tv_goods_see, "field 'tvGoodsSee'");
        target.tvGoodsSee = finder.castView(view, R.id.tv_goods_see, "field 'tvGoodsSee'");
        view = finder.findRequiredView(source, R.id.tv_goods_icon, "field 'tvGoodsIcon'");
        target.tvGoodsIcon = finder.castView(view, R.id.tv_goods_icon, "field 'tvGoodsIcon'");
        view = finder.findRequiredView(source, R.id.img_share_goods, "field 'imgShareGoods'");
        target.imgShareGoods = finder.castView(view, R.id.img_share_goods, "field 'imgShareGoods'");
    }

    /**
     * Only the holder's references are cleared; the views themselves are left as they are.
     */
    @Override public void unbind(T target) {
        target.linearPublisher = null;
        target.linearLayout = null;
        target.circleimg = null;
        target.tvUsername = null;
        target.tvDescrip = null;
        target.tvIsfollowed = null;
        target.idRecyclerview = null;
        target.tvGoodstitle = null;
        target.tvGoodsdescrip = null;
        target.imgGoodsZan = null;
        target.tvGoodsZan = null;
        target.linearZan = null;
        target.tvGoodsSee = null;
        target.tvGoodsIcon = null;
        target.imgShareGoods = null;
    }
}
