/*
 * Declares recalculation of roles and of ancestors, each taking an optional list of property
 * names.
 */
package com.garnolor.one.metadata.recalculate;

import java.util.List;

import javax.annotation.Nullable;

public interface RecalculateManager {

    void recalculateRoles(@Nullable List<String> propertyNames);

    void recalculateAncestors(@Nullable List<String> propertyNames);

}
