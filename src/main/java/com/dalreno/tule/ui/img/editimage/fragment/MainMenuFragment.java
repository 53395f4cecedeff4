/*
 * Runs the image editor's main tool menu: clicks on the sticker, text, filter, paint, my-stickers
 * and template buttons all arrive at onClick, which drops repeated taps through AntiShake and then
 * dispatches on the view id. Every action except the template one first calls checkEmpty, which
 * shows a hint toast and stops when the host activity has no file path yet. Some actions switch
 * the activity's bottomGallery pager to another tool fragment's INDEX and then call that
 * fragment's onShow. Others post a MsgEvent on RxBus so listeners elsewhere open the sticker
 * screens. All of this relies on the inherited activity and context fields being set before the
 * first click.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.util.clickCheck.AntiShake;

public class MainMenuFragment extends com.dalreno.tule.ui.img.BaseImgFragment implements View.OnClickListener {

    public static final String TAG = MainMenuFragment.class.getName();
    /**
     * Page position of this menu in the activity's bottomGallery; MineStickerFragment.backToMain
     * returns here by setting this index.
     */
    public static final int INDEX = 0;

    private View mainView;

    @BindView(R.id.btn_stickers) public View stickerBtn;
    @BindView(R.id.btn_filter) public View filterBtn;
    @BindView(R.id.btn_text) public View mTextBtn;
    @BindView(R.id.btn_paint) public View mPaintBtn;
    @BindView(R.id.btn_stickers_mine) public View stickerMineBtn;



    public static MainMenuFragment newInstance() {
        MainMenuFragment fragment = new MainMenuFragment();
        return fragment;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void backToMain() {

    }

    /**
     * "裁剪"
     */
    private void onCropClick() {

        // Same guard as every page-switching action: with no image chosen the tool page is never
        // opened.
        if(checkEmpty()){
            return;
        }

        // The pager is moved to the target page first, and only then is that fragment's onShow
        // called, so the page is already current when it prepares itself.
        activity.bottomGallery.setCurrentItem(Crop34Fragment.INDEX);
        activity.mCrop34Fragment.onShow();

    }

    /**
     * "贴图"
     */
    private void onStickClick() {


        if(checkEmpty()){
            return;
        }

        // Unlike the text, filter and paint actions, this does not change the pager page; it only
        // broadcasts EVENT_OPEN_STICKS to RxBus subscribers.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_OPEN_STICKS));

    }

    /**
     * 我的库存
     */
    private void onMineStickerClick() {

        if(checkEmpty()){
            return;
        }

        // Posts a separate event so listeners can tell the personal sticker album apart from the
        // regular sticker set.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_OPEN_STICKER_ALBUM));
    }

    /**
     * "文字"
     */
    private void onAddTextClick() {


        if(checkEmpty()){
            return;
        }

        activity.bottomGallery.setCurrentItem(AddTextFragment.INDEX);
        activity.mAddTextFragment.onShow();
    }

    /**
     * "滤镜"
     */
    private void onFilterClick() {


        if(checkEmpty()){
            return;
        }

        activity.bottomGallery.setCurrentItem(FilterListFragment.INDEX);
        activity.mFilterListFragment.onShow();
    }

    /**
     * "涂鸦"
     */
    private void onPaintClick() {

        if(checkEmpty()){
            return;
        }

        activity.bottomGallery.setCurrentItem(PaintFragment.INDEX);
        activity.mPaintFragment.onShow();
    }

    /**
     * "旋转"
     */
    private void onRotateClick() {

        if(checkEmpty()){
            return;
        }

        activity.bottomGallery.setCurrentItem(RotateFragment.INDEX);
        activity.mRotateFragment.onShow();
    }

    /**
     * "美颜"
     */
    private void onBeautyClick() {

        if(checkEmpty()){
            return;
        }

        activity.bottomGallery.setCurrentItem(BeautyFragment.INDEX);
        activity.mBeautyFragment.onShow();
    }


    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initView();
    }

    /**
     * 验证是否为空
     */
    private boolean checkEmpty() {
        // Returns true, after showing the select-image hint, when the activity's filePath is an
        // empty string; callers treat true as "stop here".
        if(activity.filePath.isEmpty()){
            ToastUtil.getInstance().showNormal(context,context.getString(R.string.string_select_hint));
            return true;
        }
        return false;
    }

    /**
     * Six ids route to this one handler; template_tv has no field in this class and is wired only
     * for its click.
     */
    @OnClick({R.id.btn_stickers, R.id.btn_text, R.id.btn_filter, R.id.btn_paint, R.id.btn_stickers_mine,R.id.template_tv})
    @Override
    public void onClick(View view) {

        // A tap that AntiShake.check flags for this view id is dropped before any action runs.
        if(AntiShake.check(view.getId())){
            return;
        }

        switch (view.getId()){

            case R.id.btn_stickers://贴图
                onStickClick();
                break;

            case R.id.btn_text://文字
                onAddTextClick();
                break;

            case R.id.btn_filter://滤镜
                onFilterClick();
                break;

            case R.id.btn_paint://涂鸦
                onPaintClick();
                break;

            case R.id.btn_stickers_mine://我的
                onMineStickerClick();
                break;

            case R.id.template_tv:
                // The template dialog event is posted without checkEmpty, so it works even before
                // an image is selected.
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEMPLATE_DIALOG));
                break;

                default:
                    break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated into mainView, but the view actually returned to the framework
        // comes from the base class's onCreateView.
        mainView = inflater.inflate(getLayoutId(),null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_edit_image_main_menu;
    }
}
