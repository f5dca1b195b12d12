/*
 * An IOException that can carry an integer code besides its message; the code stays 0 unless the
 * two-argument constructor or setCode sets it.
 */
package com.gartario.yixi.model.api;

import java.io.IOException;

public class ApiException extends IOException {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public ApiException() {
    }

    public int getCode() {
        return code;
    }

    public ApiException(String msg) {
        super(msg);
    }

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }
}
