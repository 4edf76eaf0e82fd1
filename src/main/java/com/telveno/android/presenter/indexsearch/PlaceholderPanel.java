package com.telveno.android.presenter.indexsearch;

/**
 * 占位
 */
public class PlaceholderPanel {
}
