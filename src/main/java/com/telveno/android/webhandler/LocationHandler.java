package com.telveno.android.webhandler;
public class LocationHandler {}
