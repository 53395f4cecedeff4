/*
 * Bottom sheet with three choices: take a photo, pick from the album, or cancel. The first two
 * forward to the registered OnChoosePhotoListener and close the sheet. When no listener is set,
 * those two rows do nothing. Cancel always closes. Touching outside also closes it, and the
 * background is dimmed.
 */
package com.dalreno.tule.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseBottomDialog;

public class PhotoChooseDialog extends BaseBottomDialog {

    private OnChoosePhotoListener onChoosePhotoListener;

    @Override
    public void initView(View view) {
        TextView takePhotoTextView = view.findViewById(R.id.text_take_photo);
        ConstraintLayout constraintSelectPhoto = view.findViewById(R.id.constraint_select_photo);
        TextView cancelTextView = view.findViewById(R.id.text_cancel);

        takePhotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoosePhotoListener != null) {
                    onChoosePhotoListener.onPhoto();
                    // Here the callback runs before the dismiss.
                    dismissThis(isResumed());
                }
            }
        });

        constraintSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoosePhotoListener != null) {
                    // Here the sheet is dismissed before onAlbum runs, the reverse of the photo
                    // row's order.
                    dismissThis(isResumed());
                    onChoosePhotoListener.onAlbum();
                }
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    public void setOnChoosePhotoListener(OnChoosePhotoListener listener) {
        this.onChoosePhotoListener = listener;
    }

    /**
     * One method per row; cancel has no callback.
     */
    public interface OnChoosePhotoListener {
        void onPhoto();

        void onAlbum();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo_choose;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }

    @Override
    public boolean isDimEnabled() {
        return true;
    }
}
