// Stand-in for the licrafter TagView library (not served): a group of tag views around a dot; a tap on
// a tag, on the group itself or a long press is reported to its click listener.
package com.licrafter.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.licrafter.tagview.views.ITagView;

public class TagViewGroup extends FrameLayout {

    public interface OnTagGroupClickListener {
        void onCircleClick(TagViewGroup container);

        void onTagClick(TagViewGroup container, ITagView tag, int position);

        void onLongPress(TagViewGroup container);
    }

    private OnTagGroupClickListener listener;

    public TagViewGroup(Context context) {
        super(context);
    }

    public TagViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagGroupClickListener(OnTagGroupClickListener l) {
        listener = l;
        // In this stub any tap on the group counts as a circle click, and only tags present at
        // this call get listeners. The library hit-tests the dot and tags at touch time.
        setOnClickListener(l == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCircleClick(TagViewGroup.this);
            }
        });
        setOnLongClickListener(l == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongPress(TagViewGroup.this);
                return true;
            }
        });
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof ITagView) {
                final int index = position++;
                child.setOnClickListener(l == null ? null : new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTagClick(TagViewGroup.this, (ITagView) child, index);
                    }
                });
            }
        }
    }
}
