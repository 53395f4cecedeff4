// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which the registry does not serve.
// Pull to refresh, load more, the finish calls, no-more-data and the state are the served 2.x
// kernel's (com.scwang.smart.refresh.layout.SmartRefreshLayout); this class only takes the 1.x
// listener types and hands the 1.x layout to them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        // 1.x gives a layout without a header of its own a default one; the 2.x kernel has none, and without a header
        // autoRefresh() never reaches the refresh listener. The served material header stands in for 1.x's default.
        if (sHeaderCreator == null) {
            setDefaultRefreshHeaderCreator((context, layout) -> new com.scwang.smartrefresh.header.MaterialHeader(context));
        }
        // Nor a footer: without one, a pull up never reaches the load-more listener. The served classic footer, which
        // also shows the no-more-data state, stands in for 1.x's default.
        if (sFooterCreator == null) {
            setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
        }
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }
}
