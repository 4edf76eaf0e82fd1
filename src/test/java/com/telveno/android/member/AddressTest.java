/*
 * Covers address management for a signed-in account that starts with two addresses. It opens the
 * list from account settings, adds an address through validation and the region picker, edits one
 * and picks it at checkout. It also sends an edit straight through EditReciverAddress and checks
 * that a cancelled picker keeps the committed region. row reads one field of a list row by
 * inflating that row from the adapter, so the assertions never depend on the ListView's own layout
 * or scrolling.
 */
package com.telveno.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.data.member.EditReciverAddress;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.presenter.activity.member.AccountSettingActivity;
import com.telveno.android.presenter.activity.member.AddAddressActivity;
import com.telveno.android.presenter.activity.member.AddressManagerActivity;
import com.telveno.android.presenter.activity.trade.ReceivingAddressListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: the address list, a new address with the region picker and its zip code, an edited one, choosing one at checkout. */
public class AddressTest extends MemberTest {

    private String row(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh view for that position, and the
        // TextView with the given id is read from it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void addAddressWithRegionPickerShowsInTheList() throws Exception {
        signIn();
        Activity account = launch(AccountSettingActivity.class);
        account.findViewById(R.id.rl_user_address).performClick();
        Activity manager = follow();
        ListView list = manager.findViewById(R.id.lv_address_manager);
        assertEquals(2, list.getAdapter().getCount());
        // List rows join the province, city, district and detail with dashes.
        assertEquals("北京市-北京市-东城区-1 Main Street", row(list, 0, R.id.tv_detail_address_manager));

        manager.findViewById(R.id.tv_add_address_manager).performClick();
        Activity add = follow();
        assertTrue(add instanceof AddAddressActivity);
        type(add, R.id.et_receiver_address_add, "Wang Fang");
        type(add, R.id.et_phone_address_add, "1390000000");  // a digit short
        type(add, R.id.et_detail_address_add, "9 Harbour Road");
        tap(add, R.id.tv_save_add_address);
        // The phone is a digit short, yet the missing-region toast comes first, so the region is
        // checked before the phone.
        assertEquals("请输入收货地址所在地", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.rl_address_add_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);  // 广东省
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);      // 深圳市
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(1);  // 南山区
        picker.findViewById(R.id.tv_selectAddressDialog_commit).performClick();
        settle();
        // The picker's commit writes the region joined by commas into the add screen, unlike the
        // dashes used in the list.
        assertEquals("广东省,深圳市,南山区", text(add, R.id.tv_select_address_add));
        // The zip code field is filled from the chosen district, without typing.
        assertEquals("518052", text(add, R.id.et_zipcode_address_add));  // the stand-in's zip code of the district
        tap(add, R.id.tv_save_add_address);
        // With the region set, the short phone now fails with the general input-error toast.
        assertEquals("输入有误，请检查输入信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone_address_add, "13900000002");
        screenshot(add, "j16-add-address");
        // The default toggle is switched on before saving, which the account-settings check below
        // depends on.
        add.findViewById(R.id.mTogBtn).performClick();  // 设为默认地址
        tap(add, R.id.tv_save_add_address);
        assertTrue(add.isFinishing());

        manager = launch(AddressManagerActivity.class);
        list = manager.findViewById(R.id.lv_address_manager);
        // The new address is the third row, at position 2, after the two it started with.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("广东省-深圳市-南山区-9 Harbour Road", row(list, 2, R.id.tv_detail_address_manager));
        screenshot(manager, "j16-addresses");
        // The account's address line shows the new default as city, district and detail run
        // together, with no province and no separators.
        assertEquals("深圳市南山区9 Harbour Road", text(launch(AccountSettingActivity.class), R.id.tv_user_address));  // the account's 收货地址: the new default
    }

