/*
 * Supplies Html images for a TextView: getDrawable returns an empty placeholder at once and starts
 * a Glide bitmap load. When the bitmap arrives it is scaled to fit the text width and placed
 * inside the placeholder, and the text is set again so the layout uses the new size.
 */
package cn.valsaria.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html里的网络图片: 先占位, 下载完成后刷新TextView
 */
public class URLImageParser implements Html.ImageGetter {

    private TextView textView;

    public URLImageParser(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(textView.getContext().getApplicationContext()).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // The available width excludes padding. Before the view is measured it is 0 or
                // less, and the image keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Height scales by the width ratio, so 1200 by 800 fitted into 600 px becomes
                    // 600 by 400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                urlDrawable.drawable = new BitmapDrawable(textView.getResources(), resource);
                urlDrawable.drawable.setBounds(0, 0, width, height);
                // The outer bounds drive line layout, while the inner drawable's bounds decide
                // where the bitmap draws.
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text makes the TextView lay out again with the new image
                // bounds.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * A BitmapDrawable with no bitmap of its own: until the load finishes it has zero bounds and
     * draw paints nothing.
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
