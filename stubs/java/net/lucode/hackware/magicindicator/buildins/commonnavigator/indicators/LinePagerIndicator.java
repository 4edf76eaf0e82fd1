// Stand-in for the hackware MagicIndicator library (not served): a line along the bottom under the
// selected tab, as wide as the tab (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private View from;
    private View to;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** Drawn over the titles at the height they make (CommonNavigator gives it theirs); it asks for none of its own. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    public void onPageScrolled(View from, View to, float positionOffset) {
        this.from = from;
        this.to = to;
        this.offset = positionOffset;
        invalidate();
    }

    private float left(View v) {
        return v.getLeft() + (mode == MODE_WRAP_CONTENT ? (v.getWidth() - contentWidth(v)) / 2f : 0);
    }

    private float right(View v) {
        return left(v) + (mode == MODE_WRAP_CONTENT ? contentWidth(v) : v.getWidth());
    }

    private float contentWidth(View v) {
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            return Math.min(v.getWidth(), t.getPaint().measureText(t.getText().toString()));
        }
        return v.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (from == null || to == null || lineHeight <= 0) return;
        float l = left(from) + (left(to) - left(from)) * offset;
        float r = right(from) + (right(to) - right(from)) * offset;
        canvas.drawRect(l, getHeight() - lineHeight, r, getHeight(), paint);
    }
}
