/*
 * Stores a login response in order: first in the shared C holder, then as U.token for network
 * calls, then in MMKV under USER_* keys. Both methods then read back from C.uVerifyEntity, so the
 * setter must run first.
 */
package com.gartario.module_login.utils;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.jalromex.module_base.base_api.res_data.BindMobileEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.constrant.U;

/**
 * 专用于存入用户信息响应，单例
 */
public class YixiLoginUtils {

    private static YixiLoginUtils instance;


    private YixiLoginUtils() {

    }

    /**
     * Creates the instance on first call, without synchronization.
     */
    public static YixiLoginUtils getInstance() {
        if (instance == null) {
            instance = new YixiLoginUtils();
        }
        return instance;
    }

    public void saveUserInfo(UVerifyEntity uVerifyEntity) {
        //首先放入C管理
        C.setuVerifyEntity(uVerifyEntity);
        //顺便也放上U方便调用
        U.token = uVerifyEntity.getToken();
        //再放入MMKV中
        UserBean userBean = C.uVerifyEntity.getUser();
        // Values are read from C.uVerifyEntity, not from the argument, so they reflect what
        // C.setuVerifyEntity stored.
        MMKVUtils.put("USER_TOKEN", C.uVerifyEntity.getToken());
        // If the response has no user, userBean is null and this call throws.
        MMKVUtils.put("USER_ID", userBean.getId());
        MMKVUtils.put("USER_ISMEMBER", userBean.getIs_member());
        MMKVUtils.put("USER_NICKNAME", userBean.getNickname());
        MMKVUtils.put("USER_MOBILE", userBean.getMobile());
        MMKVUtils.put("USER_AVATAR", userBean.getAvatar());
    }

    /**
     * Runs the same sequence as saveUserInfo, for a bind-mobile response.
     */
    public void saveUserInfoEx(BindMobileEntity uVerifyEntity) {
        //首先放入C管理
        C.setuVerifyEntity(uVerifyEntity);
        //顺便也放上U方便调用
        U.token = uVerifyEntity.getToken();
        //再放入MMKV中
        UserBean userBean = C.uVerifyEntity.getUser();
        MMKVUtils.put("USER_TOKEN", C.uVerifyEntity.getToken());
        MMKVUtils.put("USER_ID", userBean.getId());
        MMKVUtils.put("USER_ISMEMBER", userBean.getIs_member());
        MMKVUtils.put("USER_NICKNAME", userBean.getNickname());
        MMKVUtils.put("USER_MOBILE", userBean.getMobile());
        MMKVUtils.put("USER_AVATAR", userBean.getAvatar());
    }
}
