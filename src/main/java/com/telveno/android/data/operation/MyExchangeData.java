/*
 * Holds one page of a user's exchange records plus paging values: list carries the MyExchangeList
 * entries, while count, next_page and next_url sit beside it as strings. Setters store their
 * arguments unchanged and getters return them, so the list is shared by reference and anything
 * never set stays null.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class MyExchangeData implements Serializable{
	
	/**
	 * Nothing links list to count; count is a string and is never checked against list.size().
	 */
	private List<MyExchangeList> list;
	private String count;
	private String next_page;
	private String next_url;
	
	public void setList(List<MyExchangeList> list) {
		this.list = list;
	}
	public List<MyExchangeList> getList() {
		return list;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCount() {
		return count;
	}
	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}
	public String getNext_page() {
		return next_page;
	}
	public void setNext_url(String next_url) {
		this.next_url = next_url;
	}
	public String getNext_url() {
		return next_url;
	}
	/**
	 * Non-static inner class, so each entry is made through a MyExchangeData (data.new
	 * MyExchangeList()). Serializing an entry also writes out that enclosing object.
	 */
	public class MyExchangeList implements Serializable{
		private String id;
		private String user_id;
		private String type;
		private String type_id;
		private String par_value;
		private String type_name;
		private String status;
		/**
		 * start_time and end_time are plain strings with no parsing or ordering check, so an end
		 * before the start is stored as given.
		 */
		private String start_time;
		private String end_time;
		private String serial_number;
		/**
		 * min_amount and par_value are strings; any numeric comparison between them is left to
		 * callers.
		 */
		private String min_amount;
		
		public String getMin_amount() {
			return min_amount;
		}
		public void setMin_amount(String min_amount) {
			this.min_amount = min_amount;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getId() {
			return id;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getType() {
			return type;
		}
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}
		public String getType_id() {
			return type_id;
		}
		public void setPar_value(String par_value) {
			this.par_value = par_value;
		}
		public String getPar_value() {
			return par_value;
		}
		public void setType_name(String type_name) {
			this.type_name = type_name;
		}
		public String getType_name() {
			return type_name;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getStatus() {
			return status;
		}
		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}
		public String getStart_time() {
			return start_time;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		public String getEnd_time() {
			return end_time;
		}
		public void setSerial_number(String serial_number) {
			this.serial_number = serial_number;
		}
		public String getSerial_number() {
			return serial_number;
		}
		
	}

}
