/*
 * Builds a vertical timeline from one TimeBean. It has a header row with today's date, a capsule
 * image and a music toggle, then one row per TimeListBean day, then a closing row with a
 * description and an album button. Each day row embeds a horizontal RecyclerView driven by a new
 * TimeScrollAdapter, and that adapter's image and join clicks are relayed upward through this
 * adapter's OnClickListener. Layout resource ids double as view types, and getItemViewType picks a
 * layout for each position from the size of the day list.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.AnimationUtils;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TimeBean;
import com.dalreno.tule.entity.TimeListBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * 时光
 */
public class TimeAdapter extends CommonAdapter<TimeBean> {

    private OnClickListener onClickListener;
    /**
     * Replaced on every day-row bind, so it holds only the adapter of the most recently bound day.
     */
    private TimeScrollAdapter timeScrollAdapter;

    public TimeAdapter(Context context, TimeBean bean) {
        // Takes a single TimeBean rather than a list; the binding code reads it back through data.
        super(context, bean);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == R.layout.item_time_top) {
            // 在这里去获取
            SystemBean systemBean = data.getSystemBean();
            // 显示时间
            holder.setText(R.id.top_year_tv, TimeUtils.long2String(System.currentTimeMillis(), "yyyy"));
            holder.setText(R.id.top_month_day_tv, TimeUtils.long2String(System.currentTimeMillis(), "MM.dd"));
            // 显示顶部潮流趋势展示图片
            SimpleDraweeView middle_iv = holder.getView(R.id.middle_iv);
            FrescoUtils.loadImage(PathUtil.urlPath(systemBean.getCapsuleImage()), middle_iv, 10);
            holder.setText(R.id.middle_iv_content_tv, systemBean.getCapsuleDesc());// 介绍文

            // 音乐圆盘
            RelativeLayout musicLayout = holder.getView(R.id.music_rl);
            TextView musicText = holder.getView(R.id.music_tv);
            // The selected state is reloaded from AppHelper.getIsTimePlay() on each bind, so a
            // rebound header shows the stored play state rather than the last local toggle.
            musicLayout.setSelected(AppHelper.getIsTimePlay());
            if (musicLayout.isSelected()) {
                // The bind path passes 6000 to startRotate, while the click path passes 1500.
                AnimationUtils.startRotate(musicText, 6000, 0, true, 0);
            } else {
                musicText.clearAnimation();
            }
            musicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener attached, a tap does nothing, not even the visual toggle.
                    if (onClickListener != null) {
                        // The state is flipped before the callback runs, so onMusicClick receives
                        // the new selected value.
                        musicLayout.setSelected(!musicLayout.isSelected());
                        onClickListener.onMusicClick(musicLayout.isSelected());
                        if (musicLayout.isSelected()) {
                            AnimationUtils.startRotate(musicText, 1500, 0, true, 0);
                        } else {
                            musicText.clearAnimation();
                        }
                    }
                }
            });
        } else if (viewType == R.layout.item_time_middle) {
            // 不同的数据
            List<TimeListBean> dates = data.getTimeListBeanList();// 顶部时间数据
            // Position 0 is the header, so day rows are offset by one: position 1 reads dates[0]
            // and position 3 reads dates[2].
            TimeListBean item = dates.get(position - 1);
            List<TimeListBean.ListBean> items = item.getList();
            // 显示时间
            holder.setText(R.id.top_year_tv, item.getYear());
            holder.setText(R.id.top_month_day_tv, item.getDay());
            // 创建悬挂广告页
            RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
            // A new inner adapter and layout manager are created on each bind, so a recycled row
            // is filled with this day's items instead of the previous day's.
            timeScrollAdapter = new TimeScrollAdapter(context, items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(timeScrollAdapter);
            // Inner clicks reach the outer listener only if one is set; onClickImg is relayed as
            // onBannerItemClick with the same id.
            timeScrollAdapter.setOnClickListener(new TimeScrollAdapter.OnClickListener() {
                @Override
                public void onClickImg(String id) {
                    if (onClickListener != null) {
                        onClickListener.onBannerItemClick(id);
                    }
                }

                @Override
                public void onClickJoin(TimeListBean.ListBean item) {
                    if (onClickListener != null) {
                        onClickListener.onJoinClick(item);
                    }
                }

            });
        } else if (viewType == R.layout.item_time_bottom) {
            // The closing row takes its text from the same SystemBean the header uses.
            holder.setText(R.id.content_tv, data.getSystemBean().getTimeDesc());
            // 去画集来点击事件
            holder.getView(R.id.picture_ct).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AntiShake.check(v.getId())) {
                        if (onClickListener != null) {
                            onClickListener.onCreateAlbumClick();
                        }
                    }
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public int getItemCount() {
        // 加个头尾,如果没有数据的的话返回2:time_top,time_bottom;有数据的返回数据的数量+2
        return data.getTimeListBeanList().size() != 0 ? data.getTimeListBeanList().size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 返回不同的Type标识，这样才会走不同的ViewHolder及onBindViewHolder
        if (data.getTimeListBeanList().size() != 0) {
            if (position == 0)
                return R.layout.item_time_top;
            else if (position > 0 && position < data.getTimeListBeanList().size() + 1) {
                return R.layout.item_time_middle;
            } else {
                return R.layout.item_time_bottom;
            }

        } else {
            // With no days, only header and bottom remain: position 0 is the header and position 1
            // is the bottom row.
            if (position == 0)
                return R.layout.item_time_top;
            else {
                return R.layout.item_time_bottom;
            }
        }
    }

    /**
     * These callbacks are raised from the header music toggle, the inner day adapters, and the
     * bottom album button.
     */
    public interface OnClickListener {
        void onBannerItemClick(String id);

        void onJoinClick(TimeListBean.ListBean item);

        void onMusicClick(boolean selected);

        void onCreateAlbumClick();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

}
