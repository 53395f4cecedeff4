/*
 * Text tool panel. onActivityCreated wires the back button, makes each edit of the input field
 * replace the text on activity.mTextStickerView, and builds a row of colour swatches from COLORS.
 * onShow enters MODE_TEXT, resets and shows the text view, flips the banner and opens the
 * keyboard, and backToMain undoes these steps. applyTextImage starts a SaveTextStickerTask over
 * the main bitmap. That task supplies the two hooks StickerTask calls: handleImage draws the text
 * using the matrix it is given, and onPostResult commits the result and closes the tool.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.task.StickerTask;

/**
 * 文字: the typed text appears on the text panel, where it can be moved, turned and scaled, and
 * is drawn into the image on apply.
 */
public class AddTextFragment extends BaseEditFragment {

    public static final int INDEX = 5;
    public static final String TAG = AddTextFragment.class.getName();
    /**
     * Swatch colours, shown left to right in this order; orange and purple are parsed from hex
     * because Color has no constants for them.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.parseColor("#FF9800"),
            Color.YELLOW, Color.GREEN, Color.BLUE, Color.parseColor("#9C27B0")};
    private View mainView;
    private EditText mInputText;
    private SaveTextStickerTask mSaveTask;

    public static AddTextFragment newInstance() {
        return new AddTextFragment();
    }

    public AddTextFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout parameters are not resolved
        // against a container.
        mainView = inflater.inflate(R.layout.fragment_edit_image_add_text, null);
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
        mInputText = mainView.findViewById(R.id.text_input);
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change reaches the text view, including the setText("") calls in onShow
                // and backToMain, so clearing the field also clears the drawn text.
                activity.mTextStickerView.setText(s.toString());
            }
        });
        LinearLayout colorList = mainView.findViewById(R.id.text_color_ll);
        // Swatch size and margins are given in dp and turned into pixels; at density 2.0 this
        // gives 64 px squares with 12 px margins on each side.
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        int margin = Math.round(6 * getResources().getDisplayMetrics().density);
        // Each swatch's listener captures its own final colour, so a tap sets exactly the colour
        // that swatch shows.
        for (final int color : COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            colorList.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.mTextStickerView.setTextColor(color);
                }
            });
        }
    }

    @Override
    public void onShow() {
        // enterTool runs first so the mode is MODE_TEXT and the toolbar buttons are hidden before
        // the text view appears.
        enterTool(CreativeActivity.MODE_TEXT);
        activity.mTextStickerView.resetView();
        activity.mTextStickerView.setVisibility(View.VISIBLE);
        activity.bannerFlipper.showNext();
        // Clearing the field runs after resetView and, through the watcher, also empties the text
        // view's text.
        mInputText.setText("");
        mInputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; the keyboard is then simply not opened.
        if (imm != null) {
            imm.showSoftInput(mInputText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void backToMain() {
        // The keyboard is closed first, while the input field still holds its window token.
        hideInput();
        leaveTool();
        mInputText.setText("");
        activity.mTextStickerView.resetView();
        activity.mTextStickerView.setVisibility(View.GONE);
        activity.bannerFlipper.showPrevious();
    }

    public void hideInput() {
        // Before onActivityCreated has run, the field does not exist yet and there is no keyboard
        // to close.
        if (mInputText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
        }
    }

    /**
     * Draws the text into the image; with no text there is nothing to apply.
     */
    public void applyTextImage() {
        // TextUtils.isEmpty treats null and "" alike; in both cases the tool closes without
        // starting a save.
        if (TextUtils.isEmpty(activity.mTextStickerView.getText())) {
            backToMain();
            return;
        }
        hideInput();
        // A save that is still running is cancelled before a new one starts, so two saves are not
        // running at once.
        if (mSaveTask != null) {
            mSaveTask.cancel(true);
        }
        mSaveTask = new SaveTextStickerTask(activity);
        mSaveTask.execute(activity.getMainBit());
    }

    /**
     * 保存文字任务
     */
    public final class SaveTextStickerTask extends StickerTask {

        public SaveTextStickerTask(CreativeActivity activity) {
            super(activity);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // Draws the text onto the canvas, using the matrix m that StickerTask passes in.
            activity.mTextStickerView.drawText(canvas, m);
        }

        @Override
        public void onPostResult(Bitmap result) {
            // The result becomes the new main bitmap, and backToMain then clears the field and
            // hides the text view.
            activity.changeMainBitmap(result, true);
            backToMain();
        }
    }
}
