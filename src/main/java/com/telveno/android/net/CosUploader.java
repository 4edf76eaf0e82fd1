package com.telveno.android.net;
public class CosUploader {}
