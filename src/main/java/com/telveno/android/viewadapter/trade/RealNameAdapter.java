/*
 * Lists the user's saved identity cards and lets them edit or delete one. refreshData either
 * replaces or extends the backing list. getView fills a recycled card row with the name, the
 * masked number and the front and back images. The edit icon opens IdentificationActivity with the
 * card's fields as extras, and the delete icon opens a confirmation dialog. The dialog's view and
 * listeners are built once and then reused. Confirming asks the hosting
 * RealNameAuthenticationActivity to delete the card by id and reload list page "1".
 */
package com.telveno.android.viewadapter.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.trade.RealNameAuthenticationData;
import com.telveno.android.presenter.activity.trade.IdentificationActivity;
import com.telveno.android.presenter.activity.trade.RealNameAuthenticationActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RealNameAdapter extends BaseAdapter {

    /**
     * The dialog widgets are created on the first showDeleteDialog call and reused on every later
     * call.
     */
    private TextView deleteTipText;
    private TextView abolishButton;
    private TextView confirmButton;
    private Dialog deleteDialog;
    private View deleteDialogView;
    /**
     * The row index that the single shared confirm listener acts on. It is rewritten each time the
     * dialog opens.
     */
    private int deletePosition;
    /**
     * The cast happens once, in the constructor. Any other kind of context throws
     * ClassCastException at construction.
     */
    private final RealNameAuthenticationActivity activity;

    /**
     * The adapter owns this list. refreshData copies entries in with addAll and does not keep the
     * caller's list.
     */
    List<RealNameAuthenticationData.ListBean> data = new ArrayList<>();
    Context context;

    public RealNameAdapter(Context context) {
        this.context = context;
        activity = (RealNameAuthenticationActivity) context;
    }

    /**
     * When isrefresh is true the list is cleared first; when false, new entries are appended. With
     * null or empty data nothing is added; the list is notified either way.
     */
    public void refreshData(List<RealNameAuthenticationData.ListBean> data, boolean isrefresh) {

        // With 4 cards shown and 3 new ones passed in, refresh true leaves 3 rows and false leaves
        // 7.
        if (isrefresh == true) {
            this.data.clear();
        }
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CardHolder holder;
        // Holder pattern: the view lookups are done once per inflated row and kept as its tag for
        // recycled rows.
        if (convertView == null) {
            holder = new CardHolder();
            convertView = View.inflate(context, R.layout.item_real_name_authentication, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.real_name_cardview);
            holder.realNameText = (TextView) convertView.findViewById(R.id.tv_card_real_name);
            holder.editImage = (ImageView) convertView.findViewById(R.id.iv_real_name_card_compile);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.iv_real_name_card_deleter);
            holder.cardNumberText = (TextView) convertView.findViewById(R.id.tv_card_nub);
            holder.positiveImage = (ImageView) convertView.findViewById(R.id.iv_card_positive);
            holder.reverseImage = (ImageView) convertView.findViewById(R.id.iv_card_reverse);
            convertView.setTag(holder);
        } else {
            holder = (CardHolder) convertView.getTag();
        }
        // Every bound field is set again on each call, because a recycled view still shows the
        // previous row's values.
        holder.realNameText.setText(data.get(position).getReal_name());
        holder.cardNumberText.setText(data.get(position).getHide_card_number());
        ImageLoader.getInstance().displayImage(data.get(position).getFront_image(), holder.positiveImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(data.get(position).getOpposite_image(), holder.reverseImage, DisplayOptions.displayOptionsBasic);

        // The listener is replaced on each bind, so the captured position matches the row this
        // view now shows.
        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are read from data at click time, so they reflect the list as it
                // stands when tapped.
                String id = data.get(position).getId();
                String card_number = data.get(position).getCard_number();
                String real_name = data.get(position).getReal_name();
                String front_image = data.get(position).getFront_image();
                String opposite_image = data.get(position).getOpposite_image();
                Logger.logInfo("dev", "id  " + id
                        + "  real_name " + real_name + "  front_image  " + front_image
                        + " opposite_image " + opposite_image);

                Intent intent = new Intent(context, IdentificationActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("card_number", card_number);
                intent.putExtra("real_name", real_name);
                intent.putExtra("front_image", front_image);
                intent.putExtra("opposite_image", opposite_image);
                context.startActivity(intent);

            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
            }
        });
        return convertView;
    }

    /**
     * Only the position is recorded on each call. The dialog contents are rebuilt only when
     * deleteDialogView is still null.
     */
    private void showDeleteDialog(final int position) {
        // 确认按钮的监听只创建一次，所以每次记下当前要删除的位置
        deletePosition = position;
        // Inflated on the first call only. Later calls reuse these widgets and the listeners
        // attached below.
        if (deleteDialogView == null) {
            deleteDialogView = View.inflate(context, R.layout.dailog_real_name_deleter, null);
            deleteTipText = (TextView) deleteDialogView.findViewById(R.id.tv_orderclearing_tx2);
            abolishButton = (TextView) deleteDialogView.findViewById(R.id.tv_real_abolish);
            confirmButton = (TextView) deleteDialogView.findViewById(R.id.tv_real_confirm);

            abolishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the id through deletePosition, not a captured position, because this
                    // one listener serves every row.
                    final String id = data.get(deletePosition).getId();
                    Logger.logInfo("dev", "id  " + id);
                    // The toast is shown before deleteAuthentication runs and does not depend on
                    // its outcome.
                    LoadingDialogUtil.showToast(context, "删除成功");
                    deleteDialog.dismiss();
                    activity.deleteAuthentication(id);
                    // After the delete call, the activity reloads page "1". notifyDataSetChanged
                    // redraws with whatever the list currently holds.
                    activity.loadList("1");
                    notifyDataSetChanged();

                }
            });

        }
        if (deleteDialog == null) {
            deleteDialog = new Dialog(context, R.style.StyleLogoutDialog);
        }
        // The same view is set as content each time. The window then wraps its content and is
        // centred on screen.
        deleteDialog.setContentView(deleteDialogView);
        Window window = deleteDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The guard keeps show from being called again when the dialog is already open.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }

    }

    /**
     * Views of one card row, stored as the row's tag by getView.
     */
    class CardHolder {
        CardView cardView;
        TextView realNameText;
        TextView cardNumberText;
        ImageView editImage;
        ImageView deleteImage;
        ImageView positiveImage;
        ImageView reverseImage;
    }
}
