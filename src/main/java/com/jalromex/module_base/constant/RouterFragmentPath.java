package com.jalromex.module_base.constant;

/**
 * Holds fragment route prefixes only; no full fragment paths are defined here yet.
 */
public class RouterFragmentPath {

    /**
     * fragment
     * mine module
     */
    public static class Mine {
        /**
         * Same value as the activity MINE prefix, but kept private to this class.
         */
        private static final String MINE= "/module_mine"; //mine模块
    }

    /**
     * fragment
     * home module
     */
    public static class Home {
        /**
         * Same value as the activity HOME prefix; it is private and so cannot be used outside
         * Home.
         */
        private static final String HOME = "/module_home"; //home模块
    }
}
