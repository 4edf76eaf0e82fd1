package com.telveno.android.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.AppTest;
import com.telveno.android.R;
import com.telveno.android.data.trade.AddToShoppingCarManager;
import com.telveno.android.presenter.activity.operation.NewShoppingCartActivity;
import com.telveno.android.presenter.activity.operation.OneMoneyPurchaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J12: one-money purchase from the cart's exchange entry: the goods chosen is charged its exchange price, on a line of its own. */
public class OneMoneyPurchaseTest extends AppTest {

    @Test
    public void exchangeGoodsAreChargedTheirExchangePrice() throws Exception {
        signIn();
        Map<String, String> goods = new HashMap<>();  // a goods in the bag, as its detail page adds it: the cart then offers its exchange goods
        goods.put("product_id", "1");
        goods.put("number", "1");
        boolean[] added = {false};
        AddToShoppingCarManager.addShoppingCar(launch(NewShoppingCartActivity.class), goods, result -> added[0] = result);
        waitUntil("in the bag", () -> added[0]);
        Activity cart = launch(NewShoppingCartActivity.class);
        settle();
        screenshot(cart, "j12-cart-exchange");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_one_money_purchase).getVisibility());
        cart.findViewById(R.id.rl_one_money_purchase).performClick();
        Activity exchange = follow();
        assertTrue(exchange instanceof OneMoneyPurchaseActivity);
        settle();
        screenshot(exchange, "j12-one-money");
        ListView list = exchange.findViewById(R.id.lv_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        exchange.findViewById(R.id.tv_commit).performClick();
        waitUntil("added", exchange::isFinishing);
        Activity again = launch(NewShoppingCartActivity.class);
        settle();
        screenshot(again, "j12-cart-exchanged");
        String shown = texts(again.getWindow().getDecorView());  // the goods in the bag and its exchange: two lines, each with its SKU
        assertTrue(shown, shown.contains("|Silk Scarf|颜色:红色  尺码:均码|\u00A5 899|") && shown.contains("|Silk Scarf|颜色:红色  尺码:均码|\u00A5 1|"));
        assertTrue(shown.contains("|\u00A5 900.00|") && shown.contains("|再买4100.00元可享时尚管家服务 去凑单|"));  // 899.00 and 1.00, of the 5000.00 the service takes
        assertEquals(View.GONE, again.findViewById(R.id.rl_one_money_purchase).getVisibility());  // one exchange to a bag
        again.findViewById(R.id.tv_plus).performClick();  // + on the goods' line raises that line alone: 2 x 899.00 and the exchange's 1.00
        settle();
        assertTrue(texts(again.getWindow().getDecorView()).contains("|\u00A5 1799.00|共计 3 件商品|"));
        again.findViewById(R.id.tv_title_button).performClick();  // emptied on its own screen: every line deleted
        again.findViewById(R.id.tv_bottom_edit_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_sure).performClick();
        waitUntil("empty", () -> texts(again.getWindow().getDecorView()).startsWith("购物袋(0)|去逛逛|猜你喜欢|"));  // no exchange entry, no fashion manager bar
    }
}
