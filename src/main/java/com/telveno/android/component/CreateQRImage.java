package com.telveno.android.component;

public class CreateQRImage {
}
