/*
 * Holds a list of products, each a set of public string fields read and written directly without
 * accessors.
 */
package com.telveno.android.data.trade;

import java.util.List;

public class ShoppingBagInfo {

	public List<Product_info> product_info ;

	
	public class  Product_info {

		public String product_id;
		public String number;
		public String seller_id;
		public String good_id;
		public String status;
		public String store_off_id;
		public String pack;
	}
	

}
