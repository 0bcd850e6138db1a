/*
 * Holds the settings of one user-defined domain: a name, a required condition expression, whether
 * nulls are considered (off by default), how many invalid values are returned as examples (10 by
 * default) and which data types the domain applies to. Lombok generates every setter, while the
 * explicit getters carry display priorities 100 to 400 that order the fields for editing; the
 * condition is also not filled from a column.
 */
package com.garnolor.one.profiling.linear.advanced.params.global;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.model.annotations.FillColumn;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;

import lombok.Getter;
import lombok.Setter;

public class CustomDomain {
    @Setter
    private String name;
    @Setter
    private ExpressionWrapper condition;
    @Getter
    @Setter
    private boolean considerNulls = false;
    /**
     * Defines number of invalid values to be returned as examples of invalid state.
     *
     */
    @Setter
    private int invalidExamplesCount = 10;
    /**
     * Exposed expanded through its getter; it is left null until set.
     */
    @Setter
    private DataType[] allowedTypes;

    @DisplayPriority(priority = 100)
    public String getName() {
        return name;
    }

    @Required
    @FillColumn(false)
    @DisplayPriority(priority = 200)
    public ExpressionWrapper getCondition() {
        return condition;
    }

    @DisplayPriority(priority = 300)
    public int getInvalidExamplesCount() {
        return invalidExamplesCount;
    }

    @Expanded
    @DisplayPriority(priority = 400)
    public DataType[] getAllowedTypes() {
        return allowedTypes;
    }
}
