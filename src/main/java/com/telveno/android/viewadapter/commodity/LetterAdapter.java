/*
 * List adapter that shows each string of letters as a centered TextView, reusing the recycled view
 * when one is passed in.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 旗舰店选择的首字母横条: 每项一个字母.
 */
public class LetterAdapter extends BaseAdapter {

	private Context context;
	private List<String> letters;

	public LetterAdapter(Context context, List<String> letters) {
		this.context = context;
		this.letters = letters;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, but getItem and getView still read the list directly.
		return letters == null ? 0 : letters.size();
	}

	@Override
	public Object getItem(int position) {
		return letters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on recycled views coming from this adapter, which only ever creates
		// TextViews.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			// The padding is in raw pixels, so spacing varies with screen density.
			textView.setPadding(20, 10, 20, 10);
		}
		// The text is set on every call, so a reused view shows the letter for the current
		// position.
		textView.setText(letters.get(position));
		return textView;
	}
}
