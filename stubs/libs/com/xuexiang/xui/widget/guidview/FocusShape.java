// Stand-in for XUI (not served by any registry): shape of the hole GuideCaseView cuts around its focus.
package com.xuexiang.xui.widget.guidview;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
