/*
 * Holds the settings for one custom domain: a name, a condition expression, whether nulls count as
 * valid, a cap on invalid examples, an optional source transformation and allowed data types.
 * Values are set through Lombok setters and read through getters ranked by DisplayPriority from
 * 100 to 500.
 */
package com.garnolor.one.profiling.linear.simple.params.global.domain;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.model.annotations.FillColumn;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.linear.simple.params.global.domain.transformation.SourceTransformation;

import lombok.Setter;

public class CustomDomainParams {
    /**
     * Name of domain
     */
    @Setter
    private String name;

    /**
     * Domain condition in DQC
     */
    @Setter
    private ExpressionWrapper condition;

    /**
     * Whether nulls should be considered valid.
     */
    @Setter
    private boolean considerNulls = false;

    /**
     * How many examples of invalid values should be returned for each check run over the whole processed data.
     */
    @Setter
    private int invalidExamplesCount = 10;

    /**
     * Takes any SourceTransformation implementation, such as the mask or type transformation in
     * this package, and stays null until set.
     */
    @Setter
    private SourceTransformation sourceTransformation;

    /**
     * DQC allowed types
     */
    @Setter
    private DataType[] allowedTypes;

    @DisplayPriority(priority = 100)
    public String getName() {
        return name;
    }

    /**
     * This is the only getter here marked Required, and the condition has no default.
     */
    @Required
    @FillColumn(false)
    @DisplayPriority(priority = 200)
    public ExpressionWrapper getCondition() {
        return condition;
    }

    @DisplayPriority(priority = 250)
    public boolean isConsiderNulls() {
        return considerNulls;
    }

    @DisplayPriority(priority = 300)
    public int getInvalidExamplesCount() {
        return invalidExamplesCount;
    }

    @Expanded
    @DisplayPriority(priority = 400)
    public SourceTransformation getSourceTransformation() {
        return sourceTransformation;
    }

    @Expanded
    @DisplayPriority(priority = 500)
    public DataType[] getAllowedTypes() {
        // Returns the stored array itself, so a caller's changes to its elements show in this
        // object.
        return allowedTypes;
    }

}
