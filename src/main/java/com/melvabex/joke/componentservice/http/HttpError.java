/*
 * Built by ApiServiceManager.toHttpError and passed to NetCallback.onFailed; both fields are fixed
 * at construction.
 */
package com.melvabex.joke.componentservice.http;

/**
 * 请求失败：HTTP 状态码（网络错误时为 -1）和说明
 */
public class HttpError {

    private int code;
    private String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
