/*
 * Single-method callback taking no arguments, so a lambda can implement it.
 */
package com.gartario.yixi.listener;

public interface ActionListener {
    void action();
}
