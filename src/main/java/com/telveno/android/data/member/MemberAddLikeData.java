package com.telveno.android.data.member;

/**
 * 添加喜欢
 */

public class MemberAddLikeData {
}
