package com.dalreno.tule.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.lib_commom.util.DensityUtil;

/**
 * Shows server HTML (descriptions, custom texts) in a TextView, with its images.
 */
public class HtmlFromUtils {

    /**
     * Sets the text at once without images, then loads the &lt;img&gt; sources on a worker thread
     * and sets it again with them. Images wider than the screen width less marginDp are scaled
     * down to it. tagHandler is used when it is an Html.TagHandler (callers pass null).
     */
    public static void setTextFromHtml(final Activity activity, final TextView textView, final String html,
                                       final int marginDp, final Object tagHandler) {
        if (activity == null || textView == null) {
            return;
        }
        if (html == null || html.isEmpty()) {
            textView.setText("");
            return;
        }
        final Html.TagHandler handler = tagHandler instanceof Html.TagHandler ? (Html.TagHandler) tagHandler : null;
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable empty = new ColorDrawable(0);
                empty.setBounds(0, 0, 0, 0);
                return empty;
            }
        }, handler));
        if (!html.contains("<img")) {
            return;
        }
        final int maxWidth = activity.getResources().getDisplayMetrics().widthPixels
                - DensityUtil.dip2px(activity, marginDp);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        return loadImage(activity, source, maxWidth);
                    }
                }, handler);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            textView.setText(spanned);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Loads one image (blocking, so only off the main thread); a failed load gives an empty
     * drawable.
     */
    private static Drawable loadImage(Activity activity, String source, int maxWidth) {
        try {
            Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(source).submit().get();
            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (maxWidth > 0 && width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            Drawable empty = new ColorDrawable(0);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }
    }
}
