/*
 * Single-method callback passing an int position, a String func and a boolean.
 */
package com.gartario.yixi.listener;

public interface ActionValueStrListener {
    void action(int position, String func, boolean critical);
}
