package com.telveno.android.util;
public class UrlParamUtil {}
