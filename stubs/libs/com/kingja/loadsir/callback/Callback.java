// Stand-in for LoadSir (not served by any registry): one state page (loading, error, empty, ...), given by its layout.
package com.kingja.loadsir.callback;

public abstract class Callback {

    /** The layout of this state page. */
    protected abstract int onCreateView();
}
