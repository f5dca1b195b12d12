// Stand-in for AndroidAutoSize (not served by any registry): the app-wide AutoSize settings (only whether fragments may adapt themselves).
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean mCustomFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        // Only stored here, so no fragment is adapted, whereas AndroidAutoSize then adapts
        // fragments that implement CustomAdapt.
        mCustomFragment = customFragment;
        return this;
    }
}
