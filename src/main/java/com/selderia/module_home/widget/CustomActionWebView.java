/*
 * A WebView that swaps the text-selection menu for titles the caller supplies. When the system
 * starts an action mode, resolveActionMode replaces its items. Tapping an item runs JavaScript
 * that reads the page selection and calls back through the interface registered by
 * linkJSInterface, and the result is then posted to the listener on the UI thread. linkJSInterface
 * must have been called, and JavaScript enabled in the settings, or the callback never arrives.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按选中文字时，用 setActionList 给出的菜单项替换系统的选择菜单；
 * 点击菜单项后通过 JS 取出选中的文字，回调 ActionSelectListener.onClick(菜单项标题, 选中文字)。
 * 取文字要用到 linkJSInterface 注册的 JS 接口。
 */
public class CustomActionWebView extends WebView {

    private static final String JS_INTERFACE = "JSInterface";

    private List<String> mActionList = new ArrayList<>();
    private ActionSelectListener mActionSelectListener;
    private ActionMode mActionMode;

    public CustomActionWebView(Context context) {
        super(context);
    }

    public CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionList(List<String> actionList) {
        // Null becomes an empty list, which leaves the system menu untouched in resolveActionMode.
        mActionList = actionList == null ? new ArrayList<String>() : actionList;
    }

    public void setActionSelectListener(ActionSelectListener actionSelectListener) {
        mActionSelectListener = actionSelectListener;
    }

    /**
     * 注册取选中文字用的 JS 接口
     */
    public void linkJSInterface() {
        addJavascriptInterface(new ActionSelectInterface(), JS_INTERFACE);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return resolveActionMode(super.startActionMode(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return resolveActionMode(super.startActionMode(callback, type));
    }

    /**
     * Both startActionMode overloads go through here. With an empty list or no mode, the system
     * items stay, but the mode is still remembered so releaseAction can finish it.
     */
    private ActionMode resolveActionMode(ActionMode actionMode) {
        if (actionMode != null && !mActionList.isEmpty()) {
            Menu menu = actionMode.getMenu();
            menu.clear();
            for (String title : mActionList) {
                MenuItem item = menu.add(title);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The script only starts here; the selected text comes back later through
                        // callback, after the mode has already been finished and the menu closed.
                        getSelectedData(String.valueOf(menuItem.getTitle()));
                        releaseAction();
                        return true;
                    }
                });
            }
        }
        mActionMode = actionMode;
        return actionMode;
    }

    private void releaseAction() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    /**
     * 取网页中选中的文字，结果由 JS 接口的 callback 带回
     */
    private void getSelectedData(String title) {
        // JSONObject.quote turns the title into an escaped JavaScript string literal, so quotes or
        // backslashes in a menu title cannot break the script. document.selection is a fallback
        // for engines without getSelection.
        String js = "(function(){var txt='';"
                + "if(window.getSelection){txt=window.getSelection().toString();}"
                + "else if(document.selection){txt=document.selection.createRange().text;}"
                + JS_INTERFACE + ".callback(txt," + JSONObject.quote(title) + ");})()";
        evaluateJavascript(js, null);
    }

    private class ActionSelectInterface {
        @JavascriptInterface
        public void callback(final String value, final String title) {
            // JavascriptInterface methods are called off the UI thread, so the listener call is
            // posted. The listener is read when the Runnable runs, so clearing it before then
            // drops the result.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mActionSelectListener != null) {
                        mActionSelectListener.onClick(title, value);
                    }
                }
            });
        }
    }
}
