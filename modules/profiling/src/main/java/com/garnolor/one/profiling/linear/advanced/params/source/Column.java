/*
 * Turns a column picked for profiling into ColumnParams, taking the column's data type from the
 * record format held by the ParamsContext. The name is required and is edited as a column
 * selection.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.model.elements.data.ColumnInfo;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.linear.expression.source.ColumnParams;

@Implementation(GuiNamedParams.class)
public class Column extends GuiNamedParams {
    @Override
    @Required
    @DisplayPriority(priority = 100)
    @com.garnolor.dqc.model.annotations.Column
    public String getName() {
        return name;
    }

    @Override
    public ColumnParams toParams(ParamsContext context) {
        IRecordFormat recordFormat = context.getRecordFormat();
        // The lookup is by the configured column name, so that name must match a column in the
        // record format.
        ColumnInfo column = recordFormat.getColumnByName(name);
        // The first argument is the parameter's own name; the second is the source column, which
        // here is the same configured name.
        return new ColumnParams(name(), name, column.getType());
    }
}
