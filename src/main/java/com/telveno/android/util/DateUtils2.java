package com.telveno.android.util;
public class DateUtils2 {}
