/*
 * Runs the sticker mode. A horizontal list of sticker entries, taken from the fragment arguments,
 * is shown through StickerAdapter. Choosing an entry posts an RxBus event carrying its URL instead
 * of placing a sticker here. Placed stickers live in the activity's StickerView. applyStickers
 * starts SaveStickersTask, which draws each placed sticker onto the canvas supplied by
 * StickerTask, then clears the view, swaps in the result as the main bitmap and returns to the
 * main menu. onShow and backToMain toggle the sticker view and step the banner flipper. flipper,
 * typeListView and the return click are bound by the generated binding class.
 */
package com.dalreno.tule.ui.img.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ImageEntity.StickerBean;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.img.editimage.adapter.StickerAdapter;
import com.dalreno.tule.ui.img.editimage.task.StickerTask;
import com.dalreno.tule.ui.img.editimage.view.StickerItem;
import com.dalreno.tule.ui.img.editimage.view.StickerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 贴图
 */
public class StickerFragment extends BaseImgFragment {

    public static final int INDEX = 1;
    public static final String TAG = StickerFragment.class.getName();
    private View mainView;
    private StickerView mStickerView;
    private int originHeight = 0;
    private List<StickerBean> list;
    @BindView(R.id.typeListView)
    public RecyclerView typeListView;
    private StickerAdapter stickerAdapter;
    @BindView(R.id.flipper)
    public ViewFlipper flipper;

    public static StickerView getStickerView(StickerFragment stickerFragment) {
        return stickerFragment.mStickerView;
    }

    /**
     * Holds the most recent save task so a repeated apply can cancel it first.
     */
    private SaveStickersTask mSaveTask;

    /**
     * The list is cast to ArrayList, so any other List implementation throws ClassCastException
     * here.
     */
    public static StickerFragment newInstance(List<StickerBean> list) {
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }

    public StickerFragment() {
        // Required empty public constructor
    }

    // 应用贴图
    public void applyStickers() {
        // An AsyncTask runs only once, so each apply creates a new task after cancelling the
        // previous one, interrupting it if running.
        if (mSaveTask != null) {
            mSaveTask.cancel(true);
        }
        mSaveTask = new SaveStickersTask((CreativeActivity) getActivity());
        mSaveTask.execute(activity.getMainBit());

    }

    @Override
    public void backToMain() {
        activity.mode = CreativeActivity.MODE_NONE;
        activity.bottomGallery.setCurrentItem(MainMenuFragment.INDEX);
        mStickerView.setVisibility(View.GONE);
        activity.bannerFlipper.showPrevious();
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        initViews();
    }

    public StickerView getmStickerView() {
        return mStickerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing argument falls back to an empty list, so the adapter and setNewList never see
        // null.
        Bundle args = getArguments();
        if (args != null) {
            list = args.getParcelableArrayList("list");
        }
        list = list == null ? new ArrayList<StickerBean>() : list;
        mStickerView = activity.mStickerView;
        flipper.setInAnimation(context, R.anim.in_bottom_to_top);
        flipper.setOutAnimation(context, R.anim.out_bottom_to_top);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeListView.setLayoutManager(linearLayoutManager);
        stickerAdapter = new StickerAdapter(context, list);
        typeListView.setAdapter(stickerAdapter);
        stickerAdapter.setOnClickListener(new StickerAdapter.OnClickListener() {
            @Override
            public void onChoose(String url) {
                // An empty URL only shows a failure toast. Otherwise the URL is published under
                // the key "uriStr" with EVENT_SELECTED_WEB_STICKER for whichever subscriber
                // handles it.
                if (url.isEmpty()) {
                    ToastUtil.getInstance().showNormal(context, context.getString(R.string.string_select_failed));
                } else {
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SELECTED_WEB_STICKER);
                    msgEvent.put("uriStr", url);
                    RxBus.getInstance().post(msgEvent);
                }
            }
        });
    }

    @OnClick({R.id.return_tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.return_tv) {
            backToMain();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(getLayoutId(), null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onShow() {
        activity.mode = CreativeActivity.MODE_STICKERS;
        activity.mStickerFragment.getmStickerView().setVisibility(View.VISIBLE);
        activity.bannerFlipper.showNext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker;
    }

    /**
     * Clears and refills the list object given to the adapter, then notifies it. Requires
     * onActivityCreated to have run, or list and stickerAdapter are null.
     */
    public void setNewList(List<StickerBean> list) {
        this.list.clear();
        this.list.addAll(list);
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * 保存贴图任务
     */
    public final class SaveStickersTask extends StickerTask {

        public SaveStickersTask(CreativeActivity activity) {
            super(activity);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // LinkedHashMap iterates in insertion order, so stickers added later are drawn over
            // earlier ones. Each item's own matrix is changed in place by postConcat before
            // drawing.
            LinkedHashMap<Integer, StickerItem> addItems = getStickerView(StickerFragment.this).getBank();
            for (Integer id : addItems.keySet()) {
                StickerItem item = addItems.get(id);
                item.matrix.postConcat(m);
                canvas.drawBitmap(item.bitmap, item.matrix, null);
            }
        }

        @Override
        public void onPostResult(Bitmap result) {
            // The sticker view is cleared before the main bitmap is replaced and the mode closes.
            getStickerView(StickerFragment.this).clear();
            StickerFragment.this.activity.changeMainBitmap(result, true);
            StickerFragment.this.backToMain();
        }
    }
}
