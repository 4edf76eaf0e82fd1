package com.telveno.android.webhandler.entity;
public class Parameter {}
