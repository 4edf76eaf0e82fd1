package com.telveno.android.data.member;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.loopj.android.http.RequestParams;

/**
 * 编辑收件人信息
 */
public class EditReciverAddress {

    /**
     * 修改收件人信息
     * @param addressdefault 是否为默认地址
     * @param linkMan
     * @param mobile
     * @param province
     * @param city
     * @param area
     * @param address
     * @param postcode
     * @param addressId
     */
    public void editAddressInfo(boolean addressdefault,String linkMan,String mobile,String province,String city,String area,String address,String postcode,String addressId){

        // The backend receives the default flag as the text "1" or "0", never as a boolean.
        String isDefault = addressdefault ? String.valueOf(1) : String.valueOf(0);

        RequestManager manager = RequestManager.getInstance();
        // withAddress takes its values by position and all of them are Strings. Swapping two
        // arguments still compiles but sends fields under the wrong names.
        RequestParams params = RequestParameterFactory.getInstance().withAddress(addressId,linkMan,address,mobile,postcode,province,city,area,isDefault);
        //发起请求
        manager.requestText(0, "get", ApiEndpoints.ShopAddAddress, params, null);

    }

}
