// Stand-in for ViewPager's OnPageChangeListener (obfuscated ds).
package android.support.v4.view;

public interface ds {
    /** Scrolled. */
    void a(int position, float offset, int offsetPixels);

    /** Page selected. */
    void a(int position);

    /** Scroll state: 0 idle, 1 dragging, 2 settling. */
    void b(int state);
}
