/*
 * Shows a challenge in a two-column grid. Position 0 is a header with the challenge details,
 * positions 1 to n show the n records as cards, and position n + 1 is a loading row that slides in
 * or out. The three notify methods set the shared flags before redrawing: notifyAllData sets
 * refreshAll and clears loadMore, notifyItemChange clears refreshAll, and notifyLoadingMore sets
 * loadMore and redraws only the loading row. convert reads these flags, so the header text is
 * rebuilt only on a full refresh. Card taps and like taps go to one OnClickListener.
 */
package com.dalreno.tule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.AnimationUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ChallengeBean;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;
import com.dalreno.tule.util.HtmlFromUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class GameAdapter extends CommonAdapter<ChallengeBean> {
    private OnClickListener onClickListener;
    /**
     * notifyLoadingMore sets this flag, and every notifyAllData call resets it to false.
     */
    private boolean loadMore = false;
    /**
     * True only after notifyAllData(..., true); notifyItemChange clears it, so redrawing a single
     * card leaves the header text as it is.
     */
    private boolean refreshAll = false;
    private Activity activity;

    public GameAdapter(Context context, Activity activity, ChallengeBean gameListBean) {
        super(context, gameListBean);
        this.activity=activity;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        ChallengeBean gameListBean = this.data;
        if (getItemViewType(position) == R.layout.layout_game_top_part) {
            ChallengeDetailBean challengeDetailBean = gameListBean.getChallengeDetailBean();
            TextView webTv = holder.getView(R.id.web_tv);
            LinearLayout emptyRl = holder.getView(R.id.group_ll);
            // The bottom margin is 36 when there are no records and 0 otherwise.
            ViewUtils.setMargin(emptyRl,0,0,0,gameListBean.getRecordsBeans().size()!= 0 ? 0 : 36);
            // The empty placeholder and the margin above are updated on every header bind, even
            // without refreshAll, so they always follow the current record count.
            holder.getView(R.id.empty_ll).setVisibility(this.data.getRecordsBeans().isEmpty() ? View.VISIBLE : View.GONE);
            //如果不是外部刷新，就不需要重新更新数据
            if (refreshAll) {
                holder.setText(R.id.title_tv, challengeDetailBean.getName());
                TextView subTitleTv = holder.getView(R.id.subtitle_tv);
                // The subtitle view is hidden when the subtitle is an empty string.
                subTitleTv.setVisibility(!challengeDetailBean.getSubtitle().isEmpty() ? View.VISIBLE : View.GONE);
                subTitleTv.setText(challengeDetailBean.getSubtitle());
                holder.setText(R.id.view_tv, challengeDetailBean.getSee() + "");
                TextView tv = holder.getView(R.id.date_title_tv);
                // The date title gets a top margin of -20 when the description HTML ends with a
                // closing paragraph tag, and 10 otherwise.
                ViewUtils.setMargin(tv,0,challengeDetailBean.getDescription().endsWith("</p>") ? -20 : 10,0,0);

                HtmlFromUtils.setTextFromHtml(activity, webTv, challengeDetailBean.getDescription(), 40, null);
                holder.setText(R.id.date_tv, context.getString(R.string.string_start_end_time, challengeDetailBean.getStartData(), challengeDetailBean.getEndData()));
            }
        } else if (getItemViewType(position) == R.layout.loading_sheet) {
            TextView loadingTv = holder.getView(R.id.loading_tv);
            // On a full refresh a visible loading row is hidden; otherwise loadMore shows it, and
            // a row that is not GONE yet is hidden. The hide branches check the current
            // visibility, so their animation runs only on a real change, while the loadMore branch
            // replays the show animation on each bind.
            if (refreshAll && loadingTv.getVisibility() == View.VISIBLE) {
                showOrHideMore(loadingTv, false);
            } else if (loadMore) {
                showOrHideMore(loadingTv, true);
            } else if (loadingTv.getVisibility() != View.GONE) {
                showOrHideMore(loadingTv, false);
            }
        } else if (getItemViewType(position) == R.layout.item_game) {
            // No card is filled while the record list is empty.
            if (this.data.getRecordsBeans().size() > 0) {
                List<ChallengeListBean.RecordsBean> recordsBeanList = gameListBean.getRecordsBeans();
                // Index position - 1 skips the header, so position 1 shows record 0.
                ChallengeListBean.RecordsBean record = recordsBeanList.get(position - 1);
                ConstraintLayout ctl = holder.getView(R.id.item_ct);
                boolean isLast;
                //该判断是确保双列时，如果是单数才算最后一个，双数算倒数第二个
                if (this.data.getRecordsBeans().size() % 2 == 0) {
                    isLast = position == this.data.getRecordsBeans().size() || position == this.data.getRecordsBeans().size() - 1;
                } else {
                    isLast = position == this.data.getRecordsBeans().size();
                }
                //设置外边距
                int value = isLast ? 36 : 0;
                // Even record indexes fall in the left column (20 left, 7 right) and odd ones in
                // the right column (7 left, 20 right), which mirrors the outer spacing.
                if ((position - 1) % 2 == 0) {
                    ViewUtils.setMargin(ctl, 20,10,7,value);
                } else {
                    ViewUtils.setMargin(ctl, 7,10,20,value);
                }
                //显示是否在审核中
                holder.getView(R.id.under_review_iv).setVisibility(record.isAudit() ? View.VISIBLE : View.GONE);
                ShapedImageView picImg = holder.getView(R.id.mImageView);
                // An x-oss-process resize query asking for 360 by 640 is added to the image URL
                // before PathUtil builds the full path.
                LoadImageUtils.loadImage(PathUtil.urlPath(record.getImage()+"?x-oss-process=image/resize,w_"+360+",h_"+640),picImg);
                ShapedImageView headIv = holder.getView(R.id.head_iv);
                LoadImageUtils.loadImage(PathUtil.urlPath(record.getUserImage()),headIv);
                holder.setText(R.id.name_tv, record.getUserName());
                ImageView phraseIv = holder.getView(R.id.phrase_iv);
                // Liked records (isThumb) show the yellow icon; all others show the white one.
                phraseIv.setImageResource(record.isThumb() ? R.mipmap.ic_phrase_yellow : R.mipmap.ic_unphrase_white);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(AntiShake.check(view.getId()))return;
                        if (getOnClickListener(GameAdapter.this) != null) {
                            getOnClickListener(GameAdapter.this).onItemClick(record);
                        }
                    }
                });
                holder.getView(R.id.phrase_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(AntiShake.check(view.getId()))return;
                        if (getOnClickListener(GameAdapter.this) != null) {
                            // The position captured at bind time is the adapter position, which is
                            // the form notifyItemChange takes.
                            getOnClickListener(GameAdapter.this).onLikeClick(record, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is always a header and a loading row around the records: 3 records give 5 rows,
        // and an empty list gives 2.
        return this.data.getRecordsBeans().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.layout_game_top_part;
        } else if (position == this.data.getRecordsBeans().size() + 1) {
            return R.layout.loading_sheet;
        } else {
            return R.layout.item_game;
        }
    }

    /**
     * refresh all data
     *
     * @param gameListBean
     */
    public void notifyAllData(ChallengeBean gameListBean, boolean refreshAll) {
        this.data = gameListBean;
        this.refreshAll = refreshAll;
        // A full refresh also clears loadMore, so this redraw hides a visible loading row.
        loadMore = false;
        notifyDataSetChanged();
    }

    /**
     * notify to refresh single item
     *
     * @param gameListBean
     */
    public void notifyItemChange(ChallengeBean gameListBean, int position) {
        this.data = gameListBean;
        // Clearing refreshAll means that redrawing position 0 this way refreshes only the empty
        // state, not the header text.
        refreshAll = false;
        notifyItemChanged(position);
    }

    /**
     * notify to load more
     *
     * @param loadMore
     */
    public void notifyLoadingMore(boolean loadMore) {
        this.loadMore = loadMore;
        // Position size + 1 is the loading row, so only that row is rebound.
        notifyItemChanged(data.getRecordsBeans().size() + 1);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast needs the RecyclerView to use a GridLayoutManager before this adapter is
        // attached.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        //设置spanSizeLookup
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                //头部和尾部占满一行
                if (type == R.layout.layout_game_top_part || type == R.layout.loading_sheet) {
                    return 2;
                } else if (type == R.layout.item_game) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    public interface OnClickListener {
        //回调列表的item
        void onItemClick(ChallengeListBean.RecordsBean record);

        //回调点赞的图标
        void onLikeClick(ChallengeListBean.RecordsBean record, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static OnClickListener getOnClickListener(GameAdapter adapter) {
        return adapter.onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(i, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private void showOrHideMore(View targetView, boolean show) {
        if (show) {
            targetView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.moveToViewLocation(500);
            // setAnimation only attaches the animation; it plays the next time the view is drawn.
            targetView.setAnimation(animation);
        } else {
            targetView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.moveToViewBottom(500);
            targetView.setAnimation(animation);
        }
    }
}
