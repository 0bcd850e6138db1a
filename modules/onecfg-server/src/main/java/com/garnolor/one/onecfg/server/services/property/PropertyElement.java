/*
 * Lombok data holder pairing a text element with a line count.
 */
package com.garnolor.one.onecfg.server.services.property;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PropertyElement {
    private String element;
    private int lineCount;
}
