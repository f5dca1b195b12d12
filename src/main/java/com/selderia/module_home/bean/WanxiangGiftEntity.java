/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

public class WanxiangGiftEntity implements Serializable {

}
