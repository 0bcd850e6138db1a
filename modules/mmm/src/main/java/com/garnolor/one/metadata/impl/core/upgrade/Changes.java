package com.garnolor.one.metadata.impl.core.upgrade;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <p>
 * Container object for multiple {@link Change} objects.
 */
@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"changes"})))
public class Changes {

    // The list order is the order in which the changes are held.
    private List<Change> changes;

}
