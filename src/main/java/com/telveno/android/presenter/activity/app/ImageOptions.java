package com.telveno.android.presenter.activity.app;
public class ImageOptions {}
