// Stand-in for the QQ Connect SDK (com.tencent.tauth): only the privacy-consent switch is used;
// it is kept as given.
package com.tencent.tauth;

public class Tencent {

    public static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
