// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header), which the registry does not serve.
// The served 2.x material header (refresh-header-material) under its 1.x name.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
