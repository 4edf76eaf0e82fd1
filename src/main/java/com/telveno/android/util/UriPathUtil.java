package com.telveno.android.util;
public class UriPathUtil {}
