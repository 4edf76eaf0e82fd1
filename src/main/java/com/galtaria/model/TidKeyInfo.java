/*
 * Holds one tid with its key index and key tid as strings, each written through its own setter.
 */
package com.galtaria.model;

/**
 * 一条 tid 与密钥序号的对应.
 */
public class TidKeyInfo {

	private String tid;
	private String key_index;
	private String key_tid;

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setKey_index(String key_index) {
		this.key_index = key_index;
	}

	public void setKey_tid(String key_tid) {
		this.key_tid = key_tid;
	}
}
