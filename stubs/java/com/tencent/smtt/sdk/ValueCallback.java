// Stand-in for X5's ValueCallback: receives one value from the web view.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
