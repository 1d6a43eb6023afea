/*
 * Shows a bitmap passed to a() in the given ImageView at a fixed 44 dp content height, with the
 * width scaled to keep the bitmap's aspect ratio, then reveals the view and attaches the optional
 * click listener; a null bitmap leaves the view untouched.
 */
package com.lt.app;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class BannerImageCallback implements com.c.a.b.g<Bitmap> {
    final WebActivity activity;
    final ImageView imageView;
    final View.OnClickListener clickListener;
    BannerImageCallback(WebActivity activity,ImageView image,View.OnClickListener clickListener) {
        this.activity = activity;
        this.imageView = image;
        this.clickListener = clickListener;
    }

    @Override
    public void a(Exception e, Bitmap bitmap) {
        if (bitmap != null) {

            float height = activity.getResources().getDisplayMetrics().density * 44.0f;
            // Keeps the aspect ratio: at density 2.0 the height is 88 px, so a 200x100 bitmap gets
            // 88 / 100 * 200 = 176 px of width.
            float width = height / (float) bitmap.getHeight() * bitmap.getWidth();
            // Padding is added on top so the content area itself gets the computed size; the int
            // casts below truncate any fraction.
            float pH = height + (imageView.getPaddingTop() + imageView.getPaddingBottom());
            float pW = width + (imageView.getPaddingLeft() + imageView.getPaddingRight());

            ViewGroup.LayoutParams l = imageView.getLayoutParams();
            l.width = (int) pW;
            l.height = (int) pH;
            imageView.setLayoutParams(l);

            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            if(clickListener!=null) imageView.setOnClickListener(clickListener);
        }
    }
}
