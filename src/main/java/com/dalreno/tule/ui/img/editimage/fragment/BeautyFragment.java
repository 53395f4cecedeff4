/*
 * Beauty tool panel. onShow stores the main bitmap in both srcBitmap and mResultBitmap, sets both
 * bars to zero and shows that bitmap fitted to the screen. Releasing either bar starts a
 * BeautyTask over srcBitmap with both bar values, and its result becomes the preview and
 * mResultBitmap unless the tool has closed or reopened in the meantime. applyBeauty commits
 * mResultBitmap only when it differs from the main bitmap, and backToMain cancels any pending
 * task, clears both fields and shows the main bitmap again. The static pixel helpers share no
 * state with the fragment.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.view.imagezoom.ImageViewTouchBase;

/**
 * 美颜: smoothing (an edge-keeping blur) and whitening (a brightening curve), each 0..10, previewed
 * on the main image when a bar is let go; apply commits the preview, back drops it.
 */
public class BeautyFragment extends BaseEditFragment {

    public static final int INDEX = 7;
    public static final String TAG = BeautyFragment.class.getName();
    private View mainView;
    private SeekBar mSmoothBar;
    private SeekBar mWhiteBar;
    /**
     * Null while the tool is closed; doBeautyTask uses that to ignore input, and finished tasks
     * compare their source against it.
     */
    private Bitmap srcBitmap;
    /**
     * Equals srcBitmap until a preview arrives, so applying with no change commits nothing.
     */
    private Bitmap mResultBitmap;
    private BeautyTask mBeautyTask;

    public static BeautyFragment newInstance() {
        return new BeautyFragment();
    }

