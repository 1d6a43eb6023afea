/*
 * Builds WebActivity as a launch would, then keeps the main looper's clock in step with real time
 * until the splash is finished. It prints whether the splash finished, the loaded url, the title
 * and the ids of the visible nav bar children. It then renders the whole window to a PNG.
 */
package com.lt.app;

import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.upin158.a.x1101.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The host of stubs/gate/start.sh: starts the app, prints the screen, saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        WebActivity a = Robolectric.buildActivity(WebActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The clock follows real time through the splash countdown.
        for (int i = 0; i < 600 && !done(a); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(ofMillis(50));
        }
        ViewGroup nav = (ViewGroup) a.navigationViews.view;
        String shown = "";
        for (int i = 0; i < nav.getChildCount(); i++)
            if (nav.getChildAt(i).isShown()) shown += " " + a.getResources().getResourceEntryName(nav.getChildAt(i).getId());
        System.out.println("splash done: " + done(a) + "\nurl: " + a.webView.getUrl()
                + "\ntitle: '" + a.navigationViews.titleText.getText() + "'\nnav shows:" + shown);
        View d = a.getWindow().getDecorView();
        // Draws the decor view at its laid-out size; NATIVE graphics mode makes the canvas produce
        // real pixels.
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The splash counts as done when its fragment is no longer added, or when its view exists and
     * the countdown text reads 0秒; the null check covers a view not created yet.
     */
    static boolean done(WebActivity a) {
        View s = a.splashDialog.getView();
        return !a.splashDialog.isAdded() || s != null && "0秒".contentEquals(((TextView) s.findViewById(R.id.time)).getText());
    }
}
