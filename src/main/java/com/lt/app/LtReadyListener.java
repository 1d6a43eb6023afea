/*
 * Callback given the app configuration, or null, once loading finishes.
 */
package com.lt.app;

import com.lt.app.model.LT;

public interface LtReadyListener {
    void onLtReady(LT appConfig);
}
