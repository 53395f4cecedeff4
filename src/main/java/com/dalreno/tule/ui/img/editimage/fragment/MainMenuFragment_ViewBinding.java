/*
 * Connects MainMenuFragment to its layout: five button views are found by id and stored in the
 * fragment's public fields, and six views, including template_tv, get a click listener that
 * forwards to target.onClick. Each view is also kept in a private field so unbind can detach its
 * listener and release the fragment after clearing the target's fields.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class MainMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null here and throws.
   */
  private MainMenuFragment target;

  /**
   * Views are held here separately from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View viewStickers;

  private View viewFilter;

  private View viewText;

  private View viewPaint;

  private View viewStickersMine;

  private View viewTemplate;

  @UiThread
  public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the text names the field and
    // method so that failure points to the right binding.
    view = Utils.findRequiredView(source, R.id.btn_stickers, "field 'stickerBtn' and method 'onClick'");
    target.stickerBtn = view;
    viewStickers = view;
    // The debouncing listener filters clicks at this layer, in addition to the AntiShake check
    // inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'filterBtn' and method 'onClick'");
    target.filterBtn = view;
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text, "field 'mTextBtn' and method 'onClick'");
    target.mTextBtn = view;
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paint, "field 'mPaintBtn' and method 'onClick'");
    target.mPaintBtn = view;
    viewPaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stickers_mine, "field 'stickerMineBtn' and method 'onClick'");
    target.stickerMineBtn = view;
    viewStickersMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here because the fragment declares no field for this view.
    view = Utils.findRequiredView(source, R.id.template_tv, "method 'onClick'");
    viewTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuFragment target = this.target;
    // Guards against double unbind, since target is nulled right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerBtn = null;
    target.filterBtn = null;
    target.mTextBtn = null;
    target.mPaintBtn = null;
    target.stickerMineBtn = null;

    // Each listener captures the final target, so removing it stops the view from keeping the
    // fragment alive.
    viewStickers.setOnClickListener(null);
    viewStickers = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewPaint.setOnClickListener(null);
    viewPaint = null;
    viewStickersMine.setOnClickListener(null);
    viewStickersMine = null;
    viewTemplate.setOnClickListener(null);
    viewTemplate = null;
  }
}
