package com.garnolor.one.metadata.impl.core.upgrade;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One named change of the MMD model (a JSON change file or a diff-based migration): its operations run in order.
 */
@Data
@NoArgsConstructor
public class Change {

    private String name;

    private String description;

    /**
     * Starts as an empty mutable list, so a change built without operations has none rather than
     * null.
     */
    private List<ChangeOperation> operations = new ArrayList<>();
}
