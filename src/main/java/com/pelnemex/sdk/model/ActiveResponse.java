/*
 * Immutable result of parsing an activation reply. It holds the status code plus an optional
 * nested Data with the expiry in seconds and the function list.
 */
package com.pelnemex.sdk.model;

import java.util.List;

/**
 * 激活服务器的应答：status 为 200 才算激活；data 里是到期时间（秒）和开通的功能
 */
public class ActiveResponse {
    private final int status;
    private final Data data;

    public ActiveResponse(int status, Data data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public Data getData() {
        // Null when the reply had no data object.
        return data;
    }

    public static class Data {
        private final long expire_time;
        private final List<ActiveFunction> functions;

        public Data(long expire_time, List<ActiveFunction> functions) {
            this.expire_time = expire_time;
            this.functions = functions;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public List<ActiveFunction> getFunctions() {
            // Returns the stored list itself, not a copy. The parser always passes a list, which
            // may be empty.
            return functions;
        }
    }
}
