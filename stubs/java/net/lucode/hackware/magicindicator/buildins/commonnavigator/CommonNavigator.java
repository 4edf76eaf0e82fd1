// Stand-in for the hackware MagicIndicator library (not served): lays out the adapter's title views
// in a row (shared evenly in adjust mode, else scrolling sideways), draws the indicator over them and
// tells the titles which one is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The library's setAdjustMode only stores the flag; here it rebuilds the strip at once.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        if (adapter == null) return;
        FrameLayout strip = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        strip.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int first = selected < 0 || selected >= count ? 0 : selected;
        selected = -1;
        if (count > 0) onPageSelected(first);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /**
     * Takes no pixel offset, unlike the library's navigator, whose onPageScrolled also receives
     * positionOffsetPixels; there is no onPageScrollStateChanged here either.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) return;
        int next = Math.min(position + 1, count - 1);
        if (positionOffset > 0 && next != position) {
            // The direction flag given to onLeave and onEnter is always true here, where the
            // library works out whether the pager moves left or right.
            title(position).onLeave(position, count, positionOffset, true);
            title(next).onEnter(next, count, positionOffset, true);
        }
        if (indicator != null) {
            indicator.onPageScrolled(titleContainer.getChildAt(position), titleContainer.getChildAt(next), positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count || position == selected) return;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onEnter(i, count, 1.0f, true);
                title(i).onSelected(i, count);
            } else if (i == selected) {
                title(i).onLeave(i, count, 1.0f, true);
                title(i).onDeselected(i, count);
            } else if (selected < 0) {
                title(i).onDeselected(i, count);
            }
        }
        selected = position;
        View view = titleContainer.getChildAt(position);
        if (indicator != null) indicator.onPageScrolled(view, view, 0);
        if (getChildAt(0) instanceof HorizontalScrollView) {
            final HorizontalScrollView scroll = (HorizontalScrollView) getChildAt(0);
            final View target = view;
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.smoothScrollTo(Math.max(0, target.getLeft() - (scroll.getWidth() - target.getWidth()) / 2), 0);
                }
            });
        }
    }
}
