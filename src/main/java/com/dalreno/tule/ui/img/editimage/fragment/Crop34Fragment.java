package com.dalreno.tule.ui.img.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.view.imagezoom.ImageViewTouchBase;

/**
 * 裁剪 (3:4)
 */
public class Crop34Fragment extends BaseEditFragment {

    public static final int INDEX = 3;
    public static final String TAG = Crop34Fragment.class.getName();
    // Width / height of the crop frame.
    private static final float RATIO = 3F / 4F;
    private View mainView;

    public static Crop34Fragment newInstance() {
        return new Crop34Fragment();
    }

    public Crop34Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_edit_image_crop, null);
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
    }

    /**
     * Shows the fitted main bitmap with the largest 3:4 frame centred on it.
     */
    @Override
    public void onShow() {
        enterTool(CreativeActivity.MODE_CROP);
        activity.mainImage.setImageBitmap(activity.getMainBit());
        activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.mCropPanel.setRatioCropRect(activity.mainImage.getBitmapRect(), RATIO);
        activity.mCropPanel.setVisibility(View.VISIBLE);
        activity.bannerFlipper.showNext();
        // Hiding the toolbar buttons and the undo panel resizes the work space, which fits the
        // image anew; the frame is set again once that layout has run.
        activity.mCropPanel.post(new Runnable() {
            @Override
            public void run() {
                if (activity.mode == CreativeActivity.MODE_CROP) {
                    activity.mCropPanel.setRatioCropRect(activity.mainImage.getBitmapRect(), RATIO);
                }
            }
        });
    }

    @Override
    public void backToMain() {
        leaveTool();
        activity.mCropPanel.setVisibility(View.GONE);
        activity.bannerFlipper.showPrevious();
    }

    /**
     * Maps the frame from the view back into the main bitmap's pixels and commits that part.
     */
    public void applyCropImage() {
        Bitmap source = activity.getMainBit();
        if (source == null) {
            backToMain();
            return;
        }
        RectF crop = activity.mCropPanel.getCropRect();
        Matrix toBitmap = new Matrix();
        activity.mainImage.getImageViewMatrix().invert(toBitmap);
        toBitmap.mapRect(crop);
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(source.getWidth(), Math.round(crop.right));
        int bottom = Math.min(source.getHeight(), Math.round(crop.bottom));
        if (right - left > 0 && bottom - top > 0) {
            Bitmap result = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
            activity.changeMainBitmap(result, true);
        }
        backToMain();
    }
}
