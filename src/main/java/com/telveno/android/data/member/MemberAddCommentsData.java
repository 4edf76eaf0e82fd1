package com.telveno.android.data.member;

/**
 * 添加编辑点评
 */

public class MemberAddCommentsData {
}
