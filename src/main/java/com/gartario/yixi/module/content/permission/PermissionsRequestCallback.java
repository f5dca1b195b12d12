package com.gartario.yixi.module.content.permission;

/**
 * onSuccess and onFailure report a whole request; the other three report one permission each,
 * under the same requestCode.
 */
public interface PermissionsRequestCallback {
    /**
     * 授权成功
     */
    void onSuccess(int requestCode);

    /**
     * 授权失败
     */
    void onFailure(int requestCode, String[] disPermissions);

    //权限单独回调

    /**
     * 授权成功
     *
     * @param requestCode
     * @param permission
     */
    void onGranted(int requestCode, String permission);

    /**
     * 授权失败
     *
     * @param requestCode
     * @param permission
     */
    void onDenied(int requestCode, String permission);

    /**
     * 授权被拒绝不再询问
     *
     * @param requestCode
     * @param permission
     */
    void onDeniedForever(int requestCode, String permission);
}
