/*
 * Two Robolectric tests drive the goods detail screen that goodsDetail opens for a goods id,
 * reading its list, dialogs and toasts through Robolectric shadows. The first test signs in and
 * then walks the screen in order: the rank price card, the SKU picker, collect, share and the
 * store booking. The size picked in the SKU dialog is read back from the detail list after the
 * dialog closes. The second test only checks that goods 5 shows the overseas mark.
 */
package com.telveno.android.commodity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J06: the goods detail of a search hit: price, SKU choice, collect and share; an overseas goods' mark. */
public class GoodsDetailTest extends AppTest {

    @Test
    public void detailShowsPriceChoosesSkuCollectsAndShares() throws Exception {
        signIn();
        Activity detail = goodsDetail("2");
        ListView list = detail.findViewById(R.id.lv_list);
        screenshot(detail, "j06-detail");
        String shown = texts(list);
        assertTrue(shown, shown.contains("4599.00") && shown.contains("Leather Tote Bag"));
        list.findViewById(R.id.rl_price_red_card).performClick();  // the ranks' prices of this goods, the user's rank among them
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("|金卡会员： ¥ 4599.00|"));

        detail.findViewById(R.id.tv_add_shop_bag).performClick();
        // The price card's dialog is still the latest one at this point, so the test waits until
        // the latest dialog also holds tv_color_and_size, which only the SKU picker has.
        waitUntil("sku picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_color_and_size) != null);
        Dialog sku = ShadowDialog.getLatestDialog();
        // Row 1 is inflated straight from the adapter rather than looked up on screen, so its size
        // grid can be reached whether or not the row is laid out.
        View sizes = ((ListView) sku.findViewById(R.id.lv_list)).getAdapter().getView(1, null, null);
        GridView grid = sizes.findViewById(R.id.mgv_view);
        // Position 1 is the grid's second item; the view passed is null because only the position
        // is read here.
        grid.performItemClick(null, 1, 0);  // 中号
        // The price is polled until it shows 4199.00, the chosen size's own price, which is below
        // the 4599.00 shown before.
        waitUntil("cheaper size", () -> ((TextView) sku.findViewById(R.id.tv_price)).getText().toString().contains("4199.00"));
        screenshot(detail, "j06-sku");
        sku.dismiss();
        settle();
        View chosen = list.getAdapter().getView(3, null, list);  // the header, then rows 0 to 2
        assertTrue(texts(chosen), ((TextView) chosen.findViewById(R.id.tv_size)).getText().toString().contains("尺码:中号"));

        detail.findViewById(R.id.iv_collection_normal).performClick();
        // The collect request answers asynchronously, so the toast is polled rather than read
        // once.
        waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.iv_share_normal).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).contains("20元起"));
        share.findViewById(R.id.rl_layout).performClick();  // its rules: the share rules' page
        // getNextStartedActivity hands out each started intent once, so this reads the rules
        // page's intent, whose url extra must end in rpccps/rule.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("rpccps/rule"));
        share.findViewById(R.id.rl_we_chat).performClick();
        // Picking a share target closes the share dialog.
        assertFalse(share.isShowing());

        detail.findViewById(R.id.iv_appointment).performClick();  // book a visit: the booking lists this goods' stores
        Activity book = follow();
        book.findViewById(R.id.ll_choose_store_storebook).performClick();
        settle();
        screenshot(book, "j06-book-stores");
        // The store list sits in the dialog that the choose-store tap just opened, so it is the
        // latest dialog.
        ListView stores = ShadowDialog.getLatestDialog().findViewById(R.id.lv_store_goods_detail);
        assertTrue(stores.getAdapter().getCount() > 0);
    }

    @Test
    public void overseasGoodsCarryTheOverseaMark() throws Exception {
        Activity detail = goodsDetail("5");  // 海外推荐's Aviator Sunglasses
        ListView list = detail.findViewById(R.id.lv_list);
        // Detail rows arrive after loading, so findViewById returns null until a row carrying the
        // mark exists.
        waitUntil("detail", () -> list.findViewById(R.id.iv_oversea) != null);
        assertTrue(list.findViewById(R.id.iv_oversea).isShown());
    }
}
