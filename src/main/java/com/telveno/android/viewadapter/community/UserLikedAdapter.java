/*
 * Shows user avatars as circle icons in a RecyclerView, creating one CircleIconHolder per row and
 * loading each avatar through ImageLoader. setUserLikedList replaces the whole list at once, and
 * until it is called the adapter reports no items.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.community.UserLikedListData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 用户喜欢
 *
 */

public class UserLikedAdapter extends RecyclerView.Adapter<CircleIconHolder> {
    private List<UserLikedListData> user_like_list;

    public UserLikedAdapter(Context mContext) {
        this.mContext = mContext;
    }
    private final Context mContext;
    @Override
    public CircleIconHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with a null parent, so the row view is created without layout params from the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_icon_circle, null);
        return new CircleIconHolder(view);
    }
    @Override
    public void onBindViewHolder(CircleIconHolder iconHolder, int i) {
        UserLikedListData userIcon = user_like_list.get(i);
        ImageLoader.getInstance().displayImage(userIcon.getAvatar(),iconHolder.iconView, DisplayOptions.displayOptionsBasic);
    }
    @Override
    public int getItemCount() {

        // A null list counts as empty, so onBindViewHolder is never reached before data arrives.
        return user_like_list == null ? 0 : user_like_list.size();
    }
    public void setUserLikedList(List<UserLikedListData> user_like_list) {
        // Keeps the caller's list object itself, not a copy; later changes to that list show after
        // the next notify.
        this.user_like_list = user_like_list;
        notifyDataSetChanged();
    }
}
