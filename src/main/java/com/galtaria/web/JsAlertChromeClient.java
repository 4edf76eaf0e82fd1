/*
 * A WebChromeClient that stores an AlertListener but hands JavaScript alerts to the default
 * handling.
 */
package com.galtaria.web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsAlertChromeClient extends WebChromeClient {
   final AlertListener listener;

   public JsAlertChromeClient(AlertListener listener) {
      this.listener = listener;
   }

   @Override
   public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      // Defers to WebChromeClient, so alerts behave as though this method were not overridden.
      return super.onJsAlert(view, url, message, result);
   }
}
