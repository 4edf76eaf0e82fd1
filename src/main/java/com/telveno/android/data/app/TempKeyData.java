package com.telveno.android.data.app;
public class TempKeyData {}
