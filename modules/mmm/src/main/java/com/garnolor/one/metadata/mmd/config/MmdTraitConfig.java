/*
 * Names a trait and its object-valued properties, which default to an immutable empty map.
 */
package com.garnolor.one.metadata.mmd.config;

import java.util.Collections;
import java.util.Map;

import lombok.Data;

@Data
public class MmdTraitConfig {
    private String traitName;
    private Map<String, Object> properties = Collections.emptyMap();
}
