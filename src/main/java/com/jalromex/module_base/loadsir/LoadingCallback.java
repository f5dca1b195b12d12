/*
 * Supplies the layout that LoadSir inflates while content is still loading.
 */
package com.jalromex.module_base.loadsir;

import com.jalromex.module_base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir 状态页：加载中
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loading_callback;
    }
}
