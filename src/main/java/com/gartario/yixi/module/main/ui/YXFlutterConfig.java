/*
 * Keeps one shared instance that logs each requested route and appends it, with its parameters, to
 * a synchronized list in the order the requests arrive.
 */
package com.gartario.yixi.module.main.ui;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flutter 页面路由。这一版的 Flutter 页面（如结算页 /CXSettlementController）不在本工程里，
 * 这里记下每次要打开的路由与参数，不启动页面。
 */
public class YXFlutterConfig {

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final YXFlutterConfig shared = new YXFlutterConfig();

    /**
     * 已请求打开的路由，按先后顺序
     */
    public final List<Route> pushed = Collections.synchronizedList(new ArrayList<Route>());

    private YXFlutterConfig() {
    }

    public void pushActivityRoute(Activity activity, String route, Map<String, Object> params) {
        Log.i("YXFlutterConfig", "route " + route + " " + params);
        // The map is copied, and a null map becomes an empty one. Later changes by the caller
        // therefore do not alter the record, and readers never see null params.
        pushed.add(new Route(route, params == null ? new HashMap<String, Object>() : new HashMap<>(params)));
    }

    public static class Route {
        public final String route;
        public final Map<String, Object> params;

        Route(String route, Map<String, Object> params) {
            this.route = route;
            this.params = params;
        }
    }
}
