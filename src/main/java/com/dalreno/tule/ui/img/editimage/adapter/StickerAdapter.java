/*
 * Turns a list of sticker entries into one-image cells for a RecyclerView. onCreateViewHolder
 * inflates item_edit_sticker and finds its sticker_iv view, and onBindViewHolder loads the entry's
 * image into it and wires the row's click. The same image string is used both to load the cell and
 * as the value reported on a tap.
 */
package com.dalreno.tule.ui.img.editimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.lib_commom.glide.LoadImageUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.ImageEntity.StickerBean;

import java.util.List;

/**
 * The server's stickers of one group, one image each; a tap hands the sticker's image URL to the
 * OnClickListener.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onChoose(String url);
    }

    private final Context mContext;
    private final List<StickerBean> list;
    private OnClickListener onClickListener;

    public StickerAdapter(Context context, List<StickerBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * The listener can be set or replaced at any time, even after binding, because each click
     * reads the field when it happens; while it is null, taps do nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_sticker, parent, false);
        return new StickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is captured as a final local so the click reports the entry bound to this
        // holder now, not one it showed before being recycled.
        final StickerBean bean = list.get(position);
        StickerHolder stickerHolder = (StickerHolder) holder;
        LoadImageUtils.loadImage(bean.getImage(), stickerHolder.image);
        // A new click listener is installed on each bind, because recycled holders would otherwise
        // keep the listener of the row they showed before.
        stickerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onChoose(bean.getImage());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives, and
        // list.get is then never reached.
        return list == null ? 0 : list.size();
    }

    static final class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        StickerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sticker_iv);
        }
    }
}
