package com.selderia.module_home;

import com.gartario.yixi.AppTestBase;

/** The module_home screen tests' base: the shared app fixture (server, MMKV, routes, resets, helpers). */
public abstract class HomeScreenTest extends AppTestBase {
}
