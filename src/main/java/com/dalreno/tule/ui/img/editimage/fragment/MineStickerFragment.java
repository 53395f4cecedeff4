/*
 * Adds stickers taken from the user's own photos to the image being edited. Tapping enter_tv opens
 * PictureSelector for a single image, and onActivityResult decodes the chosen file and adds it to
 * the StickerView, which onActivityCreated takes from the activity. applyStickers runs
 * SaveStickersTask on the activity's main bitmap. Its handleImage draws every sticker from the
 * view's bank onto the canvas, and its onPostResult clears the view, replaces the main bitmap and
 * returns to the main menu through backToMain.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirara.lib_commom.entity.LoacalFielBean;
import com.dalreno.tule.R;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.task.StickerTask;
import com.dalreno.tule.ui.img.editimage.view.StickerItem;
import com.dalreno.tule.ui.img.editimage.view.StickerView;
import com.dalreno.tule.util.GlideEngine;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MineStickerFragment extends BaseImgFragment {

    public static final String TAG = MineStickerFragment.class.getName();
    /**
     * Page position of this tool in the activity's bottomGallery pager.
     */
    public static final int INDEX = 8;

    private StickerView mStickerView;
    /**
     * Latest save run; applyStickers cancels it before starting a new one, so at most one is kept.
     */
    private SaveStickersTask mSaveTask;

    private View mainView;

    @BindView(R.id.flipper) public ViewFlipper flipper;

    // Accessor for the sticker view, used by the save task
    public static StickerView stickerViewOf(MineStickerFragment fragment) {
        return fragment.mStickerView;
    }

    public static MineStickerFragment newInstance() {
        MineStickerFragment fragment = new MineStickerFragment();
        return fragment;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void backToMain() {
        // Leaving the tool resets the activity mode, returns the pager to the menu page, hides the
        // sticker layer and steps bannerFlipper back one child.
        activity.mode = CreativeActivity.MODE_NONE;
        activity.bottomGallery.setCurrentItem(MainMenuFragment.INDEX);
        mStickerView.setVisibility(View.GONE);
        activity.bannerFlipper.showPrevious();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initView();
    }

    public StickerView getmStickerView() {
        return mStickerView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mStickerView is the activity's shared view, assigned only here; backToMain,
        // onActivityResult and the save task all need this to have run first.
        mStickerView = activity.mMineStickerView;

        flipper.setInAnimation(activity, R.anim.in_bottom_to_top);
        flipper.setOutAnimation(activity, R.anim.out_bottom_to_top);

    }


    public final class SaveStickersTask extends StickerTask {

        public SaveStickersTask(CreativeActivity activity) {
            super(activity);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // getBank returns a LinkedHashMap, so stickers are drawn in insertion order, and later
            // ones land on top of earlier ones.
            LinkedHashMap<Integer, StickerItem> addItems = stickerViewOf(MineStickerFragment.this).getBank();

            for (Integer id : addItems.keySet()) {
                StickerItem item = addItems.get(id);
                // postConcat changes the item's stored matrix in place, mapping it through m
                // before drawing; onPostResult clears the view after this single pass.
                item.matrix.postConcat(m);
                canvas.drawBitmap(item.bitmap, item.matrix, null);
            }
        }

        @Override
        public void onPostResult(Bitmap result) {
            // The order matters: stickers are cleared, the main bitmap is replaced with the
            // composed result, and only then does the UI return to the menu.
            stickerViewOf(MineStickerFragment.this).clear();
            MineStickerFragment.this.activity.changeMainBitmap(result, true);
            MineStickerFragment.this.backToMain();
        }
    }

    private void showAlbum(){
        // Allows exactly one image (maxSelectNum 1, selectionMode 1). The crop opens at 3:4, and
        // free-style crop lets the user change that ratio. The result returns with request code
        // ALBUM_REQUESTCODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isGif(false)
                .selectionMode(1)
                .withAspectRatio(3,4)
                .imageSpanCount(3)
                .previewImage(false)
                .isCamera(true)
                .enableCrop(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .compress(false)
                .circleDimmedLayer(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(KeyWordsHelper.ALBUM_REQUESTCODE);
    }



    public void applyStickers() {
        // cancel(true) lets a running task be interrupted before its replacement starts.
        if (mSaveTask != null) {
            mSaveTask.cancel(true);
        }
        mSaveTask = new SaveStickersTask((CreativeActivity) getActivity());
        // The activity's current main bitmap is the input the task draws on, and its result later
        // replaces it.
        mSaveTask.execute(activity.getMainBit());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // ALBUM_REQUESTCODE is the code showAlbum uses, and PHOTO_REQUESCODE is accepted too. Other
        // codes and cancelled picks are ignored.
        if(resultCode == Activity.RESULT_OK && (requestCode == KeyWordsHelper.ALBUM_REQUESTCODE || requestCode == KeyWordsHelper.PHOTO_REQUESCODE)){
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            List<LoacalFielBean> loacalFielBeans = new ArrayList<>();
            for (LocalMedia localMedia : photos) {
                // Prefers the Android Q copy path when the selector supplies one, otherwise falls
                // back to the media's plain path.
                loacalFielBeans.add(new LoacalFielBean(localMedia.getAndroidQToPath() == null ? localMedia.getPath() : localMedia.getAndroidQToPath(),true));
            }

            // Only the first selection is used, matching maxSelectNum 1 in showAlbum.
            String imgPath = loacalFielBeans.get(0).getPath();
            // The path is recorded on the activity before the bitmap is decoded from it and added
            // as a new sticker item.
            activity.stickerPath = imgPath;
            Bitmap addBit = activity.getBitmap(imgPath);
            mStickerView.addBitImage(addBit);
        }

    }

    @OnClick(R.id.enter_tv)
    public void onClick(View v) {
        // A tap that AntiShake.check flags for this id is dropped, so the gallery is not opened
        // twice.
        if(AntiShake.check(v.getId())){
            return;
        }
        int id = v.getId();
        if ( id == R.id.enter_tv) {
            showAlbum();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout goes to mainView, while the returned view comes from the base
        // class's onCreateView.
        mainView = inflater.inflate(getLayoutId(),null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_mine_sticker;
    }
}
