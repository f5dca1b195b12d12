/*
 * Envelope for server replies that also carries network-layer failures. Those failures are told
 * apart from server errors by the transportFailure flag rather than by error_code.
 */
package com.jalromex.module_network.bean;

/**
 * v3 接口统一返回结构：{"error_code":0,"error_msg":"","data":...}
 * error_code 为 0 表示成功；非 0 为业务错误（未登录为 401），error_msg 为提示文字。
 */
public class ApiResponse<T> {

    private int error_code;

    private String error_msg;

    private T data;

    /**
     * 网络层失败（连接失败、超时、非 2xx、解析失败）时由 LiveDataCallAdapter 填写，服务器不会返回该字段。
     */
    private transient boolean transportFailure;

    /**
     * An object built here and never filled has error_code 0 and transportFailure false, so it
     * reads as success.
     */
    public ApiResponse() {
    }

    public ApiResponse(int error_code, String error_msg, T data) {
        this.error_code = error_code;
        this.error_msg = error_msg;
        this.data = data;
    }

    /**
     * 构造一个网络层失败的结果
     */
    public static <T> ApiResponse<T> failure(int code, String msg) {
        // Only this factory sets transportFailure; error_code holds the HTTP status or -1 here,
        // and data stays null.
        ApiResponse<T> response = new ApiResponse<>(code, msg, null);
        response.transportFailure = true;
        return response;
    }

    public boolean isSuccess() {
        // False for any transport failure, even when its code is 0, and for every nonzero server
        // code.
        return !transportFailure && error_code == 0;
    }

    public boolean isTransportFailure() {
        return transportFailure;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApiResponse{error_code=" + error_code + ", error_msg='" + error_msg + "', data=" + data + "}";
    }
}
