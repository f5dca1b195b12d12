// Stand-in for Cling (not served): UPnP action error codes.
package org.fourthline.cling.model.types;

public enum ErrorCode {
    INVALID_ARGS(402),
    ACTION_FAILED(501);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
