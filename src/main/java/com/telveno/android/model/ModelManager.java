package com.telveno.android.model;
public class ModelManager {}
