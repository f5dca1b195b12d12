/*
 * Declares no fields or methods, so an instance carries no data and can serve only as a type.
 */
package com.jalromex.module_base.base_api.res_data;

public class EmptyDataEntity {
}
