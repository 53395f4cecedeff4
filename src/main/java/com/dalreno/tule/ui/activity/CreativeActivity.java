/*
 * Hosts an image editor. It loads a local file or a downloaded URL into mainImage, and a bottom
 * ViewPager switches between a main menu and eight edit panels whose page index equals the
 * matching MODE constant. On first display each loaded bitmap is padded by ten pixels on every
 * side and outlined with a dashed border, and its unpadded size is kept for saving. Edits come
 * back through changeMainBitmap, which records them in mRedoUndoController and counts them in
 * opTimes; saved and opTimes decide whether back exits silently or asks first. Bus events and
 * presenter callbacks drive template tabs, sticker lists and downloads, while AsyncTasks decode
 * and save off the main thread.
 */
package com.dalreno.tule.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.prirara.lib_commom.entity.LoacalFielBean;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.mvp.BaseContract;
import com.prirara.lib_commom.util.FileUtils;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.ImageEntity.StickerBean;
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.CreativeContract;
import com.dalreno.tule.mvp.presenter.CreativePresenterImpl;
import com.dalreno.tule.ui.dialog.TemplateDialog;
import com.dalreno.tule.ui.img.BaseImgActivity;
import com.dalreno.tule.ui.img.editimage.fragment.AddTextFragment;
import com.dalreno.tule.ui.img.editimage.fragment.BeautyFragment;
import com.dalreno.tule.ui.img.editimage.fragment.Crop34Fragment;
import com.dalreno.tule.ui.img.editimage.fragment.FilterListFragment;
import com.dalreno.tule.ui.img.editimage.fragment.MainMenuFragment;
import com.dalreno.tule.ui.img.editimage.fragment.MineStickerFragment;
import com.dalreno.tule.ui.img.editimage.fragment.PaintFragment;
import com.dalreno.tule.ui.img.editimage.fragment.RotateFragment;
import com.dalreno.tule.ui.img.editimage.fragment.StickerFragment;
import com.dalreno.tule.ui.img.editimage.utils.FileUtil;
import com.dalreno.tule.ui.img.editimage.utils.TuBitmapUtils;
import com.dalreno.tule.ui.img.editimage.view.CropImageView;
import com.dalreno.tule.ui.img.editimage.view.CustomPaintView;
import com.dalreno.tule.ui.img.editimage.view.CustomViewPager;
import com.dalreno.tule.ui.img.editimage.view.RotateImageView;
import com.dalreno.tule.ui.img.editimage.view.StickerView;
import com.dalreno.tule.ui.img.editimage.view.TextStickerView;
import com.dalreno.tule.ui.img.editimage.view.imagezoom.ImageViewTouch;
import com.dalreno.tule.ui.img.editimage.view.imagezoom.ImageViewTouchBase;
import com.dalreno.tule.ui.img.editimage.widget.RedoUndoController;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.GlideEngine;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑
 */
public class CreativeActivity extends BaseMVPActivity<CreativePresenterImpl> implements CreativeContract.View {

    @BindView(R.id.main_image)
    public ImageViewTouch mainImage;
    @BindView(R.id.bottom_gallery)
    public CustomViewPager bottomGallery;
    @BindView(R.id.status_bar_v)
    public View statusBarV;
    @BindView(R.id.toolbar_rl)
    public RelativeLayout toolbarRl;
    @BindView(R.id.change_tv)
    public TextView changeTv;
    @BindView(R.id.rotate_tv)
    public TextView rotateTv;
    @BindView(R.id.apply)
    public View applyBtn;
    @BindView(R.id.save_btn)
    public View saveBtn;
    @BindView(R.id.back_btn)
    public View backBtn;
    @BindView(R.id.work_space)
    public FrameLayout workSpace;
    /**
     * Receives downloaded stickers while mode is MODE_STICKERS; mMineStickerView plays the same
     * role for MODE_MINE_STICKERS.
     */
    @BindView(R.id.sticker_panel)
    public StickerView mStickerView;
    @BindView(R.id.mine_sticker_panel)
    public StickerView mMineStickerView;
    @BindView(R.id.bottom_bar_ll)
    public LinearLayout bottomBarLl;
    @BindView(R.id.redo_uodo_panel)
    public View redoUndoPanel;
    @BindView(R.id.redo_btn)
    public View redoBtn;
    /**
     * Enter and exit animations are set in initView, and the sticker album event advances it with
     * showNext.
     */
    @BindView(R.id.banner_flipper)
    public ViewFlipper bannerFlipper;
    @BindView(R.id.crop_panel)
    public CropImageView mCropPanel;
    @BindView(R.id.rotate_panel)
    public RotateImageView mRotatePanel;
    @BindView(R.id.text_sticker_panel)
    public TextStickerView mTextStickerView;
    @BindView(R.id.custom_paint_view)
    public CustomPaintView mPaintView;
    /**
     * 编辑状态图片占位
     */
    @BindView(R.id.default_add_iv)
    public ImageView defaultHiddenImage;

