package com.telveno.android.webhandler;
public class SocialHandler {}
