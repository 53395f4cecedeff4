/*
 * Filter panel. onActivityCreated adds one clickable TextView per name in R.array.editor_filters,
 * and tapping item i asks for filter i. onShow stores the main bitmap in both srcBitmap and
 * fliterBit; each tap starts a FilterTask over srcBitmap, and its result becomes the preview and
 * fliterBit unless the tool has closed or reopened since. applyFilterImage commits fliterBit only
 * when it differs from the main bitmap, and backToMain cancels any pending task and shows the main
 * bitmap again. filter either draws source through a ColorMatrix paint onto a new bitmap or hands
 * off to the per-pixel vignette.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.view.imagezoom.ImageViewTouchBase;

/**
 * 滤镜: a tap on a filter name previews that filter on the main image; apply commits the preview,
 * back drops it. The filters are colour matrices, and the vignette is per-pixel work.
 */
public class FilterListFragment extends BaseEditFragment {

    public static final int INDEX = 2;
    public static final String TAG = FilterListFragment.class.getName();
    /**
     * These ids are positions in editor_filters, because the tapped index is passed straight to
     * filter; the name order must match them, and any extra index falls through to the original
     * image.
     */
    private static final int FILTER_ORIGINAL = 0;
    private static final int FILTER_GREY = 1;
    private static final int FILTER_SEPIA = 2;
    private static final int FILTER_WARM = 3;
    private static final int FILTER_COOL = 4;
    private static final int FILTER_VIVID = 5;
    private static final int FILTER_INVERT = 6;
    private static final int FILTER_VIGNETTE = 7;

    private View mainView;
    // The main bitmap when the tool opened, and the filtered preview shown now.
    private Bitmap srcBitmap;
    /**
     * Starts as srcBitmap itself, so applying before any tap commits nothing.
     */
    private Bitmap fliterBit;
    private FilterTask mFilterTask;

    public static FilterListFragment newInstance() {
        return new FilterListFragment();
    }