    // save file path
    public String saveFilePath;
    /**
     * Counts edits stored through changeMainBitmap, including the first decode of each loaded
     * image. Nothing here lowers it, so IMAGE_IS_EDIT stays true after a save.
     */
    public int opTimes = 0;
    /**
     * Set by a successful save and cleared by the next counted edit; together with opTimes it
     * decides canAutoExit.
     */
    public boolean saved = false;
    /**
     * Mode values double as page positions in bottomGallery. BottomGalleryAdapter.getItem maps
     * each one to its fragment and getCount returns 9 to cover 0 through 8, so a new mode needs a
     * matching page and count.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_STICKERS = 1;
    public static final int MODE_FILTER = 2;
    public static final int MODE_CROP = 3;
    public static final int MODE_ROTATE = 4;
    public static final int MODE_TEXT = 5;
    public static final int MODE_PAINT = 6;
    public static final int MODE_BEAUTY = 7;
    public static final int MODE_MINE_STICKERS = 8;
    private MainMenuFragment mMainMenuFragment;
    /**
     * Selects which fragment ApplyBtnClick and onBackPressed act on; MODE_NONE means the main menu
     * is showing.
     */
    public int mode = MODE_NONE;
    //撤销重做控制器
    public RedoUndoController mRedoUndoController;
    public StickerFragment mStickerFragment;
    public MineStickerFragment mMineStickerFragment;
    public FilterListFragment mFilterListFragment;
    public Crop34Fragment mCrop34Fragment;
    public RotateFragment mRotateFragment;
    public AddTextFragment mAddTextFragment;
    public PaintFragment mPaintFragment;
    public BeautyFragment mBeautyFragment;
    /**
     * Set again by loadImage and cleared on the next accepted bitmap, so only the first bitmap of
     * each load is padded and measured.
     */
    private boolean firstCreate = true;
    /**
     * Size of the decoded bitmap before padding; SaveImageTask passes it to
     * TuBitmapUtils.saveBitmap.
     */
    private int originWidth = 0;
    private int originHeight = 0;
    /**
     * Sticker group id used for pGetSticksById. Bus events replace it, and it is cleared when a
     * picture comes from the album.
     */
    public String typeId = "";
    /**
     * Path of the last downloaded sticker; ApplyBtnClick refuses to apply stickers while it is
     * empty.
     */
    public String stickerPath = "";


    /**
     * Screen size in pixels, read in initView and used as the target size for sampled decoding in
     * LoadImageTask.
     */
    private int imageWidth, imageHeight;
    private String gameId = "";
    private boolean isStraightGame = false;

    /**
     * Intent extra keys shared by start, getData and the result intents.
     */
    public static final String GAME_ID = "gameId";
    public static final String STICKER_FATHER_ID = "typeId";
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String SAVE_FILE_PATH = "save_file_path";
    public static final String IMAGE_IS_EDIT = "image_is_edit";
    public static final String IS_STRAIGHT = "isStraight";
    public static final String IS_URL = "isUrl";

    /**
     * Path of the current source image. It is empty while the placeholder shows or while a launch
     * URL is still downloading.
     */
    public String filePath;
    private LoadImageTask mLoadImageTask;
    private Bitmap mainBitmap;
    private BottomGalleryAdapter mBottomGalleryAdapter;

    private SaveImageTask mSaveImageTask;

    private TemplateDialog templateDialog;

    /**
     * Assigned in initData; getActivityContext returns null before that.
     */
    private CreativeActivity mContext;

    /**
     * Launches the editor. Null typeId and gameId become empty strings, so getData and the
     * download callback can call isEmpty on them. When isUrl is true, filePath is treated as a URL
     * to download rather than as a local path.
     */
    public static void start(Activity mContext, String filePath, String saveFilePath, boolean isUrl, String typeId, boolean isStraightGame, String gameId) {
        Intent intent = new Intent(mContext, CreativeActivity.class);
        intent.putExtra(FILE_PATH, filePath);
        intent.putExtra(EXTRA_OUTPUT, saveFilePath);
        intent.putExtra(IS_URL, isUrl);
        if (typeId == null) {
            typeId = "";
        }
        intent.putExtra(STICKER_FATHER_ID, typeId);
        intent.putExtra(IS_STRAIGHT, isStraightGame);
        if (gameId == null) {
            gameId = "";
        }
        intent.putExtra(GAME_ID, gameId);
        mContext.startActivity(intent);
    }

