/*
 * Binds a list of TemplateBean items followed by one extra footer row that can show a "no more"
 * bar. getItemViewType returns a layout resource id as the view type, onCreateViewHolder inflates
 * that id directly, and convert branches on it. A tap on an item's image is forwarded to the
 * registered OnClickListener only after an AntiShake check. notifyMoreState sets the footer flag
 * and rebinds just the footer position.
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
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * 时空(首页模板列表)页面-画作风格
 */
public class TemplateListAdapter extends CommonAdapter<TemplateBean> {

    private OnClickListener onClickListener;
    /**
     * Read only when the footer row is bound; change it through notifyMoreState so the footer is
     * rebound.
     */
    private boolean noMore = false;// 没有更多数据了

    public TemplateListAdapter(Context context, List<TemplateBean> list) {
        super(context, list);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == R.layout.item_template_list_ad) {// 数据
            TemplateBean item = dataList.get(position);
            LinearLayout item_ll = holder.getView(R.id.item_ll);
            // The first three positions get no top margin. For example, position 2 gets (10, 0, 0,
            // 0) and position 3 gets (10, 12, 0, 0).
            if (position == 0 || position == 1 || position == 2) {
                ViewUtils.setMargin(item_ll, 10, 0, 0, 0);
            } else {
                ViewUtils.setMargin(item_ll, 10, 12, 0, 0);
            }
            ShapedImageView mImageView = holder.getView(R.id.mImageView);
            // The fixed resize query is appended to the raw image value before PathUtil.urlPath,
            // so it becomes part of the path passed to urlPath.
            LoadImageUtils.loadImage(PathUtil.urlPath(item.getImage() + "?x-oss-process=image/resize,w_360,h_640"), mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is dropped when AntiShake.check returns true for this view id or when
                    // no listener is set.
                    if (!AntiShake.check(v.getId())) {
                        if (onClickListener != null) {
                            onClickListener.onItemClick(item);
                        }
                    }

                }
            });
        } else {// 没有更多
            // The footer row is always in the list; when noMore is false it is hidden with GONE,
            // so the item count stays size + 1.
            holder.getView(R.id.bottom_no_more_ll).setVisibility(noMore ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id here, so it is inflated as is; attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. With an empty list the count is 1 and position 0 is the
        // footer.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //返回不同的Type标识，这样才会走不同的ViewHolder及onBindViewHolder
        if (position == dataList.size()) {
            // The slot just past the last item. With 5 items this is position 5.
            return R.layout.base_no_more;
        } else {
            return R.layout.item_template_list_ad;
        }
    }

    public void notifyMoreState(boolean nomore) {
        this.noMore = nomore;
        // Only the footer index is notified, so data rows are not rebound.
        notifyItemChanged(dataList.size());
    }

    public interface OnClickListener {
        void onItemClick(TemplateBean item);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
