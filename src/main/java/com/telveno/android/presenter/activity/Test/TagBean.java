/*
 * Plain data for one tag point on an image: x and y as fractions of the image width and height,
 * plus a list of named entries, each with a direction code.
 */
package com.telveno.android.presenter.activity.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上的一个标签点: 位置是图片宽高的比例(0到1), 点上可挂多个标签文字.
 */
public class TagBean {
	private float x;
	private float y;
	/**
	 * getTags returns this list itself, so changes made through it change the bean.
	 */
	private List<TagEntry> tags = new ArrayList<TagEntry>();

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public List<TagEntry> getTags() {
		return tags;
	}

	public static class TagEntry {
		private int direction;
		private String name;

		public int getDirection() {
			return direction;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
