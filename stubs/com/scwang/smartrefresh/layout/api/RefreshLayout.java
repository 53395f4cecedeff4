// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which the registry does not serve.
// The 1.x refresh-layout interface; all its work is done by the served 2.x kernel
// (com.scwang.smart.refresh.layout), whose interface this one extends.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
