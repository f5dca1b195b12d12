// Stand-in for AndroidAutoSize (not served by any registry): a screen that gives its own design size (in dp, on its width or height).
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
