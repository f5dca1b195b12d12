// Stand-in for XUI (not served by any registry): called with GuideCaseView's custom view once it is inflated.
package com.xuexiang.xui.widget.guidview;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
