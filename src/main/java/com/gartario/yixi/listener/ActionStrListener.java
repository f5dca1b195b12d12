/*
 * Single-method callback that passes one String, named url, to implementers.
 */
package com.gartario.yixi.listener;

public interface ActionStrListener {
    void action(String url);
}
