/*
 * Shows a challenge detail screen as one list. Position 0 is a header built from the challenge's
 * detail bean, and each later position shows one entry from the bean's record list, offset by one.
 * getItemViewType returns layout resource ids as view types, so onCreateViewHolder can inflate the
 * type directly. The header's image and text are rewritten only while refreshAll is true:
 * notifyAllData sets the flag, and notifyItemChange clears it before refreshing one record row.
 * Taps on a record's image, like area and share area go to the OnClickListener, and each tap first
 * passes an AntiShake check on the view id.
 */
package com.dalreno.tule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ChallengeBean;
import com.dalreno.tule.entity.ChallengeDetailBean;
import com.dalreno.tule.entity.ChallengeListBean;
import com.dalreno.tule.util.HtmlFromUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

/**
 * @Description： 挑战赛详情
 */
public class ChallengeAdapter extends CommonAdapter<ChallengeBean> {
    private OnClickListener onClickListener;
    /**
     * When false, binding position 0 leaves the header views as they already are. Only
     * notifyAllData can set it to true.
     */
    private boolean refreshAll=false;
    private Activity activity;
    public ChallengeAdapter(Context context,Activity activity, ChallengeBean challengeBean) {
        super(context, challengeBean);
        this.activity = activity;
    }

    @Override
    public void convert(final ViewHolder holder, final int position) {
        // data is the single ChallengeBean held by the base adapter, so every position reads from
        // this one object.
        final ChallengeBean bean = data;
        if (getItemViewType(position)==R.layout.layout_challenge_top_part){
            ChallengeDetailBean detailBean = bean.getChallengeDetailBean();
            ImageView challengeImg = holder.getView(R.id.mImageView);
            TextView webTv = holder.getView(R.id.web_tv);
            // Skipped when refreshAll is false, so a full rebind after notifyItemChange does not
            // reload the header image or description.
            if (refreshAll){
                //挑战赛详情
                LoadImageUtils.loadImage(PathUtil.urlPath(detailBean.getImage()), challengeImg);
                holder.setText(R.id.title_tv,detailBean.getName());
                holder.setText(R.id.view_tv,detailBean.getSee()+"");
                HtmlFromUtils.setTextFromHtml(activity,webTv,detailBean.getDescription(),40, null);
                holder.setText(R.id.date_tv,context.getString(R.string.string_start_end_time,detailBean.getStartData(),detailBean.getEndData()));
            }

        }else if (getItemViewType(position)==R.layout.item_challenge){
            // Position 0 is the header, so records are read at position - 1. For example, adapter
            // position 3 shows record index 2.
            final ChallengeListBean.RecordsBean recordsBean = bean.getRecordsBeans().get(position -1);
            ConstraintLayout item_ct = holder.getView(R.id.item_ct);
            // The last row gets a 70 bottom margin and later rows get 40 top and 0 bottom. If
            // position 1 is not the last row, it gets its layout's margins, which are all 0.
            if (position == data.getRecordsBeans().size()){
                ViewUtils.setMargin(item_ct,0,40,0,70);
            }else if (position != 1){
                ViewUtils.setMargin(item_ct,0,40,0,0);
            }else {
                ViewUtils.setMargin(item_ct,0,0,0,0);
            }

            SimpleDraweeView challengeItemImg = holder.getView(R.id.mImageView);
            FrescoUtils.loadImageScaleBorder(PathUtil.urlPath(recordsBean.getImage()),challengeItemImg,10, ScalingUtils.ScaleType.FIT_X, context.getResources().getColor(R.color.color_666666),1);
            holder.setText(R.id.title_tv,recordsBean.getWorkName());//作品名称
            SimpleDraweeView iconIv = holder.getView(R.id.icon_iv);
            FrescoUtils.loadHeadImage(PathUtil.urlPath(recordsBean.getUserImage()),iconIv,R.color.color_transaction,0);
            holder.setText(R.id.name_tv,recordsBean.getUserName());//发布者
            holder.setText(R.id.like_tv,String.valueOf(recordsBean.getStar()));//点赞数量
            ImageView iconLike = holder.getView(R.id.like_iv);
            iconLike.setImageResource(recordsBean.isThumb()?R.mipmap.ic_like:R.mipmap.ic_like_unfocused);
            challengeItemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped when no listener is set or when AntiShake.check returns
                    // true for this view id.
                    if (onClickListener!=null&&!AntiShake.check(v.getId())){
                        onClickListener.onItemClick(recordsBean);
                    }
                }
            });
            holder.getView(R.id.like_ct).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null&&!AntiShake.check(v.getId())){
                        // position - 1 gives the listener the record index, which notifyItemChange
                        // expects back and converts with +1.
                        onClickListener.onLikeClick(recordsBean,position-1);
                    }
                }
            });
            holder.getView(R.id.share_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null&&!AntiShake.check(v.getId())){
                        onClickListener.onShareClick(recordsBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per record. With an empty record list the count is 1 and
        // only the header shows, but the list itself must not be null.
        return data.getRecordsBeans().size()+1;
    }

    /**
     * Replaces the bean and rebinds every row. Pass true to also redraw the header from the new
     * detail bean.
     */
    public void notifyAllData(ChallengeBean mChallengeBean, boolean refreshAll){
        this.data = mChallengeBean;
        this.refreshAll = refreshAll;
        notifyDataSetChanged();
    }
    /**
     * position is a record index, not an adapter position, so 1 is added to skip the header.
     * refreshAll is forced to false so the header stays untouched.
     */
    public void notifyItemChange(ChallengeBean mChallengeBean,int position){
        this.data = mChallengeBean;
        this.refreshAll = false;
        notifyItemChanged(position+1);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id produced by getItemViewType. It is inflated without attaching to
        // the parent, as RecyclerView requires.
        return new ViewHolder(inflater.inflate(viewType,parent,false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header layout, and all other positions use the record layout.
        if (position==0){
            return R.layout.layout_challenge_top_part;
        }else {
            return R.layout.item_challenge;
        }
    }

    /**
     * Callbacks for record rows. Each receives the RecordsBean captured when the row was bound.
     */
    public interface OnClickListener{
        void onItemClick(ChallengeListBean.RecordsBean recordsBean);
        void onLikeClick(ChallengeListBean.RecordsBean recordsBean, int position);
        void onShareClick(ChallengeListBean.RecordsBean recordsBean);
    }
}
