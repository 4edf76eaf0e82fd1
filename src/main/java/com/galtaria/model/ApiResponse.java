package com.galtaria.model;
public class ApiResponse {}
