/*
 * Deserialized comment rules as a list of text lines in common_rule.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiCommentRulesEntity implements Serializable {
    private List<String> common_rule;
}
