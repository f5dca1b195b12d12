package com.gartario.yixi.module.content.permission;

/**
 * 权限
 *
 */
enum Permissions {
    /**
     * 已授权
     */
    GRANTED,
    /**
     * 拒绝授权
     */
    DENIED,
    /**
     * req没有找到
     */
    NOT_FOUND,
    /**
     * 不再询问权限
     */
    USER_DENIED_FOREVER,

}
