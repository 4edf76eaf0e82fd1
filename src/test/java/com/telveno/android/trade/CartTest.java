/*
 * Drives the shopping cart through its screens on a Robolectric-run app. Goods are added from a
 * detail page through its SKU picker dialog. Then the cart's quantity buttons, check boxes, edit
 * mode and delete dialog are clicked, and the shown total and item count are compared with
 * expected strings. Some tests sign in first and others stay guests; the guest tests work on the
 * cart kept in the device's table, which the last test empties through ShoppingDao. Totals and
 * toasts can change after a click returns, so most checks go through waitUntil.
 */
package com.telveno.android.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J08: add from goods detail, then the cart: quantity, selection, delete, and the totals the stand-in counts. */
public class CartTest extends AppTest {

    /** The goods detail's SKU picker, when it shows. */
    private static Dialog picker() {
        // Goes through every dialog shown so far and returns the first one that is still showing
        // and holds a tv_commit view. Dismissed dialogs and dialogs without that button are
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_commit) != null) return d;
        // Null tells the caller's waitUntil that the picker has not appeared yet.
        return null;
    }

    /** Adds the goods (SKU id) to the bag on its detail page, as many times as asked; returns the page. */
    private Activity addFromDetail(String id, int times) throws Exception {
        Activity detail = goodsDetail(id);
        for (int i = 0; i < times; i++) {
            detail.findViewById(R.id.tv_add_shop_bag).performClick();
            // The picker opens after the click, so each pass waits for it before touching its
            // commit button.
            waitUntil("sku picker", () -> picker() != null);
            // Clearing toasts before each commit means a success toast from an earlier pass can't
            // satisfy the wait below. With times of 2, the second wait really waits for the second
            // add.
            ShadowToast.reset();
            picker().findViewById(R.id.tv_commit).performClick();
            // The expected text is the app's "added to shopping bag" toast.
            waitUntil("added", () -> "加入购物袋成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        return detail;
    }

    @Test
    public void addFromDetailThenChangeSelectAndDelete() throws Exception {
        signIn();
        Activity detail = addFromDetail("1", 1);
        detail.findViewById(R.id.rl_shop_bag).performClick();
        Activity cart = follow();
        // Clicking the bag icon on the detail page must lead to the cart screen itself.
        assertTrue(cart instanceof ShoppingCartActivity);
        TextView total = cart.findViewById(R.id.tv_shopping_cart_result_price);
        TextView count = cart.findViewById(R.id.tv_shopping_cart_result_mun);
        // The total is filled in only after the cart loads, so its text stays empty until then.
        waitUntil("cart", () -> total.getText().length() > 0);
        screenshot(cart, "j08-cart");
        assertEquals("Silk Scarf", ((TextView) cart.findViewById(R.id.tv_shopping_cart_goods_name)).getText().toString());
        // One item at 899.00, selected by default, gives this total.
        assertEquals("合计：¥ 899.00", total.getText().toString());

        cart.findViewById(R.id.bt_shopping_bag_plus).performClick();
        // Plus raises the quantity to 2, so 2 × 899.00 = 1798.00; the item count line shows 2 as
        // well.
        waitUntil("two", () -> total.getText().toString().equals("合计：¥ 1798.00"));
        assertEquals("共计2件商品", count.getText().toString());
        cart.findViewById(R.id.cb_shopping_cart_inside).performClick();  // unchecked lines are not counted
        waitUntil("unchecked", () -> total.getText().toString().equals("合计：¥ 0.00"));

        // In edit mode the bottom button deletes. The line's check box is clicked again because
        // the step above unticked it, and only selected lines are deleted.
        cart.findViewById(R.id.tv_shopping_cart_edit).performClick();
        cart.findViewById(R.id.cb_shopping_cart_inside).performClick();
        cart.findViewById(R.id.bt_shopping_cart_delete).performClick();
        // The confirmation is taken as the latest shown dialog, so nothing may open another dialog
        // between the delete click and this call.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_delete_sure).performClick();
        // Deleting the only line switches the cart to its empty view.
        waitUntil("empty", () -> cart.findViewById(R.id.ll_shopping_cart_nothing).isShown());
        waitUntil("recommended", () -> texts(cart.getWindow().getDecorView()).contains("|Maison Aurel|奥蕾尔|¥899|¥1099|"));  // 猜你喜欢: their own prices
        screenshot(cart, "j08-empty");
    }

    @Test
    public void bagBadgeCountsTheAccountsLines() throws Exception {
        signIn();
        addFromDetail("1", 1);
        Activity detail = addFromDetail("4", 1);
        // Goods 1 and goods 4 make two separate lines, so the bag badge on the second detail page
        // shows 2. The expected text puts the badge label and the number side by side.
        waitUntil("two lines", () -> texts(detail.getWindow().getDecorView()).contains("|购物袋|2|"));
    }

    @Test
    public void guestCartIsKeptOnTheDeviceAndJoinsTheAccountCartOnSignIn() throws Exception {
        addFromDetail("4", 2);  // the same goods twice: one line of two, in the device's cart table
        Activity cart = launch(ShoppingCartActivity.class);
        TextView total = cart.findViewById(R.id.tv_shopping_cart_result_price);
        // Two of goods 4 come to 3798.00, which is 1899.00 each, held in one line without an
        // account.
        waitUntil("guest cart", () -> total.getText().toString().equals("合计：¥ 3798.00"));
        // As a guest, the cart shows its sign-in bar.
        assertTrue(cart.findViewById(R.id.rl_shopping_cart_login).isShown());
        cart.findViewById(R.id.bt_shopping_cart_result).performClick();
        // Settling the cart as a guest is refused with the "please sign in first" toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        signIn();
        Activity mine = launch(ShoppingCartActivity.class);
        TextView mineTotal = mine.findViewById(R.id.tv_shopping_cart_result_price);
        // After sign-in the account's cart shows the same 3798.00, so the guest line has been
        // joined into it.
        waitUntil("account cart", () -> mineTotal.getText().toString().equals("合计：¥ 3798.00"));
        // The quantity field reads 2, so the guest line arrived as one line of two.
        assertEquals("2", ((TextView) mine.findViewById(R.id.et_shopping_bagsss_num)).getText().toString());
    }

    @Test
    public void quantityStaysBetweenOneAndTheStock() throws Exception {
        signIn();
        addFromDetail("21", 1);  // the medium bag: 3 in stock
        Activity cart = launch(ShoppingCartActivity.class);
        // Minus at quantity 1 is refused with a toast, and the quantity stays at 1.
        cart.findViewById(R.id.bt_shopping_bag_minus).performClick();
        assertEquals("商品数量不能小于1", ShadowToast.getTextOfLatestToast());
        // Each plus is waited on until the field shows the next number, so the clicks don't
        // overlap.
        for (String n : new String[]{"2", "3"}) {
            cart.findViewById(R.id.bt_shopping_bag_plus).performClick();
            waitUntil(n, () -> n.equals(((TextView) cart.findViewById(R.id.et_shopping_bagsss_num)).getText().toString()));
        }
        // A fourth item would go beyond the stock of 3, so the app refuses it with the low-stock
        // toast.
        cart.findViewById(R.id.bt_shopping_bag_plus).performClick();
        waitUntil("stock", () -> "该商品的库存已经紧张，暂不能购买".equals(ShadowToast.getTextOfLatestToast()));
        // The total stays at 3 × 4199.00 = 12597.00 after the refused click.
        assertEquals("合计：¥ 12597.00", ((TextView) cart.findViewById(R.id.tv_shopping_cart_result_price)).getText().toString());
    }

    @Test
    public void guestSelectAllChangesTheTotal() throws Exception {
        addFromDetail("4", 2);  // a guest's line of two, in the device's cart table
        Activity cart = launch(ShoppingCartActivity.class);
        TextView total = cart.findViewById(R.id.tv_shopping_cart_result_price);
        waitUntil("guest cart", () -> total.getText().toString().equals("合计：¥ 3798.00"));
        android.widget.CheckBox all = cart.findViewById(R.id.cb_shopping_cart_select_result);
        // The state of select all after one click is not fixed. A second click when it reads
        // ticked leaves every line unselected before the zero total is checked.
        cart.findViewById(R.id.ll_select_all).performClick();
        settle();
        if (all.isChecked()) cart.findViewById(R.id.ll_select_all).performClick();  // 全选 shown unticked at first: ticked, then unticked
        waitUntil("none selected", () -> total.getText().toString().equals("合计：¥ 0.00"));
        // Ticking select all again brings the line back into the total.
        cart.findViewById(R.id.ll_select_all).performClick();
        waitUntil("all selected", () -> total.getText().toString().equals("合计：¥ 3798.00"));
        new com.telveno.android.data.trade.dao.ShoppingDao(app).deleteAllShopping();  // the device's cart table stays open for the next tests
    }
}
