package com.telveno.android.component.customview.coverflow;

public abstract class FancyCoverFlowAdapter extends android.widget.BaseAdapter {
}