    /**
     * Static accessors hand out private state and methods to any holder of a CreativeActivity
     * reference. They read the fields live, so the values depend on how far initData and loading
     * have progressed.
     */
    public static int getImageWidth(CreativeActivity cxt) {
        return cxt.imageWidth;
    }

    public static int getImageHeight(CreativeActivity cxt) {
        return cxt.imageHeight;
    }

    public static CreativeActivity getActivityContext(CreativeActivity cxt) {
        return cxt.mContext;
    }

    public static MainMenuFragment getMainMenuFragment(CreativeActivity cxt) {
        return cxt.mMainMenuFragment;
    }

    public static int getOriginWidth(CreativeActivity cxt) {
        return cxt.originWidth;
    }

    public static int getOriginHeight(CreativeActivity cxt) {
        return cxt.originHeight;
    }

    public static BaseContract.BasePresenter getPresenter(CreativeActivity cxt) {
        return cxt.presenter;
    }

    public static void showAlbumFrom(CreativeActivity cxt) {
        cxt.showAlbum();
    }

    public static void closeInputMethodFrom(CreativeActivity cxt) {
        cxt.closeInputMethod();
    }

    /**
     * Decodes a file into a bitmap downsampled against the screen size. It then passes the bitmap
     * to changeMainBitmap on the main thread with needStore true, so the load itself enters undo
     * history and increases opTimes.
     */
    public final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        private LoadImageTask() {
        }

