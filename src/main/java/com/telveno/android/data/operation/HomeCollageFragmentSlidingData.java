package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class HomeCollageFragmentSlidingData implements Serializable {
}
