/*
 * Looks up each view that CreativeActivity needs in an inflated layout and assigns it to the
 * activity's matching field, then clears those fields again in unbind(). The constructor must run
 * after the activity's content view is set, because every lookup is required. unbind() is a
 * one-shot counterpart that drops the references so the views can be released with the layout.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.img.editimage.view.CropImageView;
import com.dalreno.tule.ui.img.editimage.view.CustomPaintView;
import com.dalreno.tule.ui.img.editimage.view.CustomViewPager;
import com.dalreno.tule.ui.img.editimage.view.RotateImageView;
import com.dalreno.tule.ui.img.editimage.view.StickerView;
import com.dalreno.tule.ui.img.editimage.view.TextStickerView;
import com.dalreno.tule.ui.img.editimage.view.imagezoom.ImageViewTouch;

public class CreativeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is set to null by unbind(), which is also how a
   * second unbind() is detected.
   */
  private CreativeActivity target;

  @UiThread
  public CreativeActivity_ViewBinding(CreativeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreativeActivity_ViewBinding(CreativeActivity target, View source) {
    this.target = target;

    // Views that the activity only needs as plain View use findRequiredView, which does no cast.
    // The typed variant also checks the class, so a layout change to a different widget type fails
    // here rather than at first use.
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
    target.toolbarRl = Utils.findRequiredViewAsType(source, R.id.toolbar_rl, "field 'toolbarRl'", RelativeLayout.class);
    target.bottomBarLl = Utils.findRequiredViewAsType(source, R.id.bottom_bar_ll, "field 'bottomBarLl'", LinearLayout.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImage'", ImageViewTouch.class);
    target.defaultHiddenImage = Utils.findRequiredViewAsType(source, R.id.default_add_iv, "field 'defaultHiddenImage'", ImageView.class);
    target.bannerFlipper = Utils.findRequiredViewAsType(source, R.id.banner_flipper, "field 'bannerFlipper'", ViewFlipper.class);
    target.applyBtn = Utils.findRequiredView(source, R.id.apply, "field 'applyBtn'");
    target.saveBtn = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'mStickerView'", StickerView.class);
    target.mCropPanel = Utils.findRequiredViewAsType(source, R.id.crop_panel, "field 'mCropPanel'", CropImageView.class);
    target.mRotatePanel = Utils.findRequiredViewAsType(source, R.id.rotate_panel, "field 'mRotatePanel'", RotateImageView.class);
    target.mTextStickerView = Utils.findRequiredViewAsType(source, R.id.text_sticker_panel, "field 'mTextStickerView'", TextStickerView.class);
    target.mMineStickerView = Utils.findRequiredViewAsType(source, R.id.mine_sticker_panel, "field 'mMineStickerView'", StickerView.class);
    target.mPaintView = Utils.findRequiredViewAsType(source, R.id.custom_paint_view, "field 'mPaintView'", CustomPaintView.class);
    target.workSpace = Utils.findRequiredViewAsType(source, R.id.work_space, "field 'workSpace'", FrameLayout.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'changeTv'", TextView.class);
    target.rotateTv = Utils.findRequiredViewAsType(source, R.id.rotate_tv, "field 'rotateTv'", TextView.class);
    target.bottomGallery = Utils.findRequiredViewAsType(source, R.id.bottom_gallery, "field 'bottomGallery'", CustomViewPager.class);
    // The resource id and the field name are spelled differently; both must stay as written to
    // match the layout and the activity.
    target.redoUndoPanel = Utils.findRequiredView(source, R.id.redo_uodo_panel, "field 'redoUndoPanel'");
    target.redoBtn = Utils.findRequiredView(source, R.id.redo_btn, "field 'redoBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreativeActivity target = this.target;
    // A second call throws instead of silently doing nothing, so double unbinding shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity before clearing its fields, so later calls see the cleared
    // state.
    this.target = null;

    target.statusBarV = null;
    target.toolbarRl = null;
    target.bottomBarLl = null;
    target.mainImage = null;
    target.defaultHiddenImage = null;
    target.bannerFlipper = null;
    target.applyBtn = null;
    target.saveBtn = null;
    target.backBtn = null;
    target.mStickerView = null;
    target.mCropPanel = null;
    target.mRotatePanel = null;
    target.mTextStickerView = null;
    target.mMineStickerView = null;
    target.mPaintView = null;
    target.workSpace = null;
    target.changeTv = null;
    target.rotateTv = null;
    target.bottomGallery = null;
    target.redoUndoPanel = null;
    target.redoBtn = null;
  }
}
