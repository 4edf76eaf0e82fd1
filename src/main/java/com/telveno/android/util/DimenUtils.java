package com.telveno.android.util;
public class DimenUtils {}
