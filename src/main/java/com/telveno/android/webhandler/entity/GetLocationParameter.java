package com.telveno.android.webhandler.entity;

/**
 * 
 * 获取地理位置参数
 *
 */
public class GetLocationParameter extends Parameter{

}
