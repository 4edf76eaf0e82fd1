/*
 * RecyclerView adapter showing the avatars of users who liked an item as round icons. Until
 * setUserLikeList supplies a list, or when it supplies null, the count is 0. Each new list
 * replaces the old one wholesale and triggers a full rebind.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.community.MyFunctionDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 点赞头像adapter
 */
public class UserLikeAdapter extends RecyclerView.Adapter<UserLikeViewHolder> {

    private final Context mContext;
    private List<MyFunctionDetailData.UserLikeListBean> user_like_list;

    public UserLikeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public UserLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the item layout's own layout params are not applied
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_icon_circle, null);
        return new UserLikeViewHolder(view);
    }

    @Override

    public void onBindViewHolder(UserLikeViewHolder holder, int position) {
        // 设置数据
        MyFunctionDetailData.UserLikeListBean userIcon = user_like_list.get(position);
        ImageLoader.getInstance().displayImage(userIcon.getAvatar(), holder.avatarView, DisplayOptions.DEFAULT_OPTIONS);
    }

    @Override
    public int getItemCount() {
        return user_like_list == null?0:user_like_list.size();
    }

    /**
     * Stores the given list reference as is; later changes to that list show up only after another
     * notify call.
     */
    public void setUserLikeList(List<MyFunctionDetailData.UserLikeListBean> user_like_list) {
        this.user_like_list = user_like_list;
        notifyDataSetChanged();
    }

}