        @Override
        public Bitmap doInBackground(String... path) {
            // path[0] is the only argument loadImage passes.
            return TuBitmapUtils.getSampledBitmap(path[0], imageWidth, imageHeight);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            changeMainBitmap(result, true);
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Builds the result intent with the source path, the output path and whether any edit was
     * counted. It calls FileUtil.ablumUpdate on the output path and then finishes; setResultData
     * does the same without finishing.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(FILE_PATH, filePath);
        intent.putExtra(EXTRA_OUTPUT, saveFilePath);
        intent.putExtra(IMAGE_IS_EDIT, opTimes > 0);
        FileUtil.ablumUpdate(this, saveFilePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Used after a successful save, so the activity stays open with the result already set.
     */
    public void setResultData() {
        Intent intent = new Intent();
        intent.putExtra(FILE_PATH, filePath);
        intent.putExtra(EXTRA_OUTPUT, saveFilePath);
        intent.putExtra(IMAGE_IS_EDIT, opTimes > 0);
        FileUtil.ablumUpdate(this, saveFilePath);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Handles bus events subscribed in initData. The template and sticker-list events only query
     * the presenter; its answers arrive in vGetTabs and vGetSticksById.
     */
    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_TEMPLATE_DIALOG:
                presenter.pGetTabs();
                break;
            case MsgEvent.EVENT_OPEN_STICKS:
                presenter.pGetSticksById(typeId);
                break;
            // A chosen web picture also replaces typeId, with a null id stored as empty. The
            // download passes isUrl false, so onComplete routes the file by the current mode.
            case MsgEvent.EVENT_SELECTED_WEB_PIC:
                String id = (String) event.get("id");
                typeId = id != null ? id : "";
                String uriStr = (String) event.get("uriStr");
                updateDownload(uriStr, false);
                break;
            case MsgEvent.EVENT_SELECTED_WEB_STICKER:
                String uriStr2 = (String) event.get("uriStr");
                updateDownload(uriStr2, false);
                break;
            // Opens the personal sticker page directly. Setting mode first makes apply and back
            // target mMineStickerFragment.
            case MsgEvent.EVENT_OPEN_STICKER_ALBUM:
                mode = MODE_MINE_STICKERS;
                bottomGallery.setCurrentItem(MODE_MINE_STICKERS);
                mMineStickerFragment.getmStickerView().setVisibility(View.VISIBLE);
                bannerFlipper.showNext();
                break;
            default:
                break;
        }
    }

    /**
     * Copies a stream into a byte array one byte at a time until read returns -1; the input stream
     * itself is left open.
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    /**
     * True when nothing has been counted or the last counted edit has been saved. Loading counts
     * once, so a freshly loaded image that was never saved does not auto-exit.
     */
    public boolean canAutoExit() {
        return saved || opTimes == 0;
    }

    /**
     * Installs a new main bitmap. Null is ignored, and the same instance is not stored twice. With
     * needStore, the old and new bitmaps go to the undo controller and opTimes increases. The save
     * button is enabled for every non-null argument.
     */
    public void changeMainBitmap(Bitmap newBit, boolean needStore) {
        if (newBit == null) {
            return;
        }
        if (mainBitmap == null || mainBitmap != newBit) {
            if (needStore) {
                // switchMainBit receives the previous bitmap, which is null on the very first load
                // of the activity.
                mRedoUndoController.switchMainBit(mainBitmap, newBit);
                increaseOpTimes();
            }
            mainBitmap = newBit;
            // Runs once per load. Example: a 300x400 decode records 300x400 as the origin size. It
            // then becomes 300x410 with the strip below, 300x420 with the strip above, 310x420
            // with the left strip and 320x420 with the right strip.
            if (firstCreate) {
                originWidth = mainBitmap.getWidth();
                originHeight = mainBitmap.getHeight();
                firstCreate = false;

                // RGBA_F16 exists only from API 26, so older devices use ARGB_8888. mergeBitmap
                // copies the config of its first argument, so both branches keep one config
                // throughout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Bitmap topContainerBitmap = Bitmap.createBitmap(mainBitmap.getWidth(), 10, Bitmap.Config.RGBA_F16);
                    topContainerBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    // newBitmapsTop puts its first argument above its second, so this call adds
                    // the strip at the bottom and the next call adds one at the top.
                    mainBitmap = newBitmapsTop(mainBitmap, topContainerBitmap);
                    topContainerBitmap = Bitmap.createBitmap(topContainerBitmap.getWidth(), 10, Bitmap.Config.RGBA_F16);
                    topContainerBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    mainBitmap = newBitmapsTop(topContainerBitmap, mainBitmap);

                    // Side strips are created after the vertical padding, so their height already
                    // includes the 20 added rows.
                    Bitmap leftAndRightBitmap = Bitmap.createBitmap(10, mainBitmap.getHeight(), Bitmap.Config.RGBA_F16);
                    leftAndRightBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    mainBitmap = mergeBitmap(leftAndRightBitmap, mainBitmap);
                    leftAndRightBitmap = Bitmap.createBitmap(10, mainBitmap.getHeight(), Bitmap.Config.RGBA_F16);
                    leftAndRightBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    mainBitmap = mergeBitmap(mainBitmap, leftAndRightBitmap);
                } else {
                    Bitmap topContainerBitmap = Bitmap.createBitmap(mainBitmap.getWidth(), 10, Bitmap.Config.ARGB_8888);
                    topContainerBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    mainBitmap = newBitmapsTop(mainBitmap, topContainerBitmap);
                    topContainerBitmap = Bitmap.createBitmap(topContainerBitmap.getWidth(), 10, Bitmap.Config.ARGB_8888);
                    topContainerBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    mainBitmap = newBitmapsTop(topContainerBitmap, mainBitmap);

                    Bitmap leftAndRightBitmap = Bitmap.createBitmap(10, mainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    leftAndRightBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    mainBitmap = mergeBitmap(leftAndRightBitmap, mainBitmap);
                    leftAndRightBitmap = Bitmap.createBitmap(10, mainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    leftAndRightBitmap.eraseColor(getResources().getColor(R.color.color_transaction));
                    mainBitmap = mergeBitmap(mainBitmap, leftAndRightBitmap);
                }
                // The stroke is centred on the bitmap edge, so only about 5 pixels of it land
                // inside, within the 10-pixel padding rather than on the original pixels.
                Canvas cc = new Canvas(mainBitmap);
                setBitmapBorder(cc);
            }
            // Each accepted bitmap is shown fitted to the screen.
            mainImage.setImageBitmap(mainBitmap);
            mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
        saveBtn.setEnabled(true);
    }

    /**
     * Stacks bitmap1 above bitmap2 in a new bitmap as wide as bitmap1 and as tall as both
     * together. Any part of bitmap2 wider than bitmap1 is cut off.
     */
    private Bitmap newBitmapsTop(Bitmap bitmap1, Bitmap bitmap2) {
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight() + bitmap2.getHeight();
        Bitmap newBitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        } else {
            newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);
        return newBitmap;
    }

    /**
     * Places frontBitmap to the right of backBitmap in a new bitmap whose height and config come
     * from backBitmap. Example: a 10x420 strip and a 300x420 image give 310x420.
     */
    private Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        Bitmap alteredBitmap = Bitmap.createBitmap(backBitmap.getWidth() + frontBitmap.getWidth(), backBitmap.getHeight(), backBitmap.getConfig());
        Canvas canvas = new Canvas(alteredBitmap);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(backBitmap, matrix, null);
        canvas.drawBitmap(frontBitmap, backBitmap.getWidth(), 0, null);
        return alteredBitmap;
    }

    /**
     * Copies a bitmap into a fresh ARGB_8888 bitmap of the same size and draws the dashed border
     * on it.
     */
    private Bitmap newBitmap(Bitmap oldBitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(oldBitmap.getWidth(), oldBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(oldBitmap, 0, 0, null);
        setBitmapBorder(canvas);
        return newBitmap;
    }

    /**
     * Strokes the canvas clip bounds with a 10-pixel black line, dashed 14 on and 14 off. For a
     * bitmap canvas the bounds are the whole bitmap, so half of the centred stroke falls outside
     * and is clipped.
     */
    private void setBitmapBorder(Canvas c) {
        Rect rect = c.getClipBounds();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setPathEffect(new DashPathEffect(new float[]{14, 14}, 0));
        c.drawRect(rect, paint);
    }

    public Bitmap getMainBit() {
        return mainBitmap;
    }

    /**
     * Called for every stored edit; clearing saved makes back ask before exiting again.
     */
    public void increaseOpTimes() {
        opTimes += 1;
        saved = false;
    }

    /**
     * Starts an async decode of filepath. firstCreate is reset so the result is padded and
     * measured afresh. Save stays disabled until changeMainBitmap accepts the bitmap. A load that
     * is still running is cancelled, so its onPostExecute no longer runs and an older image cannot
     * arrive late.
     */
    public void loadImage(String filepath) {
        firstCreate = true;
        filePath = filepath;
        setVisibility(filepath);
        saveBtn.setEnabled(false);
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
        mLoadImageTask = new LoadImageTask();
        mLoadImageTask.execute(filepath);
    }

    /**
     * An empty path shows the add placeholder and hides the main image and the save button; any
     * other path does the reverse. The path must not be null.
     */
    public void setVisibility(String filepath) {
        mainImage.setVisibility(!filepath.isEmpty() ? View.VISIBLE : View.GONE);
        defaultHiddenImage.setVisibility(!filepath.isEmpty() ? View.GONE : View.VISIBLE);
        saveBtn.setVisibility(!filepath.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Accepts both the album request from showAlbum and PHOTO_REQUESCODE; only the first selected
     * item is loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ALBUM_REQUESTCODE is the request code used by showAlbum.
        if (resultCode == RESULT_OK && (requestCode == KeyWordsHelper.ALBUM_REQUESTCODE || requestCode == KeyWordsHelper.PHOTO_REQUESCODE)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<LoacalFielBean> picList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                // getAndroidQToPath is preferred when the picker provides it; otherwise the plain
                // path is used.
                String path = localMedia.getAndroidQToPath() == null ? localMedia.getPath() : localMedia.getAndroidQToPath();
                picList.add(new LoacalFielBean(path, true));
            }
            // An album image belongs to no sticker group, so typeId is cleared.
            typeId = "";
            loadImage(picList.get(0).getPath());
        }
    }

    /**
     * 应用当前模式的编辑效果
     */
    public final class ApplyBtnClick implements View.OnClickListener {
        private ApplyBtnClick() {
        }

        /**
         * Dispatches to the fragment of the current mode. Sticker modes need stickerPath, which
         * only a completed sticker download sets. MODE_NONE and unknown modes do nothing.
         */
        @Override
        public void onClick(View view) {
            switch (mode) {
                case MODE_FILTER:
                    mFilterListFragment.applyFilterImage();
                    break;
                case MODE_STICKERS:
                    if (stickerPath.isEmpty()) {
                        ToastUtil.getInstance().showNormal(CreativeActivity.getActivityContext(CreativeActivity.this), getString(R.string.string_select_sticker_hint));
                    } else {
                        mStickerFragment.applyStickers();
                    }
                    break;
                case MODE_MINE_STICKERS:
                    if (stickerPath.isEmpty()) {
                        ToastUtil.getInstance().showNormal(CreativeActivity.getActivityContext(CreativeActivity.this), getString(R.string.string_select_sticker_hint));
                    } else {
                        mMineStickerFragment.applyStickers();
                    }
                    break;
                case MODE_CROP:
                    mCrop34Fragment.applyCropImage();
                    break;
                case MODE_ROTATE:
                    mRotateFragment.applyRotateImage();
                    break;
                case MODE_TEXT:
                    mAddTextFragment.applyTextImage();
                    break;
                case MODE_PAINT:
                    mPaintFragment.savePaintImage();
                    break;
                case MODE_BEAUTY:
                    mBeautyFragment.applyBeauty();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cancels a save that is still running, then writes the current mainBitmap in a new
     * SaveImageTask. That bitmap is the padded, bordered one shown on screen.
     */
    public void saveImage() {
        if (mSaveImageTask != null) {
            mSaveImageTask.cancel(true);
        }
        mSaveImageTask = new SaveImageTask();
        mSaveImageTask.execute(mainBitmap);
    }

    public final class SaveBtnClick implements View.OnClickListener {
        private SaveBtnClick() {
        }

        @Override
        public void onClick(View view) {
            saveImage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次进入，删除图片选择器的缓存文件
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    /**
     * Cancels pending tasks so their post-execute callbacks do not run after destruction. It also
     * releases the undo controller and clears the picker cache once more.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
        if (mSaveImageTask != null) {
            mSaveImageTask.cancel(true);
        }
        if (mRedoUndoController != null) {
            mRedoUndoController.onDestroy();
        }

        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    /**
     * Inside an edit mode, back returns to the main menu through that fragment's backToMain. At
     * the menu it exits with a result when canAutoExit is true. Otherwise a non-cancelable dialog
     * asks first, and confirming finishes without setting a new result.
     */
    @Override
    public void onBackPressed() {
        switch (mode) {
            case MODE_STICKERS:
                mStickerFragment.backToMain();
                break;
            case MODE_MINE_STICKERS:
                mMineStickerFragment.backToMain();
                break;
            case MODE_FILTER:
                mFilterListFragment.backToMain();
                break;
            case MODE_CROP:
                mCrop34Fragment.backToMain();
                break;
            case MODE_ROTATE:
                mRotateFragment.backToMain();
                break;
            case MODE_TEXT:
                mAddTextFragment.backToMain();
                break;
            case MODE_PAINT:
                mPaintFragment.backToMain();
                break;
            case MODE_BEAUTY:
                mBeautyFragment.backToMain();
                break;
            default:
                if (canAutoExit()) {
                    finishWithResult();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.exit_without_save).setCancelable(false)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    CreativeActivity.getActivityContext(CreativeActivity.this).finish();
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
        }
    }

    /**
     * Returns the prebuilt fragment fields, so each mode keeps a single instance; positions follow
     * the MODE constants.
     */
    public final class BottomGalleryAdapter extends FragmentPagerAdapter {

        public BottomGalleryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case MODE_NONE:
                    return getMainMenuFragment(CreativeActivity.this);
                case MODE_STICKERS:
                    return mStickerFragment;
                case MODE_FILTER:
                    return mFilterListFragment;
                case MODE_CROP:
                    return mCrop34Fragment;
                case MODE_ROTATE:
                    return mRotateFragment;
                case MODE_TEXT:
                    return mAddTextFragment;
                case MODE_PAINT:
                    return mPaintFragment;
                case MODE_BEAUTY:
                    return mBeautyFragment;
                case MODE_MINE_STICKERS:
                    return mMineStickerFragment;
                default:
                    // Not reached for positions below getCount.
                    return MainMenuFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Nine pages, MODE_NONE through MODE_MINE_STICKERS.
            return 9;
        }
    }

    /**
     * Shows a loading dialog and writes the bitmap to saveFilePath with the origin size. On
     * success it marks the image saved and sets the result while keeping the editor open; on
     * failure it shows a toast.
     */
    public final class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {
        private Dialog dialog;

        private SaveImageTask() {
        }

        @Override
        public Boolean doInBackground(Bitmap... params) {
            // A missing output path counts as failure without touching the disk.
            if (TextUtils.isEmpty(saveFilePath)) {
                return false;
            }
            // The box save folder is created if it is absent before writing.
            if (!FileUtil.checkFileExist(KeyWordsHelper.getBoxSavePath(CreativeActivity.this))) {
                FileUtils.createFolderTotal(KeyWordsHelper.getBoxSavePath(CreativeActivity.this));
            }
            return TuBitmapUtils.saveBitmap(CreativeActivity.this, params[0], saveFilePath, getOriginWidth(CreativeActivity.this),
                    getOriginHeight(CreativeActivity.this));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = BaseImgActivity.getLoadingDialog(CreativeActivity.getActivityContext(CreativeActivity.this), R.string.saving_image,
                    false);
            dialog.show();
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dialog.dismiss();

            if (result) {
                resetOpTimes();
                setResultData();
            } else {
                Toast.makeText(CreativeActivity.getActivityContext(CreativeActivity.this), R.string.save_error,
                        Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Both cancel callbacks dismiss the dialog, because onPostExecute does not run after a
         * cancel.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            dialog.dismiss();
        }

        @Override
        public void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            dialog.dismiss();
        }
    }

    /**
     * Only sets saved; opTimes keeps its value, so the result still reports an edit.
     */
    public void resetOpTimes() {
        saved = true;
    }

    /**
     * Reads the launch extras. For a URL the source is downloaded first, and filePath stays empty
     * until loadImage sets it. An empty local path shows the add placeholder, and any other path
     * loads directly.
     */
    private void getData() {
        gameId = getIntent().getStringExtra(GAME_ID);
        isStraightGame = getIntent().getBooleanExtra(IS_STRAIGHT, false);
        boolean isUrl = getIntent().getBooleanExtra(IS_URL, false);
        saveFilePath = getIntent().getStringExtra(EXTRA_OUTPUT);
        if (isUrl) {
            filePath = "";
            updateDownload(getIntent().getStringExtra(FILE_PATH), true);
        } else {
            filePath = getIntent().getStringExtra(FILE_PATH);
            filePath = filePath != null ? filePath : "";
            if (filePath.isEmpty()) {
                setVisibility(filePath);
                Resources res = getResources();
                Bitmap defaultBitmap = BitmapFactory.decodeResource(res, R.mipmap.ic_tu_add, null);
                mainImage.setImageBitmap(defaultBitmap);
            } else {
                loadImage(filePath);
            }
        }
    }

    /**
     * Downloads url into the template folder, which is deleted first so each download starts
     * empty. isUrl true marks the launch download: the file becomes the main image and, if the
     * intent carries a sticker group, that group's list is requested. Otherwise the file is routed
     * by the current mode.
     */
    private void updateDownload(String url, boolean isUrl) {
        String savePath = KeyWordsHelper.getBoxSaveTemplatePath(CreativeActivity.this);
        if (FileUtils.fileIsExists(savePath)) {
            FileUtils.deleteDirWithFile(new File(savePath));
        }
        XHttp.downLoad(url).savePath(savePath).execute(new DownloadProgressCallBack<String>() {
            @Override
            public void onStart() {
                showLoading(true, 0, false, false, getString(R.string.string_downloading_templates));
            }

            @Override
            public void update(long progress, long total, boolean done) {

            }

            @Override
            public void onComplete(String path) {
                hideLoading();
                if (isUrl) {
                    loadImage(path);
                    setVisibility(path);
                    typeId = getIntent().getStringExtra(STICKER_FATHER_ID);
                    if (!typeId.isEmpty()) {
                        presenter.pGetSticksById(typeId);
                    }
                } else {
                    // MODE_NONE loads the file as the new main image. The sticker modes decode it,
                    // remember its path for ApplyBtnClick and add it to that mode's sticker view.
                    // Other modes ignore the file.
                    switch (mode) {
                        case MODE_NONE:
                            loadImage(path);
                            setVisibility(path);
                            break;
                        case MODE_STICKERS:
                            stickerPath = path;
                            Bitmap bitmap = getBitmap(stickerPath);
                            mStickerView.addBitImage(bitmap);
                            break;
                        case MODE_MINE_STICKERS:
                            stickerPath = path;
                            Bitmap bitmap2 = getBitmap(stickerPath);
                            mMineStickerView.addBitImage(bitmap2);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                ToastUtil.getInstance().showNormalApp(CreativeActivity.this, e.getMessage());
                //下载失败，清空路径并显示默认的添加图
                filePath = "";
                setVisibility(filePath);
                Resources res = getResources();
                Bitmap defaultBitmap = BitmapFactory.decodeResource(res, R.mipmap.ic_tu_add, null);
                mainImage.setImageBitmap(defaultBitmap);
                loadImage(filePath);
            }
        });
    }

    /**
     * Decodes a file with BitmapFactory. It returns null when the file is missing or cannot be
     * decoded, and only the decode failure shows a toast.
     */
    public Bitmap getBitmap(String path) {
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_create_sticker_failed));
        }
        return bitmap;
    }

    /**
     * Null and empty lists show the same toast; otherwise the template dialog opens.
     */
    @Override
    public void vGetTabs(List<TemplateTabBean> data) {
        if (data == null) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_template_tab));
        } else {
            if (data.size() == 0) {
                ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_template_tab));
            } else {
                showTemplateDialog(data);
            }
        }
    }

    /**
     * Replaces any open template dialog. The cast needs data to be an ArrayList at runtime, or it
     * throws ClassCastException.
     */
    private void showTemplateDialog(List<TemplateTabBean> data) {
        if (templateDialog != null) {
            templateDialog.dismiss();
        }
        templateDialog = new TemplateDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("typeList", (ArrayList<? extends Parcelable>) data);
        templateDialog.setArguments(bundle);
        templateDialog.setTemplateListener(new TemplateDialog.TemplateListener() {
            @Override
            public void onDismiss() {
                toolbarRl.setVisibility(View.VISIBLE);
            }
        });
        templateDialog.show(getSupportFragmentManager(), TemplateDialog.class.getSimpleName());

        // The toolbar is hidden 300 ms after the dialog shows, and the dialog's onDismiss callback
        // makes it visible again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbarRl.setVisibility(View.INVISIBLE);
            }
        }, 300);

    }

    /**
     * A non-null list replaces the sticker fragment's items and moves the pager to the sticker
     * page; null shows a toast instead.
     */
    @Override
    public void vGetSticksById(List<StickerBean> data) {
        if (data == null) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_stickers_hint));
        } else {
            mStickerFragment.setNewList(data);
            bottomGallery.setCurrentItem(MODE_STICKERS);
            mStickerFragment.onShow();
        }
    }

    @Override
    public CreativePresenterImpl createPresenter() {
        return new CreativePresenterImpl(this);
    }

    @Override
    public void onRetry() {

    }

    /**
     * Creates the undo controller and reads the screen size before any load can start. It then
     * wires the buttons and builds one instance of each panel fragment before the adapter is
     * attached, since getItem returns those fields.
     */
    private void initView() {
        mRedoUndoController = new RedoUndoController(this, findViewById(R.id.redo_uodo_panel));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        imageHeight = displayMetrics.heightPixels;
        imageWidth = displayMetrics.widthPixels;

        //设置进入和退出动画效果
        bannerFlipper.setInAnimation(CreativeActivity.this, R.anim.in_bottom_to_top);
        bannerFlipper.setOutAnimation(CreativeActivity.this, R.anim.out_bottom_to_top);

        applyBtn.setOnClickListener(new ApplyBtnClick());
        saveBtn.setOnClickListener(new SaveBtnClick());
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Jumps straight to the rotate page without going through the main menu.
        rotateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomGallery.setCurrentItem(CreativeActivity.MODE_ROTATE);
                mRotateFragment.onShow();
            }
        });

        mMainMenuFragment = MainMenuFragment.newInstance();
        mBottomGalleryAdapter = new BottomGalleryAdapter(getSupportFragmentManager());

        mStickerFragment = StickerFragment.newInstance(new ArrayList<>());
        mFilterListFragment = FilterListFragment.newInstance();
        mCrop34Fragment = Crop34Fragment.newInstance();
        mRotateFragment = RotateFragment.newInstance();
        mAddTextFragment = AddTextFragment.newInstance();
        mPaintFragment = PaintFragment.newInstance();
        mBeautyFragment = BeautyFragment.newInstance();
        mMineStickerFragment = MineStickerFragment.newInstance();

        bottomGallery.setAdapter(mBottomGalleryAdapter);

        defaultHiddenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlbumFrom(CreativeActivity.this);
            }
        });
        // A fling with vertical velocity above 1 hides the text input of AddTextFragment when that
        // fragment is added.
        mainImage.setFlingListener(new ImageViewTouch.OnImageFlingListener() {
            @Override
            public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (velocityY > 1) {
                    closeInputMethodFrom(CreativeActivity.this);
                }
            }
        });
    }

    private void closeInputMethod() {
        if (mAddTextFragment.isAdded()) {
            mAddTextFragment.hideInput();
        }
    }

    private void showAlbum() {
        // Single image, 3:4 crop, no compression. The result arrives in onActivityResult with
        // request code ALBUM_REQUESTCODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .isGif(false)// 是否显示gif图片
                .selectionMode(1)// 单选
                .withAspectRatio(3, 4)// 裁剪比例
                .imageSpanCount(3)// 每行显示个数 int
                .previewImage(false)// 是否可预览
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪框
                .showCropGrid(true)// 是否显示裁剪框网格
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)// 是否可拖动裁剪框
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(false)
                .compress(false)// 是否压缩
                .circleDimmedLayer(false)// 是否圆形裁剪
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(KeyWordsHelper.ALBUM_REQUESTCODE);

    }

    /**
     * The soft input pans rather than resizes, and this is set before super.onCreate builds the
     * window. The activity is also registered with CacheActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    /**
     * mContext is set first because later callbacks reach it through getActivityContext, and the
     * bus subscription enables onMsgEvent. initView must come before getData, because getData may
     * call loadImage, which reads the screen size and the undo controller.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mContext = this;
        subscribeRxBus();
        StatusBarUtil.setHeight(this, statusBarV);
        setTextDark();
        initBase();
        initView();
        getData();
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_edit;
    }
}
