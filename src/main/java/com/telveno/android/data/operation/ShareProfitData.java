/*
 * Holds a commission summary: balance and totals as text, link and sharing text fields, an int
 * count, and a list of product entries. Every value is stored and returned unchanged by plain
 * accessors, with no parsing or checks. Goods_list is a non-static inner class, so each instance
 * keeps a hidden reference to an enclosing ShareProfitData. A product can only be created through
 * an outer instance, as in outer.new Goods_list(). Java serialization of one product therefore
 * also writes its enclosing object.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * CPS-返回用户可提现的佣金及推送商品的数据类
 *
 */
public class ShareProfitData implements Serializable{

    /**
     * balance, cash_total, income_total and order_total are strings, so no numeric check happens
     * here. Any sum or comparison must parse them first; "100" compared as text sorts before "20".
     */
    private String balance;
    private String cash_total;
    private String income_total;
    private String order_total;
    private String rule_link;
    private String share_block_title;
    private String share_content;
    private String share_image;
    private String share_link;
    private String share_title;
    private String activity_title;
    private String activity_content;
    /**
     * The only int at this level. It stays 0 until set, so a missing value reads the same as zero.
     */
    private int soon_account_total;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setCash_total(String cash_total) {
        this.cash_total = cash_total;
    }

    public String getCash_total() {
        return cash_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public String getIncome_total() {
        return income_total;
    }

    public void setSoon_account_total(int soon_account_total) {
        this.soon_account_total = soon_account_total;
    }

    public int getSoon_account_total() {
        return soon_account_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public void setShare_block_title(String share_block_title) {
        this.share_block_title = share_block_title;
    }

    public String getShare_block_title() {
        return share_block_title;
    }

    /**
     * Declared between methods, but its position in the class has no effect on behaviour. It stays
     * null until setGoods_list is called.
     */
    private List<Goods_list> goods_list;

    /**
     * Keeps the caller's list reference, not a copy, so the caller and this object see the same
     * entries and changes.
     */
    public void setGoods_list(List<Goods_list> goods_list) {
        this.goods_list = goods_list;
    }

    public List<Goods_list> getGoods_list() {
        return goods_list;
    }

    public void setRule_link(String rule_link) {
        this.rule_link = rule_link;
    }

    public String getRule_link() {
        return rule_link;
    }
	/**
	 * One product shown for sharing. It holds only text fields plus an int sale_number, and it
	 * cannot be created without an enclosing ShareProfitData instance.
	 */
	public class Goods_list implements Serializable {

		private String market_price;
		private String product_id;
		private String product_price;
		private String recommend_pic;
		private String sku_title;
		private String super_number;
		private String prompt_title;
		/**
		 * An int defaulting to 0, so an unset sale count reads as zero rather than null.
		 */
		private int sale_number;
		private String thumb;

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setRecommend_pic(String recommend_pic) {
			this.recommend_pic = recommend_pic;
		}

		public String getRecommend_pic() {
			return recommend_pic;
		}

		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}

		public String getSku_title() {
			return sku_title;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

		public String getProduct_price() {
			return product_price;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getThumb() {
			return thumb;
		}

		public void setSuper_number(String super_number) {
			this.super_number = super_number;
		}

		public String getSuper_number() {
			return super_number;
		}


		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}

		public String getMarket_price() {
			return market_price;
		}
		/**
		 * These three fields are declared after some methods, which changes nothing; they behave
		 * like the fields above and start as null.
		 */
		private String is_promote;
		private String brand_name;
		private String brand_en_name;

		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}

		public String getIs_promote() {
			return is_promote;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_en_name(String brand_en_name) {
			this.brand_en_name = brand_en_name;
		}

		public String getBrand_en_name() {
			return brand_en_name;
		}

		public void setPrompt_title(String prompt_title) {
			this.prompt_title = prompt_title;
		}

		public String getPrompt_title() {
			return prompt_title;
		}

		public void setSale_number(int sale_number) {
			this.sale_number = sale_number;
		}

		public int getSale_number() {
			return sale_number;
		}
	}


}
