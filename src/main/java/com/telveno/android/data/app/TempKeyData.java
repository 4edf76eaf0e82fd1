package com.telveno.android.data.app;

/**
 * 临时密钥, 由 TempKeyParser 从 data 填充.
 */
public class TempKeyData {
}
