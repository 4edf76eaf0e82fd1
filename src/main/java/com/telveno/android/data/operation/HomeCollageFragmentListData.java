package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class HomeCollageFragmentListData implements Serializable {

    public static class GoodList implements Serializable {
    }

    public static class ShareInfo implements Serializable {
    }
}
