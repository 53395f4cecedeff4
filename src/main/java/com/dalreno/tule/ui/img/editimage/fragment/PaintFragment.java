/*
 * Builds the paint tool's panel and drives the activity's mPaintView from it: a width seek bar, an
 * eraser checkbox and a row of colour swatches each forward their choice to that view. onShow
 * clears the view, shows it and advances bannerFlipper, and backToMain undoes each of those steps,
 * so the two calls are meant to be paired. savePaintImage hands the activity's main bitmap to a
 * SavePaintImageTask, whose handleImage draws the stroke bitmap onto a copy. The result then
 * replaces the main bitmap and the panel closes.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.task.StickerTask;

/**
 * 涂鸦: free-hand strokes on the paint panel, with a colour, a width and an eraser; apply draws
 * them into the image.
 */
public class PaintFragment extends BaseEditFragment {

    public static final int INDEX = 6;
    public static final String TAG = PaintFragment.class.getName();
    private static final int[] COLORS = {Color.RED, Color.parseColor("#FF9800"), Color.YELLOW, Color.GREEN,
            Color.BLUE, Color.parseColor("#9C27B0"), Color.WHITE, Color.BLACK};
    private View mainView;
    private CheckBox mEraser;
    private SavePaintImageTask mSaveTask;

    public static PaintFragment newInstance() {
        return new PaintFragment();
    }

    public PaintFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_edit_image_paint, null);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Converts dp to pixels for the stroke width and the swatch size and margins.
        final float density = getResources().getDisplayMetrics().density;
        mainView.findViewById(R.id.back_to_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
        SeekBar widthBar = mainView.findViewById(R.id.paint_width_bar);
        // Set before the listener is attached, so this starting value is not sent to the paint
        // view.
        widthBar.setProgress(6);
        widthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 still gives 1 dp; for example progress 10 at density 3 sets a 30 px
                // stroke.
                activity.mPaintView.setWidth(Math.max(1, progress) * density);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mEraser = mainView.findViewById(R.id.eraser_cb);
        mEraser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.mPaintView.setEraser(isChecked);
            }
        });
        LinearLayout colorList = mainView.findViewById(R.id.paint_color_ll);
        // Swatches are 32 dp squares with 6 dp gaps on each side, e.g. 64 px and 12 px at density
        // 2.
        int size = Math.round(32 * density);
        int margin = Math.round(6 * density);
        for (final int color : COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            colorList.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a colour leaves eraser mode; if the box was checked, its listener
                    // passes setEraser(false) to the paint view.
                    mEraser.setChecked(false);
                    activity.mPaintView.setColor(color);
                }
            });
        }
    }

    @Override
    public void onShow() {
        enterTool(CreativeActivity.MODE_PAINT);
        // Unchecking fires the checkbox listener only when the box was checked, which turns the
        // paint view's eraser off.
        mEraser.setChecked(false);
        // Drops strokes left from an earlier session so they are not applied again.
        activity.mPaintView.reset();
        activity.mPaintView.setVisibility(View.VISIBLE);
        activity.bannerFlipper.showNext();
    }

    @Override
    public void backToMain() {
        leaveTool();
        activity.mPaintView.reset();
        activity.mPaintView.setVisibility(View.GONE);
        activity.bannerFlipper.showPrevious();
    }

    /**
     * Draws the strokes into the image; without strokes there is nothing to apply.
     */
    public void savePaintImage() {
        // No strokes means nothing to draw, so the panel just closes.
        if (activity.mPaintView.getPaintBit() == null) {
            backToMain();
            return;
        }
        if (mSaveTask != null) {
            // cancel(true) means the old task's onPostResult is not called, so only the newest
            // task changes the main bitmap.
            mSaveTask.cancel(true);
        }
        mSaveTask = new SavePaintImageTask(activity);
        mSaveTask.execute(activity.getMainBit());
    }

    /**
     * 保存涂鸦任务
     */
    public final class SavePaintImageTask extends StickerTask {

        public SavePaintImageTask(CreativeActivity activity) {
            super(activity);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // m maps view coordinates to the bitmap's pixels, so the strokes land where they were
            // seen over the image.
            canvas.drawBitmap(activity.mPaintView.getPaintBit(), m, null);
        }

        @Override
        public void onPostResult(Bitmap result) {
            activity.changeMainBitmap(result, true);
            // The strokes are already drawn into result, so backToMain's reset can drop them.
            backToMain();
        }
    }
}
