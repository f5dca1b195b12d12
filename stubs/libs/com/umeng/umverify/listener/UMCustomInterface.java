// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): click on a view the app added to the login page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {

    void onClick(Context context);
}
