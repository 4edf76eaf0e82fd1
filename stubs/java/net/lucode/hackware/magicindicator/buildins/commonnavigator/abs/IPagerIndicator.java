// Stand-in for the hackware MagicIndicator library (not served): the mark under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** The tab under which to draw, between from (offset 0) and to (offset 1). */
    void onPageScrolled(View from, View to, float positionOffset);
}
