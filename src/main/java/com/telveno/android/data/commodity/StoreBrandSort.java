/*
 * Pairs a brand's display name and id with a pinyin key that the constructor computes once from
 * the name, so lists of these objects sort by that key through compareTo.
 */
package com.telveno.android.data.commodity;

import com.telveno.android.util.PinyinUtils;

public class StoreBrandSort implements Comparable<StoreBrandSort> {
    private String name; // 显示的数据
    private String pinyin; // 数据对应的拼音
	private String brand_id;
	private boolean isChecked;
	
    public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public StoreBrandSort(String name,String brand_id) {
		this.brand_id = brand_id;
		this.name = name;
        this.pinyin = PinyinUtils.toPinyin(name);
    }

	public String getName() {
	        return name;
	}

	public String getPinyin() {
	        return pinyin;
	}

	public void setPinyin(String pinyin) {
	        this.pinyin = pinyin;
	}
	
	@Override
	public int compareTo(StoreBrandSort another) {
			// This is a plain String comparison of the pinyin keys, so it is case-sensitive and
			// ignores name, brand_id and isChecked. A null pinyin on either side, for example
			// after setPinyin(null), throws NullPointerException.
			return this.pinyin.compareTo(another.pinyin);
	}

}
