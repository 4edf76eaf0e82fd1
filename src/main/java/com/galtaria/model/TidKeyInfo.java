package com.galtaria.model;
public class TidKeyInfo {}
