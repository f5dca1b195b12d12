/*
 * Single-method callback that receives an integer type code to show.
 */
package com.gartario.yixi.module.content.inter;

public interface ShowFragInter {
    void show(int fragType);
}