    public BeautyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_edit_image_beauty, null);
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
        mSmoothBar = mainView.findViewById(R.id.smooth_bar);
        mWhiteBar = mainView.findViewById(R.id.white_bar);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Work starts only when a bar is released, not on every step of a drag, so each
                // gesture starts at most one task.
                doBeautyTask();
            }
        };
        mSmoothBar.setOnSeekBarChangeListener(listener);
        mWhiteBar.setOnSeekBarChangeListener(listener);
    }

    @Override
    public void onShow() {
        enterTool(CreativeActivity.MODE_BEAUTY);
        srcBitmap = activity.getMainBit();
        mResultBitmap = srcBitmap;
        // Setting the bars from code does not start a task, since only onStopTrackingTouch does
        // work.
        mSmoothBar.setProgress(0);
        mWhiteBar.setProgress(0);
        activity.mainImage.setImageBitmap(srcBitmap);
        activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.bannerFlipper.showNext();
    }

    @Override
    public void backToMain() {
        if (mBeautyTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so a cancelled preview never
            // reaches the screen.
            mBeautyTask.cancel(true);
            mBeautyTask = null;
        }
        // Clearing srcBitmap also makes any task that still finishes throw its result away,
        // through the source check in onPostExecute.
        srcBitmap = null;
        mResultBitmap = null;
        leaveTool();
        activity.mainImage.setImageBitmap(activity.getMainBit());
        activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.bannerFlipper.showPrevious();
    }

    /**
     * Commits the preview; with both bars at 0 the image stays as it is.
     */
    public void applyBeauty() {
        // Identity comparison: when both bars are at 0 the task returns source, which is the main
        // bitmap itself, so nothing is committed.
        if (mResultBitmap != null && mResultBitmap != activity.getMainBit()) {
            activity.changeMainBitmap(mResultBitmap, true);
        }
        backToMain();
    }

    private void doBeautyTask() {
        if (srcBitmap == null) {
            return;
        }
        if (mBeautyTask != null) {
            // The earlier task is cancelled so a slower, older result cannot replace a newer one.
            mBeautyTask.cancel(true);
        }
        mBeautyTask = new BeautyTask(srcBitmap);
        // Both values go together and each task starts from the original srcBitmap, so smoothing
        // and whitening never build up on an earlier preview.
        mBeautyTask.execute(mSmoothBar.getProgress(), mWhiteBar.getProgress());
    }

    public final class BeautyTask extends AsyncTask<Integer, Void, Bitmap> {
        private final Bitmap source;

        private BeautyTask(Bitmap source) {
            this.source = source;
        }

        @Override
        public Bitmap doInBackground(Integer... params) {
            int smooth = params[0];
            int white = params[1];
            // With both values at zero no new bitmap is made and the original comes back
            // unchanged.
            if (smooth <= 0 && white <= 0) {
                return source;
            }
            return beautify(source, smooth, white);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A changed srcBitmap means the tool closed (null) or reopened with another bitmap
            // since this task began.
            if (result == null || srcBitmap != source) {
                return;
            }
            mResultBitmap = result;
            activity.mainImage.setImageBitmap(result);
        }
    }

    /**
     * smooth 0..10 blends each pixel towards a box blur of it where the blur is close to it (flat
     * areas such as skin), so edges stay sharp; white 0..10 lifts the tones with a log curve.
     */
    private static Bitmap beautify(Bitmap source, int smooth, int white) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (smooth > 0) {
            // Radius grows with the shorter side and the level, using integer division and never
            // less than 1; a 1200x1600 image at level 5 gives 1200 * 5 / 400 = 15.
            int radius = Math.max(1, Math.min(width, height) * smooth / 400);
            int[] blurred = boxBlur(pixels, width, height, radius);
            float strength = smooth / 10F;
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int q = blurred[i];
                int diff = Math.abs(luma(p) - luma(q));
                // The blend weight falls linearly from full strength at equal luma to 0 at a
                // difference of 40 or more; at level 10 a difference of 20 gives 1 * (1 - 0.5) =
                // 0.5.
                float w = strength * Math.max(0F, 1F - diff / 40F);
                int r = Math.round(((p >> 16) & 0xFF) * (1 - w) + ((q >> 16) & 0xFF) * w);
                int g = Math.round(((p >> 8) & 0xFF) * (1 - w) + ((q >> 8) & 0xFF) * w);
                int b = Math.round((p & 0xFF) * (1 - w) + (q & 0xFF) * w);
                // Alpha is kept from the original pixel; only the colour channels are blended.
                pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        if (white > 0) {
            // beta sets how strongly the curve bends; level 10 gives 7, and then 128 maps to
            // round(255 * ln(1 + 0.502 * 6) / ln 7) = 182.
            double beta = 1 + white * 0.6;
            int[] curve = new int[256];
            for (int v = 0; v < 256; v++) {
                // The curve maps 0 to 0 and 255 to 255 and lifts everything between them; Math.min
                // keeps rounding from going past 255.
                curve[v] = (int) Math.min(255, Math.round(255 * Math.log(v / 255D * (beta - 1) + 1) / Math.log(beta)));
            }
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // The same table is used for all three colour channels, and alpha is left as it
                // was.
                pixels[i] = (p & 0xFF000000) | (curve[(p >> 16) & 0xFF] << 16) | (curve[(p >> 8) & 0xFF] << 8) | curve[p & 0xFF];
            }
        }
        // The result is always a new ARGB_8888 bitmap, so source is never modified.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static int luma(int p) {
        // Integer luma with the 299/587/114 per-thousand weights; pure red gives 255 * 299 / 1000
        // = 76.
        return (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
    }

    /**
     * Box blur of the given radius, done as a horizontal and a vertical pass of running sums.
     */
    private static int[] boxBlur(int[] src, int width, int height, int radius) {
        int[] tmp = new int[src.length];
        int[] out = new int[src.length];
        // The blur is separable: rows are blurred into tmp, then the columns of tmp are blurred
        // into out.
        blurPass(src, tmp, width, height, radius, true);
        blurPass(tmp, out, width, height, radius, false);
        return out;
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // A horizontal pass walks height rows of width pixels each, and a vertical pass walks
        // width columns of height pixels each.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int count = 0;
            // The window starts as [0, radius].
            for (int k = 0; k <= radius && k < length; k++) {
                int p = in[index(line, k, width, horizontal)];
                sumR += (p >> 16) & 0xFF;
                sumG += (p >> 8) & 0xFF;
                sumB += p & 0xFF;
                count++;
            }
            for (int k = 0; k < length; k++) {
                int p = in[index(line, k, width, horizontal)];
                // The window always holds position k itself, so count is at least 1 and the
                // division is safe; alpha comes from the centre pixel.
                out[index(line, k, width, horizontal)] = (p & 0xFF000000) | ((sumR / count) << 16) | ((sumG / count) << 8) | (sumB / count);
                // The window moves on to k+1 by adding k+radius+1 and dropping k-radius; with
                // radius 2, position 0 averages [0,2], 1 averages [0,3] and 3 averages [1,5], so
                // windows at the edges are shorter.
                int add = k + radius + 1;
                if (add < length) {
                    int q = in[index(line, add, width, horizontal)];
                    sumR += (q >> 16) & 0xFF;
                    sumG += (q >> 8) & 0xFF;
                    sumB += q & 0xFF;
                    count++;
                }
                int remove = k - radius;
                if (remove >= 0) {
                    int q = in[index(line, remove, width, horizontal)];
                    sumR -= (q >> 16) & 0xFF;
                    sumG -= (q >> 8) & 0xFF;
                    sumB -= q & 0xFF;
                    count--;
                }
            }
        }
    }

    private static int index(int line, int k, int width, boolean horizontal) {
        // Row-major index; in the vertical pass line is the column x and k is the row y.
        return horizontal ? line * width + k : k * width + line;
    }
}
