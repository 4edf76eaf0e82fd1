/*
 * Renders product comments as list rows. Each row shows the title, a date formatted from add_time,
 * a "username-rank" line, the content text, and up to six pictures split across two picture
 * layouts. getView fills a cached CommentHolder, tags commentLayout with the row position, and
 * registers the adapter as click listener on that layout and all six pictures. onClick climbs from
 * a tapped picture up to commentLayout to recover the row, then opens PhotoScanActivity with that
 * row's image list. Picture URLs are loaded through Universal Image Loader's singleton using the
 * shared basic display options.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailCommentData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.PhotoScanActivity;
import com.telveno.android.util.DateUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * The list passed to the constructor, held as is; it may be null, which getCount treats as no
     * rows.
     */
    List<GoodsDetailCommentData.CommentsListBean> list;
    /**
     * Reassigned on every getView call: the pictures of the row being drawn.
     */
    private ArrayList<String> imageUrls;
    public GoodsCommentAdapter(Context context, List<GoodsDetailCommentData.CommentsListBean> data) {
        super();
        this.context = context;
        this.list = data;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so getView is never asked for a row in
        // either case.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; callers read comments from the list itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentHolder holder;
        if (view == null) {
            // Inflated without a parent; the child lookups below run only for newly inflated rows,
            // and recycled rows reuse the holder from the tag.
            view = View.inflate(context, R.layout.item_gradview_fragment_goods_comment, null);
            holder = new CommentHolder();
            holder.commentLayout = (LinearLayout) view.findViewById(R.id.ll_goods_comment_item);
            holder.titleText = (TextView) view.findViewById(R.id.tv_goods_comment_title);
            holder.userLevelText = (TextView) view.findViewById(R.id.tv_goods_comment_user_level);
            holder.timeText = (TextView) view.findViewById(R.id.tv_goods_comment_time);
            holder.desText = (TextView) view.findViewById(R.id.tv_goods_comment_des);
            holder.zanText = (TextView) view.findViewById(R.id.tv_goods_comment_zan);
            holder.zanLayout = (LinearLayout) view.findViewById(R.id.ll_goods_comment_zan);
            holder.picLayout1 = (LinearLayout) view.findViewById(R.id.ll_goods_comment_pic_liner1);
            holder.picLayout2 = (LinearLayout) view.findViewById(R.id.ll_goods_comment_pic_liner2);
            holder.picView1 = (ImageView) view.findViewById(R.id.iv_goods_comment_pic1);
            holder.picView2 = (ImageView) view.findViewById(R.id.iv_goods_comment_pic2);
            holder.picView3 = (ImageView) view.findViewById(R.id.iv_goods_comment_pic3);
            holder.picView4 = (ImageView) view.findViewById(R.id.iv_goods_comment_pic4);
            holder.picView5 = (ImageView) view.findViewById(R.id.iv_goods_comment_pic5);
            holder.picView6 = (ImageView) view.findViewById(R.id.iv_goods_comment_pic6);
            view.setTag(holder);
            
        } else {
            holder = (CommentHolder) view.getTag();
        }
        //item条目布局给点击事件
        holder.commentLayout.setTag(i);
        // This tag is onClick's only link from a picture back to its row. It is set on every bind
        // because a recycled view still carries the position of the row it last showed.
        holder.commentLayout.setOnClickListener(this);
        //imgView给点击事件跳到图片展示的界面
        holder.picView1.setOnClickListener(this);
        // Listeners are set again on each bind; setting the same listener again just replaces it.
        holder.picView2.setOnClickListener(this);
        holder.picView3.setOnClickListener(this);
        holder.picView4.setOnClickListener(this);
        holder.picView5.setOnClickListener(this);
        holder.picView6.setOnClickListener(this);

        // The position must be within the list; getCount bounds it to list.size().
        GoodsDetailCommentData.CommentsListBean listBean = list.get(i);

        holder.titleText.setText(listBean.getTitle());
        // add_time is formatted with the pattern yyyy年MM月dd日, which is year, month and day
        // followed by the Chinese unit characters.
        holder.timeText.setText(DateUtils2.formatTimestampString(listBean.getAdd_time(), "yyyy年MM月dd日"));
        // The trailing +"" does not change the text: a username "u1" and a rank name "VIP" give
        // "u1-VIP".
        holder.userLevelText.setText(listBean.getUsername() + "-" + listBean.getRank_name()+"");
        holder.desText.setText(listBean.getContent());

        // The cast needs getImages() to return an ArrayList or null; any other List implementation
        // throws ClassCastException here.
        imageUrls = (ArrayList<String>) listBean.getImages();
        //判断是否有图片
        if (imageUrls != null && imageUrls.size() > 0) {

            // The size checks below are separate ifs, not else-ifs, but size has only one value,
            // so at most one body runs. For example, size 4 loads URLs 0 to 3 into picView1 to
            // picView4, hides picView5 and picView6, and shows both picture layouts.
            int size = imageUrls.size();
            if (size == 0) {
                //如果这个item没有图片，整个图片的布局都变为空，不占大小位置
                holder.picLayout1.setVisibility(View.GONE);
                holder.picLayout2.setVisibility(View.GONE);

            } if (size == 1) {
                // With one picture only the first URL is loaded, and the second picture layout is
                // removed from the layout.
                holder.picLayout2.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(imageUrls.get(0), holder.picView1, DisplayOptions.displayOptionsBasic);
                holder.picView2.setVisibility(View.GONE);
                holder.picView3.setVisibility(View.GONE);
                holder.picView4.setVisibility(View.GONE);
                holder.picView5.setVisibility(View.GONE);
                holder.picView6.setVisibility(View.GONE);
                holder.picLayout1.setVisibility(View.VISIBLE);
            } if (size == 2) {
                // Sizes 1 to 3 all hide picLayout2, so only the first picture layout takes space.
                holder.picLayout2.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(imageUrls.get(0), holder.picView1, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(1), holder.picView2, DisplayOptions.displayOptionsBasic);
                holder.picView1.setVisibility(View.VISIBLE);
                holder.picView2.setVisibility(View.VISIBLE);
                holder.picView3.setVisibility(View.GONE);
                holder.picView4.setVisibility(View.GONE);
                holder.picView5.setVisibility(View.GONE);
                holder.picView6.setVisibility(View.GONE);
                holder.picLayout1.setVisibility(View.VISIBLE);
            } if (size == 3) {
                holder.picLayout2.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(imageUrls.get(0), holder.picView1, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(1), holder.picView2, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(2), holder.picView3, DisplayOptions.displayOptionsBasic);
                holder.picView1.setVisibility(View.VISIBLE);
                holder.picView2.setVisibility(View.VISIBLE);
                holder.picView3.setVisibility(View.VISIBLE);
                holder.picView4.setVisibility(View.GONE);
                holder.picView5.setVisibility(View.GONE);
                holder.picView6.setVisibility(View.GONE);
                holder.picLayout1.setVisibility(View.VISIBLE);
            } if (size == 4) {
                // From four pictures up, picLayout2 is shown as well.
                ImageLoader.getInstance().displayImage(imageUrls.get(0), holder.picView1, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(1), holder.picView2, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(2), holder.picView3, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(3), holder.picView4, DisplayOptions.displayOptionsBasic);
                holder.picView1.setVisibility(View.VISIBLE);
                holder.picView2.setVisibility(View.VISIBLE);
                holder.picView3.setVisibility(View.VISIBLE);
                holder.picView4.setVisibility(View.VISIBLE);
                holder.picView5.setVisibility(View.GONE);
                holder.picView6.setVisibility(View.GONE);
                holder.picLayout1.setVisibility(View.VISIBLE);
                holder.picLayout2.setVisibility(View.VISIBLE);
            } if (size == 5) {
                ImageLoader.getInstance().displayImage(imageUrls.get(0), holder.picView1, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(1), holder.picView2, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(2), holder.picView3, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(3), holder.picView4, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(4), holder.picView5, DisplayOptions.displayOptionsBasic);
                holder.picView1.setVisibility(View.VISIBLE);
                holder.picView2.setVisibility(View.VISIBLE);
                holder.picView3.setVisibility(View.VISIBLE);
                holder.picView4.setVisibility(View.VISIBLE);
                holder.picView5.setVisibility(View.VISIBLE);
                holder.picView6.setVisibility(View.GONE);
                holder.picLayout1.setVisibility(View.VISIBLE);
                holder.picLayout2.setVisibility(View.VISIBLE);
            } if (size == 6) {
                // Six is the most this row can show; each URL index i goes to picView(i+1).
                ImageLoader.getInstance().displayImage(imageUrls.get(0), holder.picView1, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(1), holder.picView2, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(2), holder.picView3, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(3), holder.picView4, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(4), holder.picView5, DisplayOptions.displayOptionsBasic);
                ImageLoader.getInstance().displayImage(imageUrls.get(5), holder.picView6, DisplayOptions.displayOptionsBasic);
                holder.picView1.setVisibility(View.VISIBLE);
                holder.picView2.setVisibility(View.VISIBLE);
                holder.picView3.setVisibility(View.VISIBLE);
                holder.picView4.setVisibility(View.VISIBLE);
                holder.picView5.setVisibility(View.VISIBLE);
                holder.picView6.setVisibility(View.VISIBLE);
                holder.picLayout1.setVisibility(View.VISIBLE);
                holder.picLayout2.setVisibility(View.VISIBLE);
            }
        } else {
            // With no pictures, whether the list is null or empty, both picture layouts are GONE
            // and take no space in the row.
            holder.picLayout1.setVisibility(View.GONE);
            holder.picLayout2.setVisibility(View.GONE);
        }

        return view;
    }



    /**
     * Child views of one row, stored as the row view's tag so that findViewById runs only when the
     * row is inflated.
     */
    class CommentHolder {
        LinearLayout commentLayout;
        TextView titleText;
        TextView userLevelText;
        TextView timeText;
        TextView desText;
        TextView zanText;
        LinearLayout zanLayout;
        LinearLayout picLayout1;
        LinearLayout picLayout2;
        ImageView picView1;
        ImageView picView2;
        ImageView picView3;
        ImageView picView4;
        ImageView picView5;
        ImageView picView6;
    }

    /**
     * Any of the six pictures opens PhotoScanActivity with its row's whole image list under "imgs",
     * not only the tapped picture. The row's position is the tag of commentLayout, the pictures'
     * grandparent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //对图片给点击事件，跳到图片展示界面
            case R.id.iv_goods_comment_pic1:
            case R.id.iv_goods_comment_pic2:
            case R.id.iv_goods_comment_pic3:
            case R.id.iv_goods_comment_pic4:
            case R.id.iv_goods_comment_pic5:
            case R.id.iv_goods_comment_pic6:
                Intent intent = new Intent(context, PhotoScanActivity.class);
                // This assumes each picture sits exactly two levels below commentLayout. If the
                // nesting changes, the grandparent's tag may be null or not an Integer, and
                // unboxing or the cast fails.
                int row = (Integer) ((View) view.getParent().getParent()).getTag();
                // putStringArrayListExtra requires an ArrayList, so the row's image list must
                // really be one.
                intent.putStringArrayListExtra("imgs", (ArrayList<String>) list.get(row).getImages());
                context.startActivity(intent);
                break;
        }

    }
}
