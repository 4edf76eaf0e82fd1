/*
 * Fills and clears the fifteen view fields of ActivityAdapter.ViewHolder for one list row. bind
 * looks up each resource id in the row's view through the ButterKnife Finder, casts the found view
 * to the field's type and stores it on the holder; unbind sets the same fifteen fields back to
 * null. ViewHolder's constructor reaches bind by passing itself and the row view to
 * ButterKnife.bind, so all fields are set before getView first reads them.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;

/**
 * Bounding T by ActivityAdapter.ViewHolder lets bind and unbind assign the holder's
 * package-private fields directly, since both classes share a package.
 */
public class ActivityAdapter$ViewHolder$$ViewBinder<T extends ActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each pair of lines below fetches a view and then
        // stores it on the holder.
        View view;
        // findRequiredView throws if the id is absent from the row layout, and the quoted field
        // name is what that error message reports.
        view = finder.findRequiredView(source, R.id.circleimg_item_functionlist, "field 'circleImg'");
        // castView converts the found view to the field's declared type, here CircleImageView, and
        // uses the same id and name in its error if the view is of another type.
        target.circleImg = finder.castView(view, R.id.circleimg_item_functionlist, "field 'circleImg'");
        view = finder.findRequiredView(source, R.id.linear_publisher, "field 'linearPublisher'");
        target.linearPublisher = finder.castView(view, R.id.linear_publisher, "field 'linearPublisher'");
        view = finder.findRequiredView(source, R.id.tv_username_functionlist, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username_functionlist, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_descrip, "field 'tvDescrip'");
        target.tvDescrip = finder.castView(view, R.id.tv_descrip, "field 'tvDescrip'");
        view = finder.findRequiredView(source, R.id.tv_isliked, "field 'tvIsliked'");
        target.tvIsliked = finder.castView(view, R.id.tv_isliked, "field 'tvIsliked'");
        view = finder.findRequiredView(source, R.id.img_activity, "field 'imgActivity'");
        target.imgActivity = finder.castView(view, R.id.img_activity, "field 'imgActivity'");
        view = finder.findRequiredView(source, R.id.img_funciton_list, "field 'imgFuncitonList'");
        target.imgFuncitonList = finder.castView(view, R.id.img_funciton_list, "field 'imgFuncitonList'");
        view = finder.findRequiredView(source, R.id.tv_functiontitle, "field 'tvFunctiontitle'");
        target.tvFunctiontitle = finder.castView(view, R.id.tv_functiontitle, "field 'tvFunctiontitle'");
        view = finder.findRequiredView(source, R.id.tv_status_functinlist, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status_functinlist, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_function_address, "field 'tvFunctionDescrip'");
        target.tvFunctionDescrip = finder.castView(view, R.id.tv_function_address, "field 'tvFunctionDescrip'");
        view = finder.findRequiredView(source, R.id.img_goods_zan, "field 'imgGoodsZan'");
        target.imgGoodsZan = finder.castView(view, R.id.img_goods_zan, "field 'imgGoodsZan'");
        view = finder.findRequiredView(source, R.id.tv_goods_zan, "field 'tvGoodsZan'");
        target.tvGoodsZan = finder.castView(view, R.id.tv_goods_zan, "field 'tvGoodsZan'");
        view = finder.findRequiredView(source, R.id.tv_activity_icon, "field 'tvIcon'");
        target.tvIcon = finder.castView(view, R.id.tv_activity_icon, "field 'tvIcon'");
        view = finder.findRequiredView(source, R.id.img_share_goods, "field 'imgShareGoods'");
        target.imgShareGoods = finder.castView(view, R.id.img_share_goods, "field 'imgShareGoods'");
        view = finder.findRequiredView(source, R.id.linear_zan, "field 'linearZan'");
        target.linearZan = finder.castView(view, R.id.linear_zan, "field 'linearZan'");
    }

    /**
     * Clears every field that bind set, in the same order, so the holder stops referring to the
     * row's views; a later bind call sets them anew.
     */
    @Override
    public void unbind(T target) {
        target.circleImg = null;
        target.linearPublisher = null;
        target.tvUsername = null;
        target.tvDescrip = null;
        target.tvIsliked = null;
        target.imgActivity = null;
        target.imgFuncitonList = null;
        target.tvFunctiontitle = null;
        target.tvStatus = null;
        target.tvFunctionDescrip = null;
        target.imgGoodsZan = null;
        target.tvGoodsZan = null;
        target.tvIcon = null;
        target.imgShareGoods = null;
        target.linearZan = null;
    }
}
