// Stand-in for XUI (not served by any registry): an option that supplies its own text to OptionsPickerView.
package com.xuexiang.xui.widget.picker.wheelview.interfaces;

public interface IPickerViewItem {
    String getPickerViewText();
}
