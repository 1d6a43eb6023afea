// Stand-in for the JS bridge library's callback (obfuscated l): answers one call from the page.
package com.b.a;

public interface l {
    void a(String response);
}
