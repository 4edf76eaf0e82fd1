package com.telveno.android.pay;
public class AlipayResult {}
