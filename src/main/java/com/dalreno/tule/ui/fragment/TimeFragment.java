/*
 * Runs the time tab: a vertical list backed by one TimeBean that holds the system info and the
 * accumulated list entries, plus looping background music. Paging starts at page 1. Load-more
 * increments the page; refresh and the refresh events reset to page 1, replace both parts of the
 * TimeBean, then request the list and the system info. vGetSystemInfo stores the info and
 * downloads the capsule music when no file exists at the saved path. When the download completes
 * it saves the path and starts playback if isPlay is set. isPlay is the live playing state; the
 * stored choice in AppHelper is written only by onMusicClick and is read to decide whether to
 * resume. The add button and the create-album button ask for photo permission before opening their
 * screens.
 */
package com.dalreno.tule.ui.fragment;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.FileUtils;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.TimeAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TimeAlbumBean;
import com.dalreno.tule.entity.TimeBean;
import com.dalreno.tule.entity.TimeListBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.TimeContract;
import com.dalreno.tule.mvp.presenter.TimePresenterImpl;
import com.dalreno.tule.recording.MediaPlayerManager;
import com.dalreno.tule.ui.activity.ChallengeActivity;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.activity.TimeAlbumActivity;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TimeFragment extends BaseMVPFragment<TimePresenterImpl> implements TimeContract.View, TimeAdapter.OnClickListener {
    @BindView(R.id.status_bar_v)
    public View statusBarV;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Whether music should be playing now. It is loaded from the stored choice in onCreate, and
     * visibility changes, the pause and continue events and the music button change it.
     */
    private boolean isPlay;
    private TimeAdapter timeAdapter;
    /**
     * The same instance is handed to the adapter in initView, so the other methods change its
     * contents through setters rather than replacing it.
     */
    private TimeBean timeBean;

    private int page;
    private int requestSize;
    private RxPermissions rxPermissions;

    public static TimeFragment newInstance() {
        return new TimeFragment();
    }

    public TimeFragment() {
        timeBean = new TimeBean();
        page = 1;
        // requestList sends only the context and page; requestSize is used only when vGetList
        // checks the reply size.
        requestSize = 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPlay = AppHelper.getIsTimePlay();
        initPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        refreshLayout.setEnableRefresh(false);
        StatusBarUtil.setHeight(context, statusBarV);

        timeAdapter = new TimeAdapter(context, timeBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(timeAdapter);
        timeAdapter.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public TimePresenterImpl createPresenter() {
        return new TimePresenterImpl(this);
    }

    @Override
    public void onMessageEvent(MsgEvent msgEvent) {
        super.onMessageEvent(msgEvent);
        // The first two codes restart the list at page 1 and refetch system info. EVENT_PAUSE_TIME_MUSIC pauses
        // without touching the saved choice. EVENT_CONTINUE_TIME_MUSIC resumes only if the saved choice is on.
        switch (msgEvent.getEvent()) {
            case MsgEvent.EVENT_TIME_REFRESH:
            case MsgEvent.EVENT_REFRESH_WORKS:
                page = 1;
                // The lists are replaced before the new request, so page 1 results do not append
                // to old entries.
                timeBean.setTimeListBeanList(new ArrayList<>());
                timeBean.setSystemBean(new SystemBean());
                requestList();
                presenter.pGetSystemInfo();
                break;
            case MsgEvent.EVENT_PAUSE_TIME_MUSIC:
                if (isPlay) {
                    isPlay = false;
                    musicControl();
                }
                break;
            case MsgEvent.EVENT_CONTINUE_TIME_MUSIC:
                if (AppHelper.getIsTimePlay()) {
                    isPlay = true;
                    musicControl();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        timeBean.setTimeListBeanList(new ArrayList<>());
        timeBean.setSystemBean(new SystemBean());
        requestList();
        presenter.pGetSystemInfo();
        this.refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // There is no end-of-list check here; vGetList turns load-more off when a reply comes back
        // null or empty.
        page++;
        requestList();
    }

    @Override
    public void vGetList(List<TimeListBean> timeListBeans) {
        boolean noMore = false;
        // A null or empty reply disables load-more and finishes the loading state.
        if (timeListBeans == null) {
            refreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
        } else {
            if (timeListBeans.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
                finishLoading(true, false);
            } else {
                // Appends to the list already held in timeBean, so pages accumulate until a
                // refresh resets it.
                List<TimeListBean> timeListBeanList = timeBean.getTimeListBeanList();
                timeListBeanList.addAll(timeListBeans);
                timeBean.setTimeListBeanList(timeListBeanList);
                timeAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                if (timeListBeans.size() != requestSize) {
                    noMore = false;
                } else {
                    noMore = true;
                }
                finishLoading(true, noMore);
            }
        }
    }

    @Override
    public void vGetTimeAlbum(TimeAlbumBean timeAlbumBean) {

    }

    @Override
    public void vGetSystemInfo(SystemBean systemBean) {
        timeBean.setSystemBean(systemBean);
        timeAdapter.notifyDataSetChanged();
        // No music URL means there is nothing to download, and the current file and path are left
        // as they are.
        if (systemBean.getCapsuleMusic().isEmpty()) {
            return;
        }
        String musicPath = AppHelper.getMusicPath();
        boolean fileIsExists = FileUtils.fileIsExists(musicPath);
        // Any file at the saved path counts as already downloaded, whatever URL it came from.
        if (fileIsExists) {
            return;
        }
        startDownLoad(PathUtil.urlPath(systemBean.getCapsuleMusic()));
    }

    @OnClick({
            R.id.add_iv
    })
    public void onClick(View view) {
        // When AntiShake.check returns true, the repeated tap on the same view id is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.add_iv:
                //创建
                startCreative("", false, "");
                break;
        }
    }

    @Override
    public void onBannerItemClick(String id) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreateAlbumClick() {
        // The RxPermissions instance is created on first use and shared with startCreative.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this.getActivity());
        }
        rxPermissions.request(PermissionContract.PHOTO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // If permission is granted, the album screen opens; a denial or an error shows the
                // same failure toast.
                if (aBoolean) {
                    TimeAlbumActivity.startThis(context);
                } else {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.string_accept_failed));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.getInstance().showNormal(context, getString(R.string.string_accept_failed));
            }
        });
    }

    @Override
    public void onJoinClick(TimeListBean.ListBean listBean) {
        ChallengeActivity.startThis(context, true, listBean.getId(), listBean.getName(), listBean.getDescription());
    }

    @Override
    public void onMusicClick(boolean type) {
        // This is the only place the choice is saved. Pausing through events or hiding the page
        // changes only isPlay, not what is resumed later.
        isPlay = type;
        AppHelper.putIsTimePlay(isPlay);
        musicControl();
    }

    @Override
    public void onNetError(String msg) {
        hideLoading();
        if (refreshLayout != null) {
            // After a network error load-more stays off until a non-empty reply turns it back on.
            refreshLayout.setEnableLoadMore(false);
            finishLoading(false, false);
        }
        SingleToastUtil.showSingleNormal(context, msg, 4500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes visible, music resumes only if the stored choice is on; when it is
        // hidden, music pauses if playing. This runs before the super call.
        if (isVisibleToUser) {
            if (AppHelper.getIsTimePlay()) {
                isPlay = true;
                musicControl();
            }
        } else {
            if (isPlay) {
                isPlay = false;
                musicControl();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void requestList() {
        presenter.pGetList(context, page);
    }

    private void musicControl() {
        if (isPlay) {
            String musicPath = AppHelper.getMusicPath();
            // With no saved path, nothing plays, even though isPlay stays true; a later download
            // completion calls back in.
            if (musicPath.isEmpty()) {
                return;
            }
            MediaPlayerManager.getInstance().playOnOne(musicPath);
            MediaPlayerManager.getInstance().setCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The path is read again on each completion, so playback loops, and a newly
                    // downloaded file is used on the next round.
                    MediaPlayerManager.getInstance().playOnOne(AppHelper.getMusicPath());
                }
            });
        } else {
            MediaPlayerManager.getInstance().pause();
        }
    }

    @SuppressLint("CheckResult")
    private void startCreative(String path, boolean needHandle, String id) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this.getActivity());
        }
        rxPermissions.request(PermissionContract.PHOTO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // An empty path is passed through unchanged; otherwise it is resolved with
                    // PathUtil.imgPath. The output file is "tietu" plus the current milliseconds
                    // plus ".png" under the box save path, so each launch gets a new name.
                    CreativeActivity.start(getActivity(), path.isEmpty() ? path : PathUtil.imgPath(path), KeyWordsHelper.getBoxSavePath(context) + "/tietu" + System.currentTimeMillis() + ".png", needHandle, id, false, "");
                } else {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.string_accept_failed));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.getInstance().showNormal(context, getString(R.string.string_accept_failed));
            }
        });
    }

    private void startDownLoad(String url) {
        String boxSaveMusic = KeyWordsHelper.getBoxSaveMusic(context);
        String musicPath = AppHelper.getMusicPath();
        boolean fileIsExists = FileUtils.fileIsExists(musicPath);
        if (fileIsExists) {
            // The old file is deleted before the download starts, so if the download fails there
            // is no music file until a later system-info reply retries.
            FileUtils.deleteSingleFile(musicPath);
        }
        XHttp.downLoad(url)
                .savePath(boxSaveMusic)
                .saveName("music")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onComplete(String path) {
                        L.e("XHttp", "download finished " + path);
                        // The saved path is what musicControl plays and what vGetSystemInfo
                        // checks. Playback starts only if isPlay is still true when the download
                        // finishes.
                        AppHelper.putMusicPath(path);
                        if (isPlay) {
                            musicControl();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only a toast is shown; no path is saved, so the next system-info reply
                        // tries the download again.
                        ToastUtil.getInstance().showNormalApp(context, e.getMessage());
                    }

                    @Override
                    public void onStart() {
                        L.e("XHttp", "downloading " + url);
                    }

                    @Override
                    public void update(long progress, long total, boolean done) {
                    }
                });
    }
}
