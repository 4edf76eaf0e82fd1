package com.telveno.android.component;

/**
 * Makes QR code pictures. MyQRCodeActivity holds one; it shows the code image that the server sends.
 */
public class CreateQRImage {
}
