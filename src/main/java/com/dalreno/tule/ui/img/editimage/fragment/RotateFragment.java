/*
 * Runs the rotate mode of the shared CreativeActivity. onShow hides the normal image view and
 * hands the main bitmap and its fitted on-screen rect to the activity-owned rotate panel. The seek
 * bar then drives the panel's preview angle. applyRotateImage either closes the mode unchanged or
 * renders the rotated result on a background task, which swaps it in as the new main bitmap.
 * backToMain undoes the visibility and banner changes of onShow. mSeekBar and mRotatePanel are
 * only assigned in onActivityCreated, so the other methods rely on it having run.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.view.RotateImageView;
import com.dalreno.tule.ui.img.editimage.view.imagezoom.ImageViewTouchBase;

/**
 * 图像旋转
 */
public class RotateFragment extends BaseEditFragment {

    public static final int INDEX = 4;
    public static final String TAG = RotateFragment.class.getName();
    private View mainView;
    private View backToMenu;
    public SeekBar mSeekBar;
    private RotateImageView mRotatePanel;

    /**
     * Static accessor the inner listener and task use to reach the enclosing fragment's panel
     * field.
     */
    public static RotateImageView getRotatePanel(RotateFragment rotateFragment) {
        return rotateFragment.mRotatePanel;
    }

    public static RotateFragment newInstance() {
        RotateFragment fragment = new RotateFragment();
        return fragment;
    }

    public RotateFragment() {
        // Required empty public constructor
    }

    //应用旋转的角度
    public void applyRotateImage() {
        // Progress 0 and 360 are both treated as no rotation, so the mode closes without rendering
        // or replacing the main bitmap. Any other value starts a background render from the
        // current main bitmap.
        if (mSeekBar.getProgress() == 0 || mSeekBar.getProgress() == 360) {
            backToMain();
        } else {
            new SaveRotateImageTask().execute(activity.getMainBit());
        }
    }

    @Override
    public void backToMain() {
        // Restores the controls onShow hid, shows the normal image again and hides the panel.
        // showPrevious pairs with the showNext in onShow.
        activity.mode = CreativeActivity.MODE_NONE;
        activity.rotateTv.setVisibility(View.VISIBLE);
        activity.redoBtn.setVisibility(View.VISIBLE);
        activity.redoUndoPanel.setVisibility(View.VISIBLE);
        activity.bottomGallery.setCurrentItem(MainMenuFragment.INDEX);
        activity.mainImage.setVisibility(View.VISIBLE);
        mRotatePanel.setVisibility(View.GONE);
        activity.bannerFlipper.showPrevious();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views come from mainView, which onCreateView inflated earlier. The progress is reset
        // before the listener is attached, so this reset sends no rotate call to the panel.
        backToMenu = mainView.findViewById(R.id.back_to_main);
        mSeekBar = (SeekBar) mainView.findViewById(R.id.rotate_bar);
        mSeekBar.setProgress(0);
        // The panel belongs to the activity; the fragment only keeps a reference to it.
        mRotatePanel = getCreativeActivity().mRotatePanel;
        backToMenu.setOnClickListener(new BackToMenuClick());
        mSeekBar.setOnSeekBarChangeListener(new RotateAngleChange());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_edit_image_rotate, null);
        return mainView;
    }

    @Override
    public void onShow() {
        // The main image gets the current bitmap and fit-to-screen display before its bitmap rect
        // is read for addBit. The seek bar reset then forwards progress 0 to the panel through the
        // listener, if progress was nonzero, before reset is called.
        activity.mode = CreativeActivity.MODE_ROTATE;
        activity.rotateTv.setVisibility(View.GONE);
        activity.redoBtn.setVisibility(View.GONE);
        activity.redoUndoPanel.setVisibility(View.GONE);
        activity.mainImage.setImageBitmap(activity.getMainBit());
        activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.mainImage.setVisibility(View.GONE);
        activity.mRotatePanel.addBit(activity.getMainBit(), activity.mainImage.getBitmapRect());
        activity.mRotateFragment.mSeekBar.setProgress(0);
        activity.mRotatePanel.reset();
        activity.mRotatePanel.setVisibility(View.VISIBLE);
        activity.bannerFlipper.showNext();
    }

    // 返回主菜单
    public final class BackToMenuClick implements View.OnClickListener {
        private BackToMenuClick() {
        }

        @Override
        public void onClick(View v) {
            backToMain();
        }
    }

    /**
     * 旋转角度改变监听
     */
    public final class RotateAngleChange implements SeekBar.OnSeekBarChangeListener {

        private RotateAngleChange() {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Every change is forwarded, including programmatic ones such as the reset in onShow,
            // because fromUser is not checked. The raw progress is passed straight through as the
            // rotate argument.
            getRotatePanel(RotateFragment.this).rotateImage(progress);
        }
    }

    /**
     * 异步执行保存旋转位图数据
     */
    public final class SaveRotateImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        private SaveRotateImageTask() {
        }

        @Override
        public void onCancelled(Bitmap result) {
            super.onCancelled(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sizes the output to the panel's new rect, centres the source in it, then draws the
         * source rotated about the output centre. Example: a 400x200 source and a 447x447 rect
         * give left=200 and top=100, with cx=cy=223.5. The source is then drawn into
         * (23.5,123.5)-(423.5,323.5).
         */
        @Override
        public Bitmap doInBackground(Bitmap... sources) {

            RectF bmRect = getRotatePanel(RotateFragment.this).getImageNewRect();
            Bitmap source = sources[0];
            Bitmap out = null;
            // RGBA_F16 on API 26+ uses 8 bytes per pixel against 4 for ARGB_8888. The float rect
            // sizes are truncated by the int cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                out = Bitmap.createBitmap((int) bmRect.width(), (int) bmRect.height(), Bitmap.Config.RGBA_F16);
            } else {
                out = Bitmap.createBitmap((int) bmRect.width(), (int) bmRect.height(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(out);
            // Halving by shift rounds down for odd sizes, e.g. a width of 401 gives 200.
            int left = source.getWidth() >> 1;
            int top = source.getHeight() >> 1;

            float cx = bmRect.width() / 2F;
            float cy = bmRect.height() / 2F;
            float x = cx - left;
            float y = cy - top;

            RectF toRect = new RectF(x, y, x + source.getWidth(),
                    y + source.getHeight());
            // save/restore keeps the rotation limited to this one draw.
            canvas.save();
            canvas.rotate(getRotatePanel(RotateFragment.this).getRotateAngle(),
                    bmRect.width() / 2F, bmRect.height() / 2F);
            Rect rect = new Rect(0, 0, source.getWidth(),
                    source.getHeight());
            canvas.drawBitmap(source, rect, toRect, null);
            canvas.restore();
            return out;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result leaves the rotate mode open. Otherwise the rendered bitmap replaces
            // the activity's main bitmap and the mode closes.
            if (result == null) {
                return;
            }
            activity.changeMainBitmap(result, true);
            backToMain();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }
}
