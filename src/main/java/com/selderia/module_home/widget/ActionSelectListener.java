package com.selderia.module_home.widget;

/**
 * CustomActionWebView 选中文字后点击菜单项的回调
 */
public interface ActionSelectListener {
    /**
     * @param title        菜单项标题
     * @param selectedText 选中的文字
     */
    void onClick(String title, String selectedText);
}
