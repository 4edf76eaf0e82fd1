/*
 * Builds a sectioned expert page up front in the constructor. An intro section with the expert's
 * image, name and introduction is added when expert info exists, then an online consultation
 * section when online info exists. createItem and bindItem build a cell that shows the service
 * WeChat id with a copy hint and forwards taps to an optional OnWechatCopyListener.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaModuleExpertDetailData;

/**
 * 专家详情: 专家介绍, 之后是在线咨询(点击复制海外服务微信号)
 */
public class ExpertDetailAdapter extends OverseaSectionAdapter {

    /**
     * View type passed to addSection for the online consultation section.
     */
    private static final int TYPE_WECHAT = 1;

    private OverseaModuleExpertDetailData expertDetailData;
    private OnWechatCopyListener onWechatCopyListener;

    public ExpertDetailAdapter(Context context, OverseaModuleExpertDetailData expertDetailData) {
        super(context);
        this.expertDetailData = expertDetailData;
        OverseaModuleExpertDetailData.Expert_info info = expertDetailData.getExpert_info();
        if (info != null) {
            // The intro section holds one item with the expert's image, name and introduction, and
            // no tap target.
            addSection(TYPE_SECTION, "专家介绍").add(info.getExpert_img(), info.getExpert_name(), info.getIntroduce(), null);
        }
        // bindItem reads getOnline_info() without a null check, so this section is added only when
        // that value is non-null.
        if (expertDetailData.getOnline_info() != null) {
            addSection(TYPE_WECHAT, "在线咨询");
        }
    }

    public interface OnWechatCopyListener {
        void onWechatCopy();
    }

    public void setOnWechatCopyListener(OnWechatCopyListener onWechatCopyListener) {
        this.onWechatCopyListener = onWechatCopyListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        return new OverseaModuleInformationAdapter.AdviceHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_entry, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Section section) {
        OverseaModuleInformationAdapter.AdviceHolder wechat = (OverseaModuleInformationAdapter.AdviceHolder) holder;
        wechat.image.setVisibility(View.GONE);
        wechat.name.setText("微信号: " + expertDetailData.getOnline_info().getService_wx());
        wechat.desc.setText("点击复制");
        wechat.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback carries no arguments; when no listener is set, a tap does nothing.
                if (onWechatCopyListener != null) {
                    onWechatCopyListener.onWechatCopy();
                }
            }
        });
    }
}
