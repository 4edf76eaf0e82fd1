/*
 * Draws its adapter's item views itself, without adding them as children. Each view is built once
 * per index, cached, sized to one item slot and drawn at a vertical offset. Dragging adds to
 * scrollingOffset in doScroll, which turns each rounded whole item of offset into a move of the
 * current item through setCurrentItem, where changing listeners are notified. Scrolling listeners
 * hear onScrollingStarted when a drag passes a quarter item or a tap moves items, and
 * onScrollingFinished when the finger lifts.
 */
package com.telveno.android.component.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.telveno.android.component.wheelview.adpter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows visibleItems items of its adapter around the current item, which sits in
 * the middle between two lines. Dragging moves the items; the item nearest the middle becomes the
 * current one, and a tap above or below the middle moves to the tapped item.
 */
public class WheelView extends View {

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean isCyclic = false;

	private int itemHeight = 0;
	/** Pixels the items are drawn below their resting place while dragging. */
	private int scrollingOffset = 0;
	private boolean isScrollingPerformed;
	private float lastTouchedY;
	private float downY;

	/**
	 * Filled by getItemView with no reused view and no parent, and cleared only by setViewAdapter.
	 */
	private SparseArray<View> itemViews = new SparseArray<View>();
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0xFFDDDDDD);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		itemViews.clear();
		itemHeight = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the items wraps around on a cyclic wheel and is ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Count 10: index -3 becomes 7 and index 12 becomes 2.
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private View getItemView(int index) {
		View view = itemViews.get(index);
		if (view == null) {
			view = viewAdapter.getItem(index, null, null);
			itemViews.put(index, view);
		}
		return view;
	}

	private int getItemHeight() {
		// Item 0's natural height stands for every item and is measured once.
		if (itemHeight == 0 && getItemsCount() > 0) {
			View view = getItemView(0);
			if (view != null) {
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = view.getMeasuredHeight();
			}
		}
		if (itemHeight == 0) {
			// Until then the height is split evenly: 500 px with 5 visible items gives 100.
			return getHeight() / Math.max(visibleItems, 1);
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		for (int i = 0; i < Math.min(getItemsCount(), 50); i++) {
			View view = getItemView(i);
			if (view != null) {
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				width = Math.max(width, view.getMeasuredWidth());
			}
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int height = getItemHeight();
		if (height <= 0) {
			return;
		}
		int top = getHeight() / 2 - height / 2;
		// One slot past each visible edge, for items scrolling in: 5 visible items give k from -3
		// to 3.
		int half = visibleItems / 2 + 1;
		for (int k = -half; k <= half; k++) {
			int index = currentItem + k;
			if (index < 0 || index >= count) {
				if (!isCyclic || count == 0) {
					continue;
				}
				index = (index % count + count) % count;
			}
			View view = getItemView(index);
			if (view == null) {
				continue;
			}
			// The view has no parent, so it is sized to the slot here before it is drawn.
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), height);
			canvas.save();
			// A 500 px view with 100 px items puts the middle slot's top at 200 and slot k at 200
			// + 100k, shifted by the drag.
			canvas.translate(0, top + k * height + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchedY = event.getY();
				downY = lastTouchedY;
				if (getParent() != null) {
					// Keeps a scrolling parent from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float delta = event.getY() - lastTouchedY;
				lastTouchedY = event.getY();
				// A drag starts once the finger is more than a quarter item from where it went
				// down, 25 px at 100 px items; movement before that is dropped.
				if (!isScrollingPerformed && Math.abs(event.getY() - downY) > getItemHeight() / 4) {
					startScrolling();
				}
				if (isScrollingPerformed) {
					doScroll((int) delta);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!isScrollingPerformed && event.getAction() == MotionEvent.ACTION_UP) {
					// A tap moves the tapped item to the middle.
					int items = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
					// A tap 170 px below the middle with 100 px items rounds to 2 items;
					// startScrolling here pairs the finish below with a start.
					if (items != 0) {
						startScrolling();
						setCurrentItem(currentItem + items);
					}
				}
				if (isScrollingPerformed) {
					scrollingOffset = 0;
					isScrollingPerformed = false;
					invalidate();
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				}
				break;
		}
		return true;
	}

	private void startScrolling() {
		isScrollingPerformed = true;
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	/**
	 * Moves the items by delta pixels; each whole half item passed moves the current item by one.
	 */
	private void doScroll(int delta) {
		int height = getItemHeight();
		int count = getItemsCount();
		scrollingOffset += delta;
		// Rounds to the nearest item, with halves going away from zero: at 100 px items, an offset
		// of 160 gives 2 and -60 gives -1.
		int items = (scrollingOffset + (scrollingOffset > 0 ? height / 2 : -height / 2)) / height;
		// A downward drag brings earlier items to the middle, so the index falls; on a cyclic
		// wheel setCurrentItem wraps any index out of range.
		int pos = currentItem - items;
		if (!isCyclic) {
			if (pos < 0) {
				items = currentItem;
				pos = 0;
			} else if (pos >= count) {
				// Stops at the last item: current 8 of 10 with pos 11 becomes items -1, pos 9.
				items = currentItem - count + 1;
				pos = count - 1;
			}
		}
		// Keeps the remainder: an offset of 160, less 2 items of 100, leaves -40.
		scrollingOffset -= items * height;
		setCurrentItem(pos);
		// At either end of a non-cyclic wheel, any offset past that end is dropped.
		if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
				|| (currentItem == count - 1 && scrollingOffset < 0))) {
			scrollingOffset = 0;
		}
		invalidate();
	}
}
