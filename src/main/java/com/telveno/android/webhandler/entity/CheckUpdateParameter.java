package com.telveno.android.webhandler.entity;

/**
 *
 * 检测版本升级参数
 *
 */
public class CheckUpdateParameter extends Parameter{

}
