/*
 * Turns the activation server's JSON reply into an ActiveResponse. Missing or mistyped fields fall
 * back to defaults instead of failing. The result is null when org.json rejects the text.
 */
package com.pelnemex.sdk.config;

import com.pelnemex.sdk.model.ActiveFunction;
import com.pelnemex.sdk.model.ActiveResponse;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ActiveResponseParser {
    private ActiveResponseParser() {
    }

    /**
     * 解析激活应答 JSON：{"status":200,"data":{"expire_time":秒,"functions":[{"name":...}]}}，
     * 无法解析时返回 null
     */
    public static ActiveResponse parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // The opt getters return null or 0 instead of throwing, so a reply without a data
            // object still parses.
            JSONObject data = root.optJSONObject("data");
            // Stays null when data is missing or is not an object. For example, {"status":200}
            // gives an ActiveResponse with status 200 and null data.
            ActiveResponse.Data info = null;
            if (data != null) {
                List<ActiveFunction> functions = new ArrayList<>();
                JSONArray array = data.optJSONArray("functions");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject function = array.optJSONObject(i);
                        // Array entries that are not objects are skipped. An entry without a name
                        // gets "" from optString.
                        if (function != null) {
                            functions.add(new ActiveFunction(function.optString("name")));
                        }
                    }
                }
                // A missing expire_time becomes 0.
                info = new ActiveResponse.Data(data.optLong("expire_time"), functions);
            }
            // A missing or non-numeric status becomes 0, which never equals the 200 that counts as
            // activated.
            return new ActiveResponse(root.optInt("status"), info);
        } catch (JSONException e) {
            WXCastLog.e("ActiveResponseParser", "parse error: " + e.getMessage());
            return null;
        }
    }
}
