/*
 * Binds a list of WineProListBean items with a title and image, followed by one footer row that
 * can show a "no more" bar. Layout resource ids serve as view types, so onCreateViewHolder
 * inflates the id it receives and convert branches on it. A tap on an item's image is forwarded to
 * the listener after an AntiShake check. notifyMoreState sets the footer flag and rebinds only the
 * footer position.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.WineProListBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * 酒水中心适配器
 */
public class WineProCenterListAdapter extends CommonAdapter<WineProListBean> {

    private OnClickListener onClickListener;
    /**
     * Read only when binding the footer; set it through notifyMoreState so the footer is rebound.
     */
    private boolean noMore = false;// 没有更多数据了

    public WineProCenterListAdapter(Context context, List<WineProListBean> list) {
        super(context, list);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == R.layout.item_wine_pro_center_list_ad) {// 数据
            WineProListBean item = dataList.get(position);
            LinearLayout item_ll = holder.getView(R.id.item_ll);
            // Only positions 0 and 1 get a top margin. For example, position 1 gets (0, 9, 15, 20)
            // and position 2 gets (0, 0, 15, 20).
            ViewUtils.setMargin(item_ll, 0, position == 0 || position == 1 ? 9 : 0, 15, 20);
            ShapedImageView mImageView = holder.getView(R.id.mImageView);
            // The fixed resize query is appended to the raw image value before PathUtil.urlPath,
            // and loadImageWine does the loading.
            LoadImageUtils.loadImageWine(PathUtil.urlPath(item.getImage() + "?x-oss-process=image/resize,w_360,h_640"), mImageView);
            holder.setText(R.id.name_tv,item.getTitle());
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AntiShake.check(v.getId())) {
                        if (onClickListener != null) {
                            onClickListener.onItemClick(item);
                        }
                    }

                }
            });
        } else {// 没有更多
            LinearLayout bottom_no_more_ll = holder.getView(R.id.bottom_no_more_ll);
            // The footer margin is set again on every bind, before its visibility is chosen.
            ViewUtils.setMargin(bottom_no_more_ll,0,10,0,0);
            // When noMore is false the footer is hidden with GONE but still counted, so the item
            // count stays size + 1.
            bottom_no_more_ll.setVisibility(noMore ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it is inflated as is.
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. An empty list gives a count of 1, with the footer at
        // position 0.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //返回不同的Type标识，这样才会走不同的ViewHolder及onBindViewHolder
        if (position == dataList.size()) {
            // The position equal to size is the footer. With 4 items that is position 4.
            return R.layout.base_no_more;
        } else {
            return R.layout.item_wine_pro_center_list_ad;
        }
    }

    public void notifyMoreState(boolean nomore) {
        this.noMore = nomore;
        // Only the footer index changes, so the item rows are not rebound.
        notifyItemChanged(dataList.size());
    }

    public interface OnClickListener {
        void onItemClick(WineProListBean item);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
