// Stand-in for MultipleStatusView (com.classic.common), which the registry does not serve.
// A layout that shows one of: its own content (the children from the layout file), an empty view,
// an error view whose tap calls the retry listener, or a loading view.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private int viewStatus = STATUS_CONTENT;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    /**
     * The library reads its emptyView, errorView and loadingView layout attributes from attrs;
     * this stub passes attrs only to RelativeLayout and always builds fixed status views in code.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent();
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * What shows: STATUS_CONTENT, STATUS_LOADING, STATUS_EMPTY or STATUS_ERROR.
     */
    public int getViewStatus() {
        return viewStatus;
    }

    public void showContent() {
        viewStatus = STATUS_CONTENT;
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStatusView(textView("暂无数据"));
        }
        viewStatus = STATUS_EMPTY;
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStatusView(textView("加载失败，点击重试"));
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        viewStatus = STATUS_ERROR;
        show(errorView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = addStatusView(new ProgressBar(getContext()));
        }
        viewStatus = STATUS_LOADING;
        show(loadingView);
    }

    private TextView textView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View addStatusView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (view instanceof ProgressBar) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
        }
        addView(view, params);
        return view;
    }

    private boolean isStatusView(View view) {
        return view == emptyView || view == errorView || view == loadingView;
    }

    /**
     * Shows the given status view alone, or the content children when it is null.
     */
    private void show(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStatusView(child)) {
                child.setVisibility(child == statusView ? VISIBLE : GONE);
            } else {
                child.setVisibility(statusView == null ? VISIBLE : GONE);
            }
        }
    }
}
