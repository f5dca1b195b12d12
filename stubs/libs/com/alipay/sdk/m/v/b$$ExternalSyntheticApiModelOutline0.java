// Stand-in for a class the D8 compiler added to the Alipay SDK (com.alipay.sdk): it wraps a
// platform call of API 24. The app uses it (beside SquareAddAc's own getDataDir() + "/upload/")
// as the app's data directory.
package com.alipay.sdk.m.v;

import android.content.Context;

import java.io.File;

public final class b$$ExternalSyntheticApiModelOutline0 {

    public static File m(Context context) {
        return context.getDataDir();
    }
}
