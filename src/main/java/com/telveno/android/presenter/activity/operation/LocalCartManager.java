/*
 * Keeps the logged-out shopping cart in a local table through ShoppingDao, with product ids turned
 * into strings as row keys. Quantity changes go through changeNumber, which reads the stored
 * count, adds or subtracts one and refuses any result below one; listing, selection and deletion
 * pass straight to the DAO.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Context;

import com.telveno.android.data.trade.dao.ShoppingDao;
import com.telveno.android.data.trade.db.DBManager;

import java.util.List;
import java.util.Map;

/**
 * 未登录时的本地购物车: 读写 ShoppingDao 中的商品行(以 product_id 为键).
 */
public class LocalCartManager {

    private final ShoppingDao dao;

    public LocalCartManager(Context context) {
        DBManager.getInstance().openDB(context);
        dao = new ShoppingDao(context);
    }

    /** 本地购物车全部商品行 */
    public List<Map<String, String>> getLocalCartList() {
        return dao.selectAllShopping();
    }

    /**
     * 本地商品已随购物车信息请求(cartinfo)一起提交给服务器, 提交后清空本地表.
     */
    public void uploadLocalCart() {
        // Only deletes every local row; the items must already have been sent with the cart info
        // request before this is called.
        dao.deleteAllShopping();
    }

    /** 商品所在的供应商/门店键: seller_id_store_off_id */
    public String getCartKey(int productId) {
        Map<String, String> row = dao.find(String.valueOf(productId));
        // The key is the seller id and the store id joined by an underscore, e.g. 12 and 3 give
        // "12_3".
        return row.get(ShoppingDao.COLUMN_SELLER_ID) + "_" + row.get(ShoppingDao.COLUMN_STORE_OFF_ID);
    }

    /** 更新选中状态(1选中, 0未选中) */
    public boolean updateStatus(int productId, int status) {
        return dao.updateShoppingChecked(String.valueOf(productId), String.valueOf(status));
    }

    /** 数量加一 */
    public boolean addItem(int productId) {
        return changeNumber(productId, 1);
    }

    /** 数量减一, 最少为1 */
    public boolean removeItem(int productId) {
        return changeNumber(productId, -1);
    }

    /** 删除一个商品行 */
    public boolean removeById(String productId) {
        return dao.deleteShopping(productId);
    }

    private boolean changeNumber(int productId, int delta) {
        Map<String, String> row = dao.find(String.valueOf(productId));
        String number = row.get(ShoppingDao.COLUMN_NUMBER);
        if (number == null) {
            return false;
        }
        // e.g. a stored "1" with delta -1 gives 0, so false is returned and the row keeps 1; a
        // stored "4" with +1 writes "5".
        int count = Integer.parseInt(number) + delta;
        if (count < 1) {
            return false;
        }
        return dao.updateShopping(String.valueOf(productId), String.valueOf(count));
    }
}
