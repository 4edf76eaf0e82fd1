/*
 * Horizontally scrollable strip of membership ranks above a progress bar. setRank inflates one
 * card per rank and, once laid out, turns the user's points into a pixel position on the bar. A
 * Handler then steps the bar forward while this view's Scroller slides the strip until the user's
 * current rank is centered, and computeScroll ties bar progress to that scroll. Touch input is
 * ignored until this intro scroll finishes; after that, drags scroll the strip and releases fling
 * it with a second Scroller run clamped to the content edges. Tapping a card opens the member
 * rights screen for that rank index.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.data.member.RpccenterMemeber;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.UserMemberRightsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankView extends ViewGroup {

    /**
     * Runs both the intro scroll started by scrollOrigin and the fling started on ACTION_UP;
     * computeScroll applies its positions.
     */
    private Scroller mScroller;
    /**
     * Total horizontal distance of the intro scroll; computeScroll divides by it to get the
     * fraction of the scroll completed.
     */
    private float mScrollOffset;

    private int mTouchSlop;

    /**
     * X of the gesture's ACTION_DOWN, used by onInterceptTouchEvent to measure drag distance
     * against mTouchSlop.
     */
    private float mPrevX;

    private ProgressBar mProgress;

    private View mProgressParent;
    /**
     * Width of one rank slot; each rank card is centered inside its slot.
     */
    private int mRankWidth = DimenUtils.getDimen(R.dimen.size250);
    /**
     * Padding before the first slot so that its center sits at the screen center when unscrolled,
     * e.g. screen 1080 and slot 250 give 540 - 125 = 415; the same amount is added after the last
     * slot.
     */
    private int mRankWidthLeft = DeviceInfo.getScreenWidth() / 2 - mRankWidth / 2;
    private int mRankWidthRight = mRankWidthLeft;

    /**
     * Zero-based index of the user's rank, rank_level minus one; its card is child mCurRank + 1
     * because child 0 is the progress bar.
     */
    private int mCurRank = 0;
    private float mLastMotionX;
    private float mLastMotionY;
    private int startX;
    private int startY;

    /**
     * Rank entries keyed by rank id; card building and the points-to-pixels calculation look ranks
     * up here by ids 1 to 5.
     */
    private Map<Integer, RpccenterMemeber.RankAllEntity> mRanAllMap = new HashMap<>();
    /**
     * Target bar position in pixels for the user's points, computed in the layout listener and
     * reached at the end of the intro scroll.
     */
    private int mCurProgress = 0;
    private RpccenterMemeber.UserRankEntity mUserRank;
    /**
     * Duration in milliseconds of the intro scroll.
     */
    private int mTime = 5000;
    // 用于跟踪用户手指移动的速率
    private VelocityTracker vTracker;
    /**
     * Last finger X seen by onTouchEvent; each ACTION_MOVE scrolls by the difference from it.
     */
    private float mCurX;
    /**
     * Background and name of the current rank card, switched to selected when the bar reaches that
     * card.
     */
    private ImageView civ_currank_level_bg;
    private TextView tv_currank_name;

    public RankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public RankView(Context context) {
        this(context, null);
    }

    public RankView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);

        // Child 0 is this progress bar container; onMeasure and onLayout treat index 0 specially,
        // and setRank adds the rank cards after it.
        mProgressParent = inflate(context, R.layout.item_rankview, null);
        mProgress = (ProgressBar) mProgressParent.findViewById(R.id.progress_rank);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.height = DimenUtils.getDimen(R.dimen.size10);
        addView(mProgressParent, lp);

        // Stays disabled until the intro scroll finishes in computeScroll.
        setEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only rank cards (index 1 and up) add width, one slot each, plus the padding on both
        // sides; e.g. five ranks, slot 250 and padding 415 give 5 * 250 + 830 = 2080.
        int width = 0;
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if(i>0) {
                width += mRankWidth;
            }
        }

        setMeasuredDimension(width+mRankWidthLeft+mRankWidthRight, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            int _l,_t,_b,_r;
            // The bar runs from the left edge to r at a fixed offset from the top.
            if(i==0) {//进度条
                _l = 0;
                _t = DimenUtils.getDimen(R.dimen.size70);
                _r = r;


                _b = _t + child.getMeasuredHeight();
            }else if(mCurRank + 1 == i) {//当前头像
                _t = 0;
                _l = mRankWidthLeft + (i-1) * mRankWidth + (mRankWidth - child.getMeasuredWidth())/2 ;
                _r = _l + child.getMeasuredWidth();
                _b = _t + child.getMeasuredHeight();

            }else {
                _l = mRankWidthLeft + (i-1) * mRankWidth + (mRankWidth - child.getMeasuredWidth())/2 ;
                _r = _l + child.getMeasuredWidth();
                _t = DimenUtils.getDimen(R.dimen.size47);
                _b = _t + child.getMeasuredHeight();
            }

            child.layout(_l, _t, _r, _b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the intro scroll runs nothing is intercepted, and onTouchEvent consumes events
        // without acting.
        if (isFirst) {
            return false;
        }
        boolean shouldIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN records the start X and falls through, so the slop check below sees a zero
                // difference and the down also reaches onTouchEvent.
                mPrevX = MotionEvent.obtain(ev).getX();
                // 按下时同样进行下面的滑动距离判断
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(ev.getX() - mPrevX);
                Logger.logDebug("tester", xDiff + "___" + mPrevX + "--" + mTouchSlop);
                // Past the touch slop the gesture becomes a drag of this view; below it the event
                // is rewritten as ACTION_DOWN and fed to onTouchEvent, restarting the velocity
                // tracker and mCurX at the current point.
                if (xDiff > mTouchSlop) {
                    shouldIntercept = true;
                } else {
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(ev);
                }
                break;

        }

        return shouldIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isFirst) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // One tracker is reused across gestures; it is released only on ACTION_CANCEL.
                if (vTracker == null) {
                    vTracker = VelocityTracker.obtain();
                } else {
                    vTracker.clear();
                }
                vTracker.addMovement(event);
                mCurX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                vTracker.addMovement(event);
                // 设置units的值为500，意思为500毫秒内运动了多少个像素
                vTracker.computeCurrentVelocity(500);
                // Content follows the finger: moving right by 20 px lowers scrollX by 20.
                scrollBy((int) (mCurX - event.getX()), 0);
                mCurX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A drag that left the content past either edge snaps back to 0 or to measured
                // width minus screen width, the last position that keeps the content filling the
                // screen.
                if (this.getScrollX() < 0) {
                    this.scrollTo(0, 0);
                } else if (this.getScrollX() > this.getMeasuredWidth()
                        - DeviceInfo.getScreenWidth()) {
                    this.scrollTo(
                            this.getMeasuredWidth()
                                    - DeviceInfo.getScreenWidth(), 0);
                } else {
                    // Velocity is in pixels per 500 ms; any nonzero value is raised to at least
                    // 300 in magnitude so a slow release still moves, and the target is scrollX
                    // minus velocity within the same bounds, e.g. scrollX 400 and velocity 120
                    // become 300 and a target of 100.
                    float v = vTracker.getXVelocity();
                    if (v > 0.0f && v < 300) {
                        v = 300.0f;
                    } else if (v < 0.0f && v > -300.0f) {
                        v = -300.0f;
                    }
                    int l = (int) (this.getScrollX() - v);
                    if (l < 0) {
                        l = 0;
                    } else if (l > this.getMeasuredWidth()
                            - DeviceInfo.getScreenWidth()) {
                        l = this.getMeasuredWidth()
                                - DeviceInfo.getScreenWidth();
                    }

                    // Scrolls to the target over one second; computeScroll applies each step.
                    mScroller.startScroll(this.getScrollX(), 0, l - this.getScrollX() + 1, 0, 1000);
                    invalidate();
                    Logger.logDebug("RankView", v + "__" + (this.getScrollX() - l));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                vTracker.recycle();
                vTracker = null;
                break;
        }
       return true;
    }

    /**
     * 设置rank数据
     *
     * @param list
     */
    public void setRank(List<RpccenterMemeber.RankAllEntity> list, RpccenterMemeber.UserRankEntity userRank) {
        // Nothing changes unless both the rank list and the user's rank are given.
        if (list == null || userRank == null) {
            return;
        }

        this.mUserRank = userRank;

        String rank_level = userRank.getRank_level();
        if (rank_level != null) {
            // rank_level must parse as a whole number; level 3 gives index 2, and a null level
            // keeps the previous index.
            mCurRank = (int) (Long.parseLong(rank_level) - 1);
        }

        // Later lookups expect rank ids to run from 1 upward, so list index i reads rank id i + 1.
        for (RpccenterMemeber.RankAllEntity data : list) {
            mRanAllMap.put(Integer.valueOf(data.getRank_id()), data);
        }


        for (int i = 0; i < list.size(); i++) {
            View view = null;
            // The user's own rank gets the card with avatar, level icon and rank name; other ranks
            // show icon, name and minimum points from the map.
            if (mCurRank == i) {
                //当前等级头像
                view = View.inflate(getContext(), R.layout.view_cur_rank, null);
                ImageView civ_currank_avatar = (ImageView) view.findViewById(R.id.civ_currank_avatar);
                ImageView civ_currank_level = (ImageView) view.findViewById(R.id.civ_currank_level);
                civ_currank_level_bg = (ImageView) view.findViewById(R.id.civ_currank_level_bg);
                tv_currank_name = (TextView) view.findViewById(R.id.tv_currank_name);
                String avatar = StringUtil.nullToEmpty(userRank.getAvatar());
                if (!"".equals(avatar)) {
                    ImageLoader.getInstance().displayImage(avatar, civ_currank_avatar, DisplayOptions.DEFAULT_OPTIONS);
                }
                civ_currank_level.setImageDrawable(getLevelicon(userRank.getRank_level()));
                tv_currank_name.setText(userRank.getRank_name());
            } else {
                view = View.inflate(getContext(), R.layout.view_rank, null);
                ImageView civ_rank_level = (ImageView) view.findViewById(R.id.civ_rank_level);
                TextView tv_rank_name = (TextView) view.findViewById(R.id.tv_rank_name);
                TextView tv_rank_point = (TextView) view.findViewById(R.id.tv_rank_point);
                RpccenterMemeber.RankAllEntity data = mRanAllMap.get(i + 1);
                civ_rank_level.setImageDrawable(getLevelicon(String.valueOf(i + 1)));
                tv_rank_name.setText(data.getRank_name());
                tv_rank_point.setText(data.getMin_points());


            }
            // The tag is the zero-based rank index, which the click listener passes on as the
            // level extra.
            view.setTag(i);
            view.setOnClickListener(mOnclickListener);
            addView(view);
        }

        // The bar starts empty; the layout listener below computes the target and starts the
        // Handler animation.
        mProgress.setProgress(0);

        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Points map to a bar position: rank k's slot center is padding + (k - 1) * slot +
                // slot / 2, and points between the minimums of ranks k and k + 1 are spread
                // linearly over one slot. Example: padding 415, slot 250, rank 1 min 0, rank 2 min
                // 1000 and 500 points give 540 + 125 = 665; zero points land on rank 1's center.
                Long curPoint = Long.valueOf(mUserRank.getRank_points());
                RpccenterMemeber.RankAllEntity rank1 = mRanAllMap.get(1);
                RpccenterMemeber.RankAllEntity rank2 = mRanAllMap.get(2);
                RpccenterMemeber.RankAllEntity rank3 = mRanAllMap.get(3);
                RpccenterMemeber.RankAllEntity rank4 = mRanAllMap.get(4);
                RpccenterMemeber.RankAllEntity rank5 = mRanAllMap.get(5);

                if (rank1 != null && curPoint == 0) {
                    mCurProgress = mRankWidthLeft + mRankWidth / 2;
                } else if (rank2 != null && curPoint <= Long.valueOf(rank2.getMin_points())) {
                    mCurProgress = (int) ((mRankWidthLeft + mRankWidth / 2) + 1.0 * mRankWidth / (Long.valueOf(rank2.getMin_points()) - Long.valueOf(rank1.getMin_points())) * (curPoint - Long.valueOf(rank1.getMin_points())));
                } else if (rank3 != null && curPoint <= Long.valueOf(rank3.getMin_points())) {
                    mCurProgress = (int) ((mRankWidthLeft + 1 * mRankWidth + mRankWidth / 2) + 1.0 * mRankWidth / (Long.valueOf(rank3.getMin_points()) - Long.valueOf(rank2.getMin_points())) * (curPoint - Long.valueOf(rank2.getMin_points())));
                } else if (rank4 != null && curPoint <= Long.valueOf(rank4.getMin_points())) {
                    mCurProgress = (int) ((mRankWidthLeft + 2 * mRankWidth + mRankWidth / 2) + 1.0 * mRankWidth / (Long.valueOf(rank4.getMin_points()) - Long.valueOf(rank3.getMin_points())) * (curPoint - Long.valueOf(rank3.getMin_points())));
                } else if (rank5 != null && curPoint <= Long.valueOf(rank5.getMin_points())) {
                    mCurProgress = (int) ((mRankWidthLeft + 3 * mRankWidth + mRankWidth / 2) + 1.0 * mRankWidth / (Long.valueOf(rank5.getMin_points()) - Long.valueOf(rank4.getMin_points())) * (curPoint - Long.valueOf(rank4.getMin_points())));
                } else {
                    // Points beyond rank 5's minimum spread over half a slot plus the right
                    // padding, scaled by rank 5's max minus min points.
                    mCurProgress = (int) ((mRankWidthLeft + 4 * mRankWidth + mRankWidth / 2) + 1.0 * (mRankWidth / 2 + mRankWidthRight) / (Long.valueOf(rank5.getMax_points()) - Long.valueOf(rank5.getMin_points())) * (curPoint - Long.valueOf(rank5.getMin_points())));
                }

                // Max equals content width so progress values are pixels of this view.
                mProgress.setMax(RankView.this.getMeasuredWidth());
                Message message = Message.obtain();
                // The Handler nulls itself when its animation ends, so later layout changes
                // recompute the target but do not restart the animation.
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Animates the bar in steps: 10 px every 10 ms up to the first slot's center, then 50 px every
     * 5 ms up to screen center while starting the intro scroll once; past screen center it stops
     * and computeScroll moves the bar.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mProgress.getProgress() < mRankWidthLeft + mRankWidth / 2) {
                mProgress.setProgress(mProgress.getProgress() + 10);
                Message message = Message.obtain();
                mHandler.sendMessageDelayed(message, 10);
            } else if (mProgress.getProgress() <= DeviceInfo.getScreenWidth() / 2) {
                if (!isStartScroll) {
                    scrollOrigin();
                    isStartScroll = true;
                }
                mProgress.setProgress(mProgress.getProgress() + 50);
                Message message = Message.obtain();
                mHandler.sendMessageDelayed(message, 5);
            } else {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

        }
    };

    /**
     * Levels "1" to "4" get their own icon; any other value, null included, gets the level 5 icon.
     */
    private Drawable getLevelicon(String level) {
        return "1".equals(level) ? DimenUtils.getDrawable(R.mipmap.vip_black_v1) : "2".equals(level) ? DimenUtils.getDrawable(R.mipmap.vip_black_v2)
                : "3".equals(level) ? DimenUtils.getDrawable(R.mipmap.vip_black_v3) : "4".equals(level) ? DimenUtils.getDrawable(R.mipmap.vip_black_v4) : DimenUtils.getDrawable(R.mipmap.vip_black_v5);
    }

    private OnClickListener mOnclickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the card's zero-based index set in setRank.
            int level = (int) v.getTag();
            Intent intent = new Intent(getContext(), UserMemberRightsActivity.class);
            intent.putExtra("level", level);
            getContext().startActivity(intent);
        }
    };
    /**
     * True until the intro scroll finishes; blocks touch handling and lets computeScroll drive the
     * bar.
     */
    private boolean isFirst = true;
    private boolean isStartScroll = false;

    /**
     * Scrolls from 0 so the current rank's slot center meets the screen center, e.g. padding 415,
     * slot 250, screen 1080 and rank index 2 give 415 + 500 + 125 - 540 + 1 = 501.
     */
    private void scrollOrigin() {
        int distance = getScrollX();
        mScrollOffset = (mRankWidthLeft + mCurRank * mRankWidth + mRankWidth / 2 - DeviceInfo.getScreenWidth() / 2 + 1);
        mScroller.startScroll(0, 0, (int) mScrollOffset, 0, mTime);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (isFirst) {
                // Bar progress follows the fraction of the intro scroll done and ends at
                // mCurProgress, e.g. offset 501, currX 250 and target 800 give 399; it is only
                // written once past screen center, where the Handler stops.
                int curProgress = (int) (mScroller.getCurrX() / mScrollOffset * mCurProgress);
                if (curProgress > DeviceInfo.getScreenWidth() / 2) {
                    mProgress.setProgress(curProgress);
                }
                // When the bar reaches the current rank's slot center, that card's background and
                // name switch to selected.
                if (curProgress >= (mRankWidthLeft + mCurRank * mRankWidth + mRankWidth / 2)) {
                    civ_currank_level_bg.setSelected(true);
                    tv_currank_name.setSelected(true);
                }
            }

            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());

            postInvalidate();

            // At the end of any scroll run, touch becomes enabled for good and the position is
            // clamped to the content bounds.
            if (mScroller.isFinished()) {
                Logger.logDebug("RankView", isFirst + "");
                isFirst = false;

                setEnabled(true);

                if (this.getScrollX() < 0) {
                    this.scrollTo(0, 0);
                } else if (this.getScrollX() > this.getMeasuredWidth()
                        - DeviceInfo.getScreenWidth()) {
                    this.scrollTo(
                            this.getMeasuredWidth()
                                    - DeviceInfo.getScreenWidth(), 0);
                }
            }
        }

    }
}
