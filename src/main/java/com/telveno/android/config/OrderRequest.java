package com.telveno.android.config;
public class OrderRequest {}
