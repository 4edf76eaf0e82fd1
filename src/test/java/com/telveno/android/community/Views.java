/*
 * Searches a view tree or a list's rows for a substring of shown text. listHasText builds every
 * adapter row and hands it to hasText, which checks TextViews and walks ViewGroup children depth
 * first.
 */
package com.telveno.android.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** Looks for text in what a list's rows show, as a user scrolling through it would. */
final class Views {

    static boolean listHasText(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are built fresh with no recycled view, so rows off screen are searched too.
            if (hasText(adapter.getView(i, null, list), text)) return true;
        }
        return false;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
