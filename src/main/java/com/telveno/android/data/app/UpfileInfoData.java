package com.telveno.android.data.app;

/**
 * 上传文件的配置信息, 由 UpfileInfoParser 从 data 填充.
 */
public class UpfileInfoData {
}
