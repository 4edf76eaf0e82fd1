/*
 * Binds a list of hot-search keywords to single-TextView rows and routes taps according to the
 * type string given at construction. getView reuses each row through a holder stored as the view's
 * tag, and the shared clickListener reads that same tag back to find the tapped position in words.
 * For "article" or "video", a tap opens IndexSearchActivity from the current activity, passing the
 * keyword and type. For any other type, the word's uri and keyword go to UrlManager instead.
 */
package com.telveno.android.viewadapter.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.search.HotSearchData.HotSearchWord;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.search.IndexSearchActivity;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.webnative.app.UrlManager;

import java.util.List;

/**
 * 热门搜索的Adapter
 */
public class HotSearchAdapter extends BaseAdapter {

	/**
	 * The list is held by reference, and getCount, getItem and the click handler all index into
	 * it.
	 */
	private List<HotSearchWord> words;
	private String type;

	public HotSearchAdapter(String type, List<HotSearchWord> words2) {
		this.words = words2;
		this.type = type;
	}

	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public Object getItem(int position) {
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotSearchHolder holder;
		if (convertView == null) {
			holder = new HotSearchHolder();
			// The inflated root is itself the TextView, so the cast below works only while
			// search_item_hot stays a bare TextView.
			convertView = View.inflate(FifthAveApplication.getContext(), R.layout.search_item_hot, null);

			holder.keywordView = (TextView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (HotSearchHolder) convertView.getTag();
		}
		holder.keywordView.requestFocus();
		holder.keywordView.setText(words.get(position).getKeyword());
		// The position is refreshed on every bind, so a recycled row reports its new position when
		// tapped.
		holder.position = position;

		// Article and video rows get white text on a dark grey background, while other types keep
		// the layout's own styling.
		if ("article".equals(type) || "video".equals(type)) {
			holder.keywordView.setTextColor(DimenUtils.getColor(R.color.white));
			holder.keywordView.setBackgroundColor(Color.rgb(85, 85, 85));
		}
		// One listener instance is shared by all rows; it tells them apart only through the holder
		// tag set above.
		holder.keywordView.setOnClickListener(clickListener);
		return convertView;
	}

	class HotSearchHolder {
		private TextView keywordView;
		private int position;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the holder set in getView. A view without one gives null, and the tap is
			// then ignored.
			HotSearchHolder tag = (HotSearchHolder) v.getTag();
			if (tag != null) {

				if ("article".equals(type) || "video".equals(type)) {

					// If no activity is current, the tap does nothing.
					Activity curr = AppManager.getInstance().currentActivity();
					if (curr != null) {
						Intent intent = new Intent(curr, IndexSearchActivity.class);
						intent.putExtra("keyword", words.get(tag.position).getKeyword());
						intent.putExtra("type", type);
						curr.startActivity(intent);
					}

				} else {
					UrlManager.getInstance().handlerUrlDataWebView(words.get(tag.position).getUri(),
							words.get(tag.position).getKeyword());
				}
			}
		}
	};

}
