/*
 * Binds the player layout's root view into CachePlayAct.viewParent and clears it in unbind. There
 * is no click listener to attach or detach, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class CachePlayAct_ViewBinding implements Unbinder {
    private CachePlayAct target;

    public CachePlayAct_ViewBinding(CachePlayAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public CachePlayAct_ViewBinding(CachePlayAct target, View source) {
        this.target = target;

        // Throws when the layout lacks viewParent, so getRootView never hands out an unbound view
        // after construction succeeds.
        target.viewParent = Utils.findRequiredView(source, R.id.viewParent, "field 'viewParent'");
    }

    @Override
    public void unbind() {
        CachePlayAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewParent = null;
    }
}
