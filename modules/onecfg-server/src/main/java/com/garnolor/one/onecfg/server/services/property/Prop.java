package com.garnolor.one.onecfg.server.services.property;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One line of a deployment's properties as submitted: a key (a comment line keeps its text in the key) and its value.
 */
@Data
@AllArgsConstructor
public class Prop {
    private final String key;
    private final String value;
}
