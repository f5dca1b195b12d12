package com.jalromex.module_base.base_ac;

/**
 * 网页容器页面的基类，生命周期与钩子同 BaseAc
 */
public abstract class BaseYixiAc extends BaseAc {
}
