/*
 * Holds one indicator segment: a non-negative weight and a color int.
 */
package com.telveno.android.component.wheelindicatorview;

/**
 * 数据bean类
 */
public class WheelIndicatorItem {
	
	private float weight = 0;
	private int color;

	/**
	 * Leaves weight at 0 and color at 0.
	 */
	public WheelIndicatorItem() {
		
	}

	public WheelIndicatorItem(float weight, int color) {
		// Only negative weights are rejected; zero is accepted.
		if (weight < 0) {
			throw new IllegalArgumentException("weight value should be positive");
		}
		this.weight = weight;
		this.color = color;
	}

	public void setWeight(float weight) {
		if (weight < 0) {
			throw new IllegalArgumentException("weight value should be positive");
		}
        this.weight = weight;
    }

	public float getWeight() {
		return weight;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

}
