/*
 * Turns an image URI into a server file path in three stages. uploadBitmap decodes and compresses
 * the image on a worker thread, then switches back to the UI thread to call uploadEncodedImage.
 * uploadEncodedImage posts the Base64 text with AsyncHttpClient. parseFilePath then reads
 * data.filepath from the JSON reply. The UploadCallback receives that path, or null when the
 * server rejects the upload or the reply cannot be parsed. An image that cannot be read, or a
 * failed HTTP request, ends the chain without calling the callback.
 */
package com.telveno.android.config;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.Base64Codec;
import com.telveno.android.util.LoadingDialogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {
    private interface UploadCallback {
        void callBackString(String imgPath);
    }

    private static void uploadEncodedImage(final Activity context, String base64Img, final UploadCallback callback) {

        AsyncHttpClient client = new AsyncHttpClient();

        RequestParams params = RequestParameterFactory.getInstance().withImageData(base64Img);

        // The reply text goes to parseFilePath, and the callback receives whatever that returns,
        // null included.
        client.post("http://s3.shop.example/" + File.separator + ApiEndpoints.AttachmentSaveAvatarEn64, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                String path = parseFilePath(context, responseString);
                callback.callBackString(path);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    private static void uploadBitmap(final Activity context, final Uri imgUri, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                ByteArrayOutputStream bos = null;
                try {
                    // Runs on the worker thread because reading and decoding a full-size image can
                    // take a long time.
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imgUri);
                    if (bitmap != null) {
                        bos = new ByteArrayOutputStream();
                        // For PNG the quality argument is ignored because the format is lossless,
                        // so the image keeps its full resolution.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 20, bos);
                        final String base64Img = Base64Codec.encode(bos.toByteArray());
                        // The upload itself is started on the UI thread. Only the Base64 string is
                        // passed across.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadEncodedImage(context, base64Img, callback);
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Reads result_code and result_msg first. getString throws if either is missing, which lands
     * in the catch and returns null. Only the code "ok" leads to data.filepath being read. Any
     * other code shows the message as a toast and returns null.
     */
    private static String parseFilePath(Activity context, String responseString) {
        String filepath = null;
        try {
            JSONObject jObject = new JSONObject(responseString);
            String result_code = jObject.getString("result_code");
            String result_msg = jObject.getString("result_msg");
            if (result_code.equals("ok")) {
                JSONObject dataObject = jObject.getJSONObject("data");
                filepath = dataObject.getString("filepath");
            } else {
                LoadingDialogUtil.showToast(context, result_msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filepath;
    }

}
