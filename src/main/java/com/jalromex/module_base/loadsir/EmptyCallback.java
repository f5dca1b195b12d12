/*
 * Supplies the layout that LoadSir inflates for the empty-content state.
 */
package com.jalromex.module_base.loadsir;

import com.jalromex.module_base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir 状态页：没有内容
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.empty_callback;
    }
}
