/*
 * Lists three fixed modes in the order HISTORY, SPEAKER, COLLECT, giving ordinals 0, 1 and 2.
 */
package com.jalromex.module_base.constant;

public enum SmallVideoMode {

    HISTORY,

    SPEAKER,

    COLLECT
}
