// Stand-in for the licrafter TagView library (not served): the side a tag's text leans to from its dot.
package com.licrafter.tagview;

public enum DIRECTION {
    LEFT_TOP_TILT(0), RIGHT_TOP_TILT(1);

    private final int value;

    DIRECTION(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
