// Stand-in for Ion's FutureCallback (obfuscated name): receives a request's outcome on the main thread.
package com.c.a.b;

public interface g<T> {

    /** Either e is null and result holds the answer, or e says what failed and result is null. */
    void a(Exception e, T result);
}
