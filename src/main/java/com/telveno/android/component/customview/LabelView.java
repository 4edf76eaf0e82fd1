/*
 * Places tag labels over a frame at stored pixel positions, with each label an inflated view
 * holding a left-facing and a right-facing variant. Each label's LableInfo is appended to
 * mChildInfoList in the same order as the child views. addLable also records the ImgTagsData in
 * mImgTagsDataList, so methods that find a child by index read the same index from both lists. In
 * show mode a tap on the text opens the label's url, while in edit mode the shared touch listener
 * drags the label and a near-still release fires a long click. getLableDataList writes positions
 * back as fractions of the view size, with direction "0" for right and "1" for left. Call setMode
 * before setItemOnLongClickListener and before adding labels, because both are read only when a
 * label is created.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.ImgTagsData;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.webnative.app.UrlManager;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends FrameLayout {
    /**
     * Chosen through setMode and read by showLableByAxis only when a label is created, so changing
     * the mode later leaves the listeners of existing labels as they were.
     */
    public static final int MODE_EDIT = 1;
    public static final int MODE_SHOW = 2;
    /**
     * One entry per child view, in child order; onLayout and the index lookups pair child i with
     * entry i.
     */
    private List<LableInfo> mChildInfoList;
    private int mMode = MODE_SHOW;
    /**
     * Scaled touch slop from ViewConfiguration, used as the pixel distance under which a release
     * counts as a long press.
     */
    private int mTouchSlop;
    private View.OnLongClickListener mOnLongClickListener;
    /**
     * Filled only by addLable; entry i is read as the data of child i.
     */
    private List<ImgTagsData> mImgTagsDataList = new ArrayList<ImgTagsData>();

    private View.OnClickListener mLableOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both text views carry their label's LableInfo as a tag, so the clicked view yields
            // that label's url and text.
            LableInfo lableInfo = (LableInfo) v.getTag();
            UrlManager.getInstance().handlerUrlDataWebView(lableInfo.url, lableInfo.lable);
        }
    };

    /**
     * 计算拖动后的位置，手指按下的点到抬起的点的距离小于mTouchSlop时当作长按处理
     */
    private View.OnTouchListener mTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The root view's tag is its LableInfo; the position is edited in place here and
            // applied on the next layout pass.
            LableInfo tag = (LableInfo) v.getTag();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // oriX/oriY hold the last event position for incremental moves, while
                    // downX/downY keep the press point for the tap test on release.
                    oriX = event.getRawX();
                    oriY = event.getRawY();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Adds the raw screen delta since the last event; raw coordinates keep the
                    // delta independent of the label moving under the finger.
                    tag.left += event.getRawX() - oriX;
                    tag.top += event.getRawY() - oriY;
                    oriX = event.getRawX();
                    oriY = event.getRawY();
                    /**
                     * 控制左右边界
                     */
                    FlickerView flickerView_left = tag.flickerView_left;
                    // Half the left marker's width is the horizontal margin: with a 20px marker, a
                    // left below 10 is set to 10, and further down a left above width minus 10
                    // becomes width minus 10.
                    int measuredWidth = flickerView_left.getMeasuredWidth() / 2;
                    tag.left = tag.left - measuredWidth < 0 ? measuredWidth : tag.left;

                    // The vertical margin is half the label view's own height, applied at the top
                    // here and at the bottom below.
                    int measuredHeight = v.getMeasuredHeight() / 2;
                    tag.top = tag.top - measuredHeight < 0 ? measuredHeight : tag.top;

                    Logger.logDebug("xxxx", measuredWidth + "---" + tag.left);

                    tag.left = tag.left + measuredWidth > getMeasuredWidth() ? getMeasuredWidth() - measuredWidth : tag.left;
                    int measuredHeight1 = v.getMeasuredHeight() / 2;
                    tag.top = tag.top + measuredHeight1 > getMeasuredHeight() ? getMeasuredHeight() - v.getMeasuredHeight() / 2 : tag.top;
                    // requestLayout makes onLayout place the label at the new tag.left and
                    // tag.top.
                    requestLayout();
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    float floatX = event.getRawX();
                    float floatY = event.getRawY();
                    // Straight-line distance from the press point: a shift of 3px across and 4px
                    // down gives 5, which with a slop of 8 counts as a long press.
                    double moveDistance = Math.sqrt(Math.abs((floatX - downX)) * Math.abs((floatX - downX)) + Math.abs((floatY - downY)) * Math.abs((floatY - downY)));
                    if (moveDistance < mTouchSlop) {
                        /**
                         * 当作长按处理
                         */
                        Logger.logDebug("motionevent", mTouchSlop + ":" + v.toString());
                        // Runs the long-click listener attached in edit mode; a release at
                        // mTouchSlop or more from the press point ends the drag without it, and
                        // cancel is handled like up.
                        v.performLongClick();
                    }

                    break;
            }
            // Consuming every event keeps the move and up events of the gesture coming to this
            // listener.
            return true;
        }
    };

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor, which also
        // runs init.
        this(context, attrs, -1);
    }

    /**
     * Must run before any label is added, because showLableByAxis appends to mChildInfoList and
     * the touch listener reads mTouchSlop.
     */
    private void init(Context context) {
        mChildInfoList = new ArrayList<LableInfo>();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    /**
     * Defaults to the right-facing variant; onLayout may still switch it to the left.
     */
    public void showLableByAxis(float top, float left, String lable, String url) {
        showLableByAxis(top, left, lable, url, true);
    }

    /**
     * top and left are the marker point in pixels inside this view. The label view is inflated,
     * added as the last child and its LableInfo appended, so child index and list index stay
     * equal.
     */
    public void showLableByAxis(float top, float left, String lable, String url, boolean isInRight) {
        Logger.logDebug("lableView", top + ":" + left + ":" + StringUtil.formatText(lable) + ":" + StringUtil.formatText(url));
        View rootView = View.inflate(getContext(), R.layout.view_labelview, null);
        RelativeLayout rl_labelview_left = (RelativeLayout) rootView.findViewById(R.id.rl_labelview_left);
        RelativeLayout rl_labelview_right = (RelativeLayout) rootView.findViewById(R.id.rl_labelview_right);
        TextView iv_content_right = (TextView) rootView.findViewById(R.id.iv_content_right);
        TextView iv_content_left = (TextView) rootView.findViewById(R.id.iv_content_left);
        FlickerView flickerView_left = (FlickerView) rootView.findViewById(R.id.fv_labelview_left);
        FlickerView flickerView_right = (FlickerView) rootView.findViewById(R.id.fv_labelview_right);
        iv_content_right.setText(StringUtil.formatText(lable));
        iv_content_left.setText(StringUtil.formatText(lable));
        // WRAP_CONTENT lets the label measure to its text; its placement is decided by onLayout,
        // not by these params.
        LayoutParams childParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(childParams);
        addView(rootView);

        LableInfo lableInfo = new LableInfo();
        lableInfo.top = top;
        lableInfo.left = left;
        lableInfo.lable = lable;
        lableInfo.rootView = rootView;
        lableInfo.flickerView_left = flickerView_left;
        lableInfo.flickerView_right = flickerView_right;
        lableInfo.rl_left = rl_labelview_left;
        lableInfo.rl_right = rl_labelview_right;
        lableInfo.url = url;
        lableInfo.isInRight = isInRight;


        // All three views get the same LableInfo so the click and touch listeners can reach it
        // from whichever view fired.
        iv_content_left.setTag(lableInfo);
        iv_content_right.setTag(lableInfo);
        rootView.setTag(lableInfo);
        switch (mMode) {
            case MODE_EDIT:
                rootView.setOnTouchListener(mTouchListener);
                // A long-click listener is attached only if it was set before this label is
                // created.
                if (mOnLongClickListener != null) {
                    rootView.setOnLongClickListener(mOnLongClickListener);
                }
                break;
            // Any mode other than MODE_EDIT wires the show-mode tap handling.
            default:
                iv_content_left.setOnClickListener(mLableOnClickListener);
                iv_content_right.setOnClickListener(mLableOnClickListener);
                break;
        }
        mChildInfoList.add(lableInfo);
    }

    /**
     * Img_x and Img_y are fractions of this view's measured size, so x 0.25 on a 400px-wide view
     * gives left 100; before measuring both sizes are 0 and the label lands at the top-left.
     * Float.valueOf throws on a non-numeric string.
     */
    public void addLable(ImgTagsData imgTagsData) {
        if (imgTagsData != null) {
            mImgTagsDataList.add(imgTagsData);
            boolean isInRight = ("0".equals(imgTagsData.getDirection()));
            float top = Float.valueOf(imgTagsData.getImg_y()) * getMeasuredHeight();
            float left = Float.valueOf(imgTagsData.getImg_x()) * getMeasuredWidth();
            showLableByAxis(top, left, StringUtil.formatText(imgTagsData.getTitle()), imgTagsData.getUrl(), isInRight);
        }
    }

    /**
     * 更新平移view的信息
     */
    public void updateLable(View view, String lableId, String lableTitle, String productName) {
        // Finds the child's index by identity and uses it to pick the data entry; a view that is
        // not a direct child leaves index at -1 and nothing changes.
        int index = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view) {
                index = i;
            }
        }
        if (index >= 0 && index < mImgTagsDataList.size()) {
            ImgTagsData lable = mImgTagsDataList.get(index);
            if (lable != null) {
                lable.setId(lableId);
                lable.setTitle(lableTitle);
                lable.setPrduct_name(productName);
                // Both text views get the new title so either side shows it after a direction
                // flip.
                TextView iv_content_right = (TextView) view.findViewById(R.id.iv_content_right);
                TextView iv_content_left = (TextView) view.findViewById(R.id.iv_content_left);
                iv_content_right.setText(lableTitle);
                iv_content_left.setText(lableTitle);
            }
        }
    }

    /**
     * Returns the data entry paired with this child by index, or null when the view is not a child
     * or has no entry.
     */
    public ImgTagsData getLable(View view) {
        int index = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view) {
                index = i;
            }
        }
        if (index >= 0 && index < mImgTagsDataList.size()) {
            return mImgTagsDataList.get(index);
        }
        return null;
    }

    /**
     * 清除所有lable
     */
    public void clearlables() {
        // Clearing the children and both lists together keeps the index pairing intact for labels
        // added afterwards.
        removeAllViews();
        mChildInfoList.clear();
        mImgTagsDataList.clear();
    }


    public void removeLableView(View view) {
        // The index is looked up before removeView, while the view is still a child, so both lists
        // drop the matching entry.
        int index = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view) {
                index = i;
            }
        }
        removeView(view);
        if (index != -1) {
            // remove(int) removes by position, not by object.
            mChildInfoList.remove(index);
            if (index < mImgTagsDataList.size()) {
                mImgTagsDataList.remove(index);
            }
        }
        Logger.logDebug("lableview", "mChildInfoList:" + mChildInfoList.size() + "mImgTagsDataList:" + mImgTagsDataList.size() + "getChildCount:" + getChildCount());
    }

    /**
     * @param mode MODE_EDIT,MODE_SHOW
     */
    public void setMode(int mode) {
        // Affects only labels created after this call.
        mMode = mode;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each child by its LableInfo rather than by FrameLayout gravity or margins, so
        // those have no effect on the labels.
        int childCount = getChildCount();
        Logger.logDebug("LableView", "childCount:" + mChildInfoList.size());
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            LableInfo childInfo = mChildInfoList.get(i);
            // The size is taken from each child and used as that child's box.
            measureHeight = childAt.getMeasuredHeight();
            measuredWidth = childAt.getMeasuredWidth();
            FlickerView flickerView_right = childInfo.flickerView_right;
            Logger.logDebug("LableView", measuredWidth + "---" + childInfo.rl_right.getMeasuredWidth());
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            // Right-facing is kept only if the right variant fits: with left 350, rl_right 100,
            // marker 20 and width 400, 350 + 100 - 10 = 440 exceeds 400, so the label is drawn
            // left-facing and isInRight is set to false, which getLableDataList then reports.
            if (childInfo.isInRight && !(childInfo.left + childInfo.rl_right.getMeasuredWidth() - childInfo.flickerView_right.getMeasuredWidth() / 2 > getMeasuredWidth())) {
                childInfo.rl_left.setVisibility(GONE);
                childInfo.rl_right.setVisibility(VISIBLE);
                // Shifting by half the right marker puts the marker's center on the stored (left,
                // top) point.
                left = (int) (childInfo.left - flickerView_right.getMeasuredWidth() / 2);
                top = (int) (childInfo.top - flickerView_right.getMeasuredHeight() / 2);
                right = left + measuredWidth;
                bottom = top + measureHeight;
                childInfo.isInRight = true;
            } else {
                childInfo.rl_right.setVisibility(GONE);
                childInfo.rl_left.setVisibility(VISIBLE);
                // Left-facing: the child's horizontal center is placed half a left marker to the
                // right of the stored left.
                left = (int) (childInfo.left + childInfo.flickerView_left.getMeasuredWidth() / 2 - measuredWidth / 2);
                top = (int) (childInfo.top - childInfo.flickerView_left.getMeasuredHeight() / 2);
                right = left + measuredWidth;
                bottom = top + measureHeight;
                childInfo.isInRight = false;
            }
            Logger.logDebug("LableView", "left:" + left + "  top:" + top + "  right:" + right + "  bottom:" + bottom + "direction:" + childInfo.isInRight);
            childAt.layout(left, top, right, bottom);

        }
    }

    /**
     * Scratch values overwritten for each child in onLayout.
     */
    private int measuredWidth = 0;
    private int measureHeight = 0;

    /**
     * 方向为左右转换
     */
    public void fanzhuan(View view, String direction) {
        int index = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view) {
                index = i;
            }
        }
        if (index >= 0 && index < mChildInfoList.size()) {
            LableInfo lableInfo = mChildInfoList.get(index);
            if ("0".equals(direction)) {
                lableInfo.isInRight = true;
            } else {
                lableInfo.isInRight = false;
            }
            requestLayout();
        }
    }

    /**
     * 返回给外界的方法，更新lable数据
     */
    public List<ImgTagsData> getLableDataList() {
        // Positions are written back only when there is a data entry for each label: a left of 100
        // on a 400px-wide view is stored as "0.25". The returned list is this view's own field.
        if (mImgTagsDataList.size() >= mChildInfoList.size()) {
            for (int i = 0; i < mChildInfoList.size(); i++) {
                LableInfo lableInfo1 = mChildInfoList.get(i);
                float y = lableInfo1.top / getMeasuredHeight();
                float x = lableInfo1.left / getMeasuredWidth();
                Logger.logDebug("lableview", y + "::::" + x);
                ImgTagsData lable = mImgTagsDataList.get(i);
                lable.setImg_x(String.valueOf(x));
                lable.setImg_y(String.valueOf(y));
                if (lableInfo1.isInRight) {
                    lable.setDirection("0");
                } else {
                    lable.setDirection("1");
                }
            }
        }
        return mImgTagsDataList;
    }

    /**
     * 为每个子View设置长按事件，只在编辑状态起作用。
     *
     * @param mOnLongClickListener
     */
    public void setItemOnLongClickListener(OnLongClickListener mOnLongClickListener) {
        // The listener is stored only when edit mode is already set and the listener is non-null;
        // otherwise the call does nothing.
        if (mOnLongClickListener != null && mMode == MODE_EDIT) {
            this.mOnLongClickListener = mOnLongClickListener;
        }
    }

    /**
     * Per-label state: top and left are the marker point in pixels within LabelView and change
     * while dragging, and onLayout may change isInRight.
     */
    class LableInfo {
        public FlickerView flickerView_right;
        public boolean isInRight;
        public FlickerView flickerView_left;
        public float top;
        public float left;
        public String lable;
        public View rootView;
        public RelativeLayout rl_left;
        public RelativeLayout rl_right;
        public String url;
    }

    /**
     * Shared by every label, because one touch listener instance serves all of them.
     */
    private float oriX;
    private float oriY;
    private float downX;
    private float downY;
}
