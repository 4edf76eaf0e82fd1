/*
 * Flattens a list of store orders into list rows of three kinds: a top row with order number,
 * status, store and an optional action text, one center row per ordered goods item, and a bottom
 * row with totals. setOrders builds this layout, registering each row's type through the base
 * class's addViewType calls and mapping each row position to an ItemInfo that names its order and
 * goods index. getView later reads that map to bind each row. Tapping a top row's action text
 * sends a status update request for its order, and on an ok result the order's local status is
 * rewritten and the list refreshed.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.StoreOrderData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreOrderAdapter extends ViewTypeAdapter {

	private final Context mContext;
	/**
	 * Owned by the adapter; setOrders appends to it or replaces its contents, and every
	 * ItemInfo.orderIndex is an index into it.
	 */
	private List<StoreOrderData.OrderEntity> orderList = new ArrayList<StoreOrderData.OrderEntity>();

	/**
	 * Row type codes passed to addViewType; getView switches on the literal numbers 0, 1 and 2, so
	 * these values and those cases have to stay in step.
	 */
	public final int TYPE_TOP = 0;
	public final int TYPE_CENTER = 1;
	public final int TYPE_BOTTOM = 2;

	public StoreOrderAdapter(Context context) {
		super();
		this.mContext = context;
	}

	@Override
	protected int getViewTypeNum() {
		// Three row kinds, matching TYPE_TOP, TYPE_CENTER and TYPE_BOTTOM.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no single item object; each row's data is found through itemMap instead.
		return null;
	}

	/**
	 * Maps a row position to its ItemInfo; filled by setOrders and read by the three bind methods
	 * and the action click listener.
	 */
	private Map<Integer, ItemInfo> itemMap = new HashMap<Integer, StoreOrderAdapter.ItemInfo>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Each branch binds one of the three layouts; the case numbers equal TYPE_TOP, TYPE_CENTER
		// and TYPE_BOTTOM.
		switch (getItemViewType(position)) {
			case 0 :
				view = bindTopView(position, view, parent);
				break;
			case 1 :
				view = bindCenterView(position, view, parent);
				break;
			case 2 :
				view = bindBottomView(position, view, parent);
				break;
			default :
				break;
		}
		return view;
	}

	private View bindTopView(int position, View convertView, ViewGroup parent) {
		TopHolder holder = null;
		View view = convertView;
		if (view == null) {
			holder = new TopHolder();
			view = View.inflate(mContext, R.layout.item_store_order_top, null);
			holder.totalNumText = (TextView) view.findViewById(R.id.tv_order_total_num);
			holder.payStateText = (TextView) view.findViewById(R.id.tv_order_pay_state);
			holder.activityDetailText = (TextView) view.findViewById(R.id.tv_order_total_detail);
			holder.storeNameText = (TextView) view.findViewById(R.id.tv_order_store_name);
			view.setTag(holder);
		} else {
			holder = (TopHolder) view.getTag();
		}

		// Positions are row numbers across all orders, so info.orderIndex is needed to get from a
		// row back to its order.
		ItemInfo info = itemMap.get(position);
		StoreOrderData.OrderEntity orderEntity = orderList.get(info.orderIndex);
		if (orderEntity != null) {

			holder.totalNumText.setText(orderEntity.getOrder_sn());
			holder.payStateText.setText(orderEntity.getStatus());
			String act_name = orderEntity.getAct_name();
			// nullToEmpty makes a null act_name and an empty one both count as no action; the text
			// is then INVISIBLE, which keeps its space in the layout, rather than GONE.
			if ("".equals(StringUtil.nullToEmpty(act_name))) {
				holder.activityDetailText.setVisibility(View.INVISIBLE);
			} else {
				holder.activityDetailText.setVisibility(View.VISIBLE);
				holder.activityDetailText.setText(act_name);
				// The row position rides in the tag so the shared click listener can find this
				// order through itemMap.
				holder.activityDetailText.setTag(position);
				holder.activityDetailText.setOnClickListener(mOnClickListener);
			}
			holder.storeNameText.setText(orderEntity.getStore_name() + "  >");
		}

		return view;
	}

	private View bindCenterView(int position, View convertView, ViewGroup parent) {
		CenterHolder holder = null;
		View view = convertView;

		if (view == null) {
			holder = new CenterHolder();
			view = View.inflate(mContext, R.layout.item_store_order_center, null);
			holder.barcodeText = (TextView) view.findViewById(R.id.tv_goods_barcode);
			holder.numberText = (TextView) view.findViewById(R.id.tv_goods_number);
			holder.priceText = (TextView) view.findViewById(R.id.tv_goods_price);
			view.setTag(holder);
		} else {
			holder = (CenterHolder) view.getTag();
		}

		ItemInfo info = itemMap.get(position);
		StoreOrderData.OrderEntity orderEntity = orderList.get(info.orderIndex);
		if (orderEntity != null) {
			List<StoreOrderData.OrderEntity.OrderGoodsEntity> orderGoodsEntities = orderEntity.getOrder_goods();
			if (orderGoodsEntities != null) {
				// goodsIndex picks the goods item for this center row; for an order with 3 goods,
				// its center rows hold goodsIndex 0, 1 and 2.
				StoreOrderData.OrderEntity.OrderGoodsEntity entity = orderGoodsEntities.get(info.goodsIndex);
				if (entity != null) {
					holder.barcodeText.setText(StringUtil.nullToEmpty(entity.getBarCode()));
					holder.numberText.setText("× " + StringUtil.nullToEmpty(entity.getProduct_number()));
					holder.priceText.setText("¥" + StringUtil.nullToEmpty(entity.getProduct_price()));
				}
			}
		}
		return view;
	}

	private View bindBottomView(int position, View convertView, ViewGroup parent) {
		BottomHolder holder = null;
		View view = convertView;
		if (view == null) {
			holder = new BottomHolder();
			view = View.inflate(mContext, R.layout.item_store_order_bottom, null);
			holder.totalNumber = (TextView) view.findViewById(R.id.tv_goods_all_number);
			holder.totalPrice = (TextView) view.findViewById(R.id.tv_goods_all_price);
			view.setTag(holder);
		} else {
			holder = (BottomHolder) view.getTag();
		}

		ItemInfo info = itemMap.get(position);
		StoreOrderData.OrderEntity orderEntity = orderList.get(info.orderIndex);
		if (orderEntity != null) {
			holder.totalNumber.setText(StringUtil.nullToEmpty(orderEntity.getNumber()));
			// Totals are shown as the order carries them; nothing here sums the goods rows.
			holder.totalPrice.setText("¥" + StringUtil.nullToEmpty(orderEntity.getOrder_amount()));

		}
		return view;
	}

	class TopHolder {
		public TextView totalNumText;
		public TextView payStateText;
		public TextView activityDetailText;
		public TextView storeNameText;
	}

	class CenterHolder {
		public TextView priceText;
		public TextView barcodeText;
		public TextView numberText;
	}

	class BottomHolder {
		public TextView totalNumber;
		public TextView totalPrice;
	}

	/**
	 * A null list is ignored entirely, with no refresh; with ifclear true, earlier orders are
	 * dropped first.
	 */
	public void setOrders(List<StoreOrderData.OrderEntity> orderEntities, boolean ifclear) {
		if (orderEntities != null) {
			if (ifclear) {
				orderList.clear();
			}

			reset();
			// Row positions are numbered upward from getCount() as it stands after reset().
			int index = getCount();
			orderList.addAll(orderEntities);
			if (orderList.size() > 0) {
				// Walks every order in orderList, not only the ones just added. Example, starting
				// from index 0: one order with two goods gives position 0 a top row, positions 1
				// and 2 center rows with goodsIndex 0 and 1, and position 3 a bottom row, all with
				// orderIndex 0.
				for (int i = 0; i < orderList.size(); i++) {
					StoreOrderData.OrderEntity orderEntity = orderList.get(i);
					ItemInfo topInfo = new ItemInfo();
					topInfo.orderIndex = i;
					itemMap.put(index, topInfo);
					addViewType(TYPE_TOP);
					index++;
					List<StoreOrderData.OrderEntity.OrderGoodsEntity> orderGoodsEntities = orderEntity.getOrder_goods();
					if (orderGoodsEntities != null && orderGoodsEntities.size() > 0) {
						// All center types for this order are registered in one call before their
						// map entries are written, alongside one addViewType each for the top and
						// bottom rows.
						addViewTypes(TYPE_CENTER, orderGoodsEntities.size());

						for (int j = 0; j < orderGoodsEntities.size(); j++) {
							ItemInfo centerInfo = new ItemInfo();
							centerInfo.orderIndex = i;
							centerInfo.goodsIndex = j;
							itemMap.put(index, centerInfo);
							index++;
						}
					}
					// An order with null or empty goods still gets a top and a bottom row, so it
					// takes two positions.
					ItemInfo bottomInfo = new ItemInfo();
					bottomInfo.orderIndex = i;
					itemMap.put(index, bottomInfo);
					addViewType(TYPE_BOTTOM);
					index++;
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * goodsIndex is read only for center rows; top and bottom rows leave it at the default 0.
	 */
	class ItemInfo {
		public int orderIndex;
		public int goodsIndex;	
	}

	private void performOrderAction(ItemInfo info) {
		final StoreOrderData.OrderEntity orderEntity = orderList.get(info.orderIndex);
		if (orderEntity != null) {
			// Sends the order id and its act_type, with an empty string as the third argument.
			RequestApi.updateOrderStatus(orderEntity.getOrder_id(), orderEntity.getAct_type(), "", new RequestListener() {

				@Override
				public void onRequestStart(int requestId) {
				}

				@Override
				public void onRequestSuccess(int requestId, int actionId, Result<?> result) {
					// The server's message is toasted whatever the result code.
					LoadingDialogUtil.showToast(mContext, result.getResult_msg());
					// Only an "ok" code changes local data: the two known act_type values each set
					// a fixed status text and clear act_name and act_type, so the next bind hides
					// the action text.
					if("ok".equals(result.getResult_code())){
						if("cancel_order".equals(orderEntity.getAct_type())){
							orderEntity.setStatus("已取消");
							orderEntity.setAct_name("");
							orderEntity.setAct_type("");
						}else if("receive_goods".equals(orderEntity.getAct_type())){
							orderEntity.setStatus("交易完成");
							orderEntity.setAct_name("");
							orderEntity.setAct_type("");
						}notifyDataSetChanged();
					}
				}

				@Override
				public void onRequestError(int requestId, Throwable ex) {
					// A failed request shows a fixed toast and leaves the order unchanged.
					LoadingDialogUtil.showToast(mContext, "网络错误，请重试");
				}
			});
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only a default branch exists, so any view using this listener is treated as an order
			// action, and its position comes from the tag set in bindTopView.
			switch (v.getId()) {
				default :
					int position = (Integer) v.getTag();
					ItemInfo info = itemMap.get(position);
					// A position with no map entry does nothing.
					if (info != null) {
						performOrderAction(info);
					}
					break;
			}
		}
	};
}