    public FilterListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_edit_image_filter, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainView.findViewById(R.id.back_to_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
        LinearLayout group = mainView.findViewById(R.id.filter_group);
        String[] names = getResources().getStringArray(R.array.editor_filters);
        // A 12 dp padding turned into pixels; at density 3.0 it is 36 px on each side.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            // Each item's listener captures its own final copy of the index.
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enhanceImage(index);
                }
            });
            group.addView(item);
        }
    }

    @Override
    public void onShow() {
        enterTool(CreativeActivity.MODE_FILTER);
        srcBitmap = activity.getMainBit();
        fliterBit = srcBitmap;
        activity.mainImage.setImageBitmap(srcBitmap);
        activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.bannerFlipper.showNext();
    }

    /**
     * Drops the preview and shows the main bitmap again.
     */
    @Override
    public void backToMain() {
        if (mFilterTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so its preview is dropped.
            mFilterTask.cancel(true);
            mFilterTask = null;
        }
        // A null srcBitmap marks the tool as closed for enhanceImage and for tasks that finish
        // late.
        srcBitmap = null;
        fliterBit = null;
        leaveTool();
        activity.mainImage.setImageBitmap(activity.getMainBit());
        activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.bannerFlipper.showPrevious();
    }

    /**
     * Commits the previewed filter; with no filter chosen the image stays as it is.
     */
    public void applyFilterImage() {
        // Identity comparison: the original filter returns srcBitmap itself, which is the main
        // bitmap, so nothing is committed.
        if (fliterBit != null && fliterBit != activity.getMainBit()) {
            activity.changeMainBitmap(fliterBit, true);
        }
        backToMain();
    }

    private void enhanceImage(int filter) {
        // Taps that arrive while the tool is closed are ignored.
        if (srcBitmap == null) {
            return;
        }
        if (mFilterTask != null) {
            // The earlier task is cancelled, and each task filters the original srcBitmap, so
            // filters replace each other instead of building up.
            mFilterTask.cancel(true);
        }
        mFilterTask = new FilterTask(srcBitmap);
        mFilterTask.execute(filter);
    }

    /**
     * Filters the bitmap the tool opened with, off the main thread, and shows the result.
     */
    public final class FilterTask extends AsyncTask<Integer, Void, Bitmap> {
        private final Bitmap source;

        private FilterTask(Bitmap source) {
            this.source = source;
        }

        @Override
        public Bitmap doInBackground(Integer... params) {
            return filter(source, params[0]);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A changed srcBitmap means the tool closed or reopened after this task began, so the
            // result is stale.
            if (result == null || srcBitmap != source) {
                return;
            }
            fliterBit = result;
            activity.mainImage.setImageBitmap(result);
        }
    }

    /**
     * The filtered copy of source; the original filter gives source itself.
     */
    private static Bitmap filter(Bitmap source, int filter) {
        // A new ColorMatrix is the identity; each case below replaces it.
        ColorMatrix matrix = new ColorMatrix();
        switch (filter) {
            case FILTER_GREY:
                matrix.setSaturation(0);
                break;
            case FILTER_SEPIA:
                // Each output channel is a weighted sum of red, green and blue; white gives a red
                // of 1.351 * 255, which is clamped to 255, and a blue of 0.937 * 255 = 239.
                matrix.set(new float[]{
                        0.393F, 0.769F, 0.189F, 0, 0,
                        0.349F, 0.686F, 0.168F, 0, 0,
                        0.272F, 0.534F, 0.131F, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case FILTER_WARM:
                // Red is scaled by 1.1 and raised by 10, green by 1.02 and raised by 5, blue
                // scaled by 0.85; a channel value of 200 becomes 230 in red and 170 in blue.
                matrix.set(new float[]{
                        1.1F, 0, 0, 0, 10,
                        0, 1.02F, 0, 0, 5,
                        0, 0, 0.85F, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case FILTER_COOL:
                // Red is scaled by 0.88 while blue is scaled by 1.15 and raised by 12, so the
                // image shifts towards blue.
                matrix.set(new float[]{
                        0.88F, 0, 0, 0, 0,
                        0, 1.0F, 0, 0, 0,
                        0, 0, 1.15F, 0, 12,
                        0, 0, 0, 1, 0});
                break;
            case FILTER_VIVID:
                matrix.setSaturation(1.6F);
                break;
            case FILTER_INVERT:
                // Each colour channel becomes 255 minus its value, so 30 turns into 225, and alpha
                // is left as it was.
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case FILTER_VIGNETTE:
                return vignette(source);
            // The original filter and any index outside the list return source itself, with no
            // copy.
            case FILTER_ORIGINAL:
            default:
                return source;
        }
        // The result is drawn into a new bitmap of the same size, so source is left untouched.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    /**
     * Darkens each pixel with its distance from the centre (up to 60% at the corners) and raises
     * the contrast a little.
     */
    private static Bitmap vignette(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        float cx = width / 2F;
        float cy = height / 2F;
        // The distance from the centre to a corner, so d runs from 0 at the centre to 1 at the
        // corners.
        float maxDist = (float) Math.hypot(cx, cy);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = pixels[i];
                float d = (float) Math.hypot(x - cx, y - cy) / maxDist;
                // factor is 1 at the centre, 0.85 halfway out (d = 0.5) and 0.4 at the corners.
                float factor = 1F - 0.6F * d * d;
                // Contrast is applied first and the darkening second, and clamping happens only
                // after both.
                int r = clamp(contrast((p >> 16) & 0xFF) * factor);
                int g = clamp(contrast((p >> 8) & 0xFF) * factor);
                int b = clamp(contrast(p & 0xFF) * factor);
                pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static float contrast(int value) {
        // Stretches values around 128 by 15%: 228 becomes 243, 28 becomes 13, and 255 becomes
        // about 274, which clamp then limits.
        return (value - 128) * 1.15F + 128;
    }

    private static int clamp(float value) {
        // Values below 0 become 0 and above 255 become 255; values in between are cut down to
        // whole numbers.
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }
}
