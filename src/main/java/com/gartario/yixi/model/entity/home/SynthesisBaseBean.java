/*
 * Declares an empty class with no fields or behaviour.
 */
package com.gartario.yixi.model.entity.home;

public class SynthesisBaseBean {
}
