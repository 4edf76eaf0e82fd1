package com.galtaria.web;

/**
 * JsAlertChromeClient 的网页 alert 监听.
 */
public interface AlertListener {
}
