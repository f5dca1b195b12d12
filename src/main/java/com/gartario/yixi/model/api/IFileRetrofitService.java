/*
 * Declares a multipart avatar upload that sends one MultipartBody.Part and decodes the reply as
 * UserInfoBean inside Rep.
 */
package com.gartario.yixi.model.api;

import com.gartario.yixi.model.entity.base.Rep;
import com.gartario.yixi.model.entity.login.UserInfoBean;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IFileRetrofitService {

    @Multipart
    @POST("api/v1/upload/avatar/")
    Flowable<Rep<UserInfoBean>> upLoadData(@Part MultipartBody.Part file);
}
