package com.telveno.android.webhandler.entity;

/**
 * 获取程序的版本号参数
 */
public class GetVersionNoParameter extends Parameter{

}
