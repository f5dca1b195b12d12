/*
 * Lombok getters and setters expose this item's ShangXinBean list.
 */
package com.gartario.yixi.model.entity.home;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ShangXinNew extends BaseHomeMutiItemData {
    private List<ShangXinBean> data;
}
