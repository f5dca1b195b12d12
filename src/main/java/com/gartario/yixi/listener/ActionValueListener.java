/*
 * Single-method callback passing one int; same signature as ActionCollectListener's method.
 */
package com.gartario.yixi.listener;

public interface ActionValueListener {
    void action(int id);
}
