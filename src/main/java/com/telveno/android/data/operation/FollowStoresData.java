package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 关注的门店
 */
public class FollowStoresData implements Serializable {
}
