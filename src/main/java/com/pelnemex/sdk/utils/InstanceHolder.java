/*
 * Holds the single PrefStore, created when this class is first loaded.
 */
package com.pelnemex.sdk.utils;

final class InstanceHolder {
    public final static PrefStore INSTANCE = new PrefStore((byte) 0);
}
