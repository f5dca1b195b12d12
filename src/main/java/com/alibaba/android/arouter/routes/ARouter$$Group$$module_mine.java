/*
 * Fills a caller-supplied map with the "module_mine" route group through seven puts in loadInto.
 * Each put is an ACTIVITY RouteMeta filed under a mixed-case key, with that key lowercased as its
 * stored path. Nothing is kept between calls, so results land only in the map passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selderia.module_mine.activity.AddressAc;
import com.selderia.module_mine.activity.HasSeeAc;
import com.selderia.module_mine.activity.MyAdviceWebviewAc;
import com.selderia.module_mine.activity.MyInfoAc;
import com.selderia.module_mine.activity.MyPushSettingsAc;
import com.selderia.module_mine.activity.NewsNotifyAc;
import com.selderia.module_mine.activity.SettingsAc;

import java.util.Map;

/**
 * Route group "module_mine": six activity routes, all with priority -1 and the Integer.MIN_VALUE
 * extra.
 */
public class ARouter$$Group$$module_mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_mine/Address", RouteMeta.build(RouteType.ACTIVITY, AddressAc.class, "/module_mine/address", "module_mine", null, -1, -2147483648));
    // This key has the same last segment as "/module_home/MyAdvice" but leads to a different
    // class, MyAdviceWebviewAc. Only the group prefix separates the two.
    atlas.put("/module_mine/MyAdvice", RouteMeta.build(RouteType.ACTIVITY, MyAdviceWebviewAc.class, "/module_mine/myadvice", "module_mine", null, -1, -2147483648));
    // Pairs the same way with "/module_home/MyHasSee": that key leads to MyHasSeeAc, while this
    // one leads to HasSeeAc.
    atlas.put("/module_mine/MyHasSee", RouteMeta.build(RouteType.ACTIVITY, HasSeeAc.class, "/module_mine/myhassee", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/MyInfo", RouteMeta.build(RouteType.ACTIVITY, MyInfoAc.class, "/module_mine/myinfo", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/MyNewsNotify", RouteMeta.build(RouteType.ACTIVITY, NewsNotifyAc.class, "/module_mine/mynewsnotify", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/MyPushSettings", RouteMeta.build(RouteType.ACTIVITY, MyPushSettingsAc.class, "/module_mine/mypushsettings", "module_mine", null, -1, -2147483648));
    // "MySettings" leads to SettingsAc and is stored with path "/module_mine/mysettings".
    atlas.put("/module_mine/MySettings", RouteMeta.build(RouteType.ACTIVITY, SettingsAc.class, "/module_mine/mysettings", "module_mine", null, -1, -2147483648));
  }
}
