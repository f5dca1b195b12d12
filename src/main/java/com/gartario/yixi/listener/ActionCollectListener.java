/*
 * Single-method callback that hands one int, named id, to implementers.
 */
package com.gartario.yixi.listener;

public interface ActionCollectListener {
    void action(int id);
}
