/*
 * Common type for the file-chooser callbacks handed to WebViewListener.onFileChooser.
 */
package com.lt.app.views;

import com.tencent.smtt.sdk.ValueCallback;

public interface FileValueCallback<T> extends ValueCallback<T> {
}
