/*
 * Immutable holder for the name of one enabled function taken from the activation reply.
 */
package com.pelnemex.sdk.model;

/**
 * 激活信息中开通的一项功能
 */
public class ActiveFunction {
    private final String name;

    public ActiveFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
