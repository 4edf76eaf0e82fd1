package com.telveno.android.model;
public class ModelInitializer {}