    @Test
    public void editedAddressIsTheOneChosenAtCheckout() throws Exception {
        signIn();
        Activity manager = launch(AddressManagerActivity.class);
        ListView list = manager.findViewById(R.id.lv_address_manager);
        // Clicking the inflated row view fires its own listener; row 0 is the default address, so
        // the edit screen opens with its default toggle on.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(((android.widget.ToggleButton) follow().findViewById(R.id.mTogBtn_default_change_address_oc)).isChecked());  // the default one reads 设为默认地址 on
        list.getAdapter().getView(1, null, list).performClick();
        Activity edit = follow();
        // The second address's zip code sits in the field whose id says email.
        assertEquals("200030", text(edit, R.id.et_email_address_change));
        type(edit, R.id.et_detail_address_change, "10 River Road");
        tap(edit, R.id.tv_save_change_address);
        assertTrue(edit.isFinishing());
        // The result intent's component names AddressManagerActivity, the screen the edit came
        // from.
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(edit).getResultIntent().getComponent().getClassName());  // opened from the address list

        Activity choose = launch(ReceivingAddressListActivity.class);
        list = choose.findViewById(R.id.lv_add_address);
        assertEquals("上海市-上海市-徐汇区-10 River Road", row(list, 1, R.id.tv_address_receiver_detail));
        list.getAdapter().getView(1, null, list).performClick();
        assertTrue(choose.isFinishing());
        // Choosing a row finishes with result code 99 and the serialized bean of the second row,
        // whose address id is "2".
        assertEquals(99, shadowOf(choose).getResultCode());
        Intent chosen = shadowOf(choose).getResultIntent();
        assertEquals("2", ((ReciverAddressBean) chosen.getSerializableExtra("addressInfo")).getAddress_id());
    }

    @Test
    public void anAddressEditSentByEditReciverAddressChangesThatAddress() throws Exception {
        signIn();
        // The arguments are the default flag, name, phone, three region codes, the detail, a zip
        // code and the address id "2"; settle lets the request finish before the list is read.
        new EditReciverAddress().editAddressInfo(false, "Wang Fang", "13900000002", "440000", "440300", "440305", "9 Harbour Road", "518052", "2");
        settle();
        ListView list = launch(AddressManagerActivity.class).findViewById(R.id.lv_address_manager);
        // The count stays at two because an existing id makes the call change that address instead
        // of adding one.
        assertEquals(2, list.getAdapter().getCount());  // changed, not added
        assertEquals("Wang Fang|13900000002|广东省-深圳市-南山区-9 Harbour Road", row(list, 1, R.id.tv_receiver_name_address_manager) + "|"
                + row(list, 1, R.id.tv_phone_address_manager) + "|" + row(list, 1, R.id.tv_detail_address_manager));
    }

    @Test
    public void aRegionPickerCancelledAfterACommitKeepsTheCommittedRegion() throws Exception {
        signIn();
        Activity add = launch(AddAddressActivity.class);
        type(add, R.id.et_receiver_address_add, "Wang Fang");
        type(add, R.id.et_phone_address_add, "13900000002");
        type(add, R.id.et_detail_address_add, "9 Harbour Road");
        tap(add, R.id.rl_address_add_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);  // 广东省, 广州市, 越秀区
        // The first commit, with only the province wheel moved, sets the region that must survive.
        picker.findViewById(R.id.tv_selectAddressDialog_commit).performClick();
        settle();
        tap(add, R.id.rl_address_add_address);  // opened again, turned to 上海市 and cancelled
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(1);
        // The wheel was moved before this cancel, so the committed text staying unchanged proves
        // cancel discards wheel moves.
        picker.findViewById(R.id.tv_selectAddressDialog_cancle).performClick();
        assertEquals("广东省,广州市,越秀区", text(add, R.id.tv_select_address_add));
        tap(add, R.id.tv_save_add_address);
        assertTrue(add.isFinishing());

        ListView list = launch(AddressManagerActivity.class).findViewById(R.id.lv_address_manager);
        // The saved row uses the committed region, not the one the wheel showed when cancelled.
        assertEquals("广东省-广州市-越秀区-9 Harbour Road", row(list, 2, R.id.tv_detail_address_manager));
    }
}
