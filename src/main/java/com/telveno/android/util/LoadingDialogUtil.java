package com.telveno.android.util;
public class LoadingDialogUtil {}
