package com.dalreno.tule.ui.img.editimage.task;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.BaseImgActivity;

/**
 * Draws an overlay (stickers, text, strokes) into a copy of the main bitmap off the main thread.
 * handleImage gets the copy's canvas and the matrix from view coordinates (where the overlay was
 * placed over the main image) to the bitmap's pixels; onPostResult gets the finished copy.
 */
public abstract class StickerTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private final CreativeActivity mContext;
    private Dialog dialog;
    private final Matrix toBitmap = new Matrix();

    public StickerTask(CreativeActivity activity) {
        this.mContext = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The main image's matrix is read here, on the main thread, before the work starts.
        mContext.mainImage.getImageViewMatrix().invert(toBitmap);
        dialog = BaseImgActivity.getLoadingDialog(mContext, R.string.editor_handling_image, false);
        dialog.show();
    }

    @Override
    public Bitmap doInBackground(Bitmap... params) {
        Bitmap source = params[0];
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        // A copy, so the bitmap kept for undo stays as it was.
        Bitmap result = source.copy(config, true);
        Canvas canvas = new Canvas(result);
        handleImage(canvas, toBitmap);
        return result;
    }

    @Override
    public void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        dismissDialog();
        if (result != null) {
            onPostResult(result);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public abstract void handleImage(Canvas canvas, Matrix m);

    public abstract void onPostResult(Bitmap result);
}
