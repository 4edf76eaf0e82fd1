// Stand-in for the handmark pull-to-refresh library (not served): pull to refresh around a GridView, which
// takes the layout's attributes (columns, spacing, ...) as the library's does; the layout's id stays the wrapper's.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context, attrs);
        grid.setId(NO_ID);
        return grid;
    }
}
