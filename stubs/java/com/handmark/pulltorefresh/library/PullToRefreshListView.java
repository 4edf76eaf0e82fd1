// Stand-in for the handmark pull-to-refresh library (not served): pull to refresh around a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // the library's loading frames are the list's first header and last footer, so the callers' item positions
        // start at 1 and the list counts two rows more than its items
        list.addHeaderView(new View(context), null, false);
        list.addFooterView(new View(context), null, false);
        return list;
    }
}
