/*
 * Supplies the layout that LoadSir inflates for the load-failure state.
 */
package com.jalromex.module_base.loadsir;

import com.jalromex.module_base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir 状态页：加载失败
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.error_callback;
    }
}
