package com.telveno.android.webhandler.entity;

/**
 *
 * 扫描参数
 *
 */
public class ScanParameter extends Parameter{

}
