package com.telveno.android.model;

import com.telveno.android.model.common.ModelException;

/**
 * 检查新版本的结果: newVersion 是否有新版本, e 为出错时的异常, 成功时为 null.
 */
public interface ModelCallback {

	void onComplete(boolean newVersion, ModelException e);
}
