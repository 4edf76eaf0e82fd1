package com.telveno.android.webhandler.entity;

/**
 * 获取程序的编译版本号参数
 */
public class GetBuildVersionNoParameter extends Parameter{

}
