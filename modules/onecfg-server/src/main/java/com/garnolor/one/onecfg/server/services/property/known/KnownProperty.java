package com.garnolor.one.onecfg.server.services.property.known;

import com.garnolor.one.onecfg.server.services.property.graphgl.dto.KnownPropertyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A property a module is known to read, as listed in a known-property file.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class KnownProperty {
    /**
     * Lombok equality over all three fields is what the startup test's whole-list comparison
     * relies on.
     */
    private String key;
    private String description;
    private KnownPropertyType type;
}
