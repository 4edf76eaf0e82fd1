// Stand-in for the lcodecore TwinklingRefreshLayout library (not served): told by a header when its
// finishing animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
