/*
 * Tree of properties where each node holds one property and its child trees, mutable through
 * Lombok-generated accessors.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PropertiesTree {

    IMmdProperty property;
    Collection<PropertiesTree> properties;

}
