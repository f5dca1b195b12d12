/*
 * Single-method callback handing implementers one boolean flag through showHideBackTop.
 */
package com.gartario.yixi.listener;

public interface ScrolListener {
    void showHideBackTop(boolean flag);
}
