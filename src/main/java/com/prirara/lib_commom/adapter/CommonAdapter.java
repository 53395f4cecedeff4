/*
 * Base RecyclerView adapter. The constructors store the context, an inflater, the data and an item
 * layout. onCreateViewHolder inflates layoutId for every row, and onBindViewHolder forwards each
 * position to convert, which subclasses override to fill the ViewHolder. The row count comes from
 * mDatas alone, so an adapter built with the single-object constructor, or with a null list,
 * reports zero rows unless a subclass overrides getItemCount.
 */
package com.prirara.lib_commom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用RecyclerView适配器。
 * 子类用不同的名字读同一份状态:context/mContext 是同一个Context,
 * dataList/list/mDatas 是传进来的同一个List(改了它再notify即可)。
 * 绑定时调convert,子类覆盖它。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context context;
    public Context mContext;

    public List<T> dataList;
    public List<T> list;
    public List<T> mDatas;

    /**
     * 单个对象分段显示时的数据
     */
    public T data;

    public LayoutInflater inflater;

    public int layoutId;

    /**
     * Only this constructor sets layoutId. With the other two constructors it stays 0, so a
     * subclass must set it or override onCreateViewHolder before rows are created.
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas);
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas) {
        setContext(context);
        // The three fields point at one list object. Assigning a new list to one field leaves the
        // other two, and the row count, on the old list.
        this.dataList = datas;
        this.list = datas;
        this.mDatas = datas;
    }

    public CommonAdapter(Context context, T data) {
        setContext(context);
        this.data = data;
    }

    /**
     * Sets both context fields and builds the inflater once, so every constructor leaves inflater
     * non-null for onCreateViewHolder.
     */
    private void setContext(Context context) {
        this.context = context;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void convert(ViewHolder holder, int position) {
    }
}
