package com.telveno.android.presenter;
public class BaseApplication extends android.app.Application {}
