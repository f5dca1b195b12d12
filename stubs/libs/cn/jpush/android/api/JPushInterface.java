// Stand-in for the JPush SDK (cn.jpush.android.api): no push server; the aliases the app sets are
// recorded in ALIASES and answered as set (0). Nothing is ever delivered.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JPushInterface {

    public static final List<String> ALIASES = Collections.synchronizedList(new ArrayList<String>());

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        ALIASES.add(alias);
        if (callback != null) {
            // Answers at once on this thread; JPush answers later, asynchronously.
            callback.gotResult(0, alias, null);
        }
    }
}
