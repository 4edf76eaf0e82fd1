package com.telveno.android.model;
public interface ModelCallback {}
