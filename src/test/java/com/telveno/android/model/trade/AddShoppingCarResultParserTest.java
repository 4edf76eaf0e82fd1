/*
 * Checks that the add-to-cart parser returns true only when result_code is ok.
 */
package com.telveno.android.model.trade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddShoppingCarResultParserTest {

    @Test
    public void addToCartSucceedsOnlyOnOk() {
        assertTrue(AddShoppingCarResultParser.getAddResult("{\"result_code\":\"ok\",\"result_msg\":\"\"}"));
        assertFalse(AddShoppingCarResultParser.getAddResult("{\"result_code\":\"fail\",\"result_msg\":\"no stock\"}"));
        // A reply without result_code yields false instead of throwing.
        assertFalse(AddShoppingCarResultParser.getAddResult("{\"result_msg\":\"no code\"}"));
    }
}
