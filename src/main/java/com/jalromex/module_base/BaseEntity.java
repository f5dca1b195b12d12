package com.jalromex.module_base;

import java.io.Serializable;

/**
 * 实体基类，可通过 Intent / Bundle 传递
 */
public abstract class BaseEntity implements Serializable {
}
