package com.telveno.android.bridge;
public class WebBridgeInitializer {}
