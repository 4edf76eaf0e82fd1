/*
 * Declares an empty type with no fields or methods, holding no data.
 */
package com.telveno.android.data.community;

public class UploadImgData {


}
