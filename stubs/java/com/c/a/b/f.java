// Stand-in for Ion's Future (obfuscated name): runs its work on a thread, posts the outcome to the main looper.
package com.c.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class f<T> implements Runnable {
    private final Callable<T> work;
    private g<T> callback;
    private volatile boolean done, cancelled;

    public f(Callable<T> work) {
        this.work = work;
    }

    /** Starts the work; callback runs on the main thread unless cancelled first. */
    public f<T> a(g<T> callback) {
        this.callback = callback;
        new Thread(this).start();
        return this;
    }

    @Override
    public void run() {
        T result = null;
        Exception error = null;
        try {
            result = work.call();
        } catch (Exception e) {
            error = e;
        }
        final T r = result;
        final Exception x = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callback.a(x, r);
                    done = true;
                }
            }
        });
    }

    /** True once the callback has run or the request was cancelled. */
    public boolean isDone() {
        return done;
    }

    public boolean cancel(boolean mayInterrupt) {
        if (done) return false;
        return cancelled = done = true;
    }
}
