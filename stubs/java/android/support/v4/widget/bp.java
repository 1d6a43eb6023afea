// Stand-in for SwipeRefreshLayout's OnRefreshListener (obfuscated bp).
package android.support.v4.widget;

public interface bp {
    void a();
}
