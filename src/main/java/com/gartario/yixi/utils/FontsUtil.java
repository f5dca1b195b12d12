/*
 * Wraps text in a font tag with the given color. Null text becomes an empty tag body.
 */
package com.gartario.yixi.utils;

import android.content.Context;

/**
 * 给一段文字加颜色，返回 html 片段（与 Tools.getHtmlString 配合使用）
 */
public class FontsUtil {

    public static String getName(Context context, String text, String color) {
        return "<font color='" + color + "'>" + (text == null ? "" : text) + "</font>";
    }
}
