/*
 * Builds a preprocessor that copies one column, named in ColumnParams, from each source record
 * into a fixed slot of the preprocessed row.
 */
package com.garnolor.one.profiling.linear.expression.source;

import com.garnolor.dqc.model.elements.data.AccessMode;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.elements.data.bindings.Binding;
import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ColumnFactory implements LinearProfilingPreprocessor.Factory {

    private final ColumnParams params;
    private final IRecordFormat recordFormat;

    @Override
    public LinearProfilingPreprocessor createPreprocessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree,
                                                          int resultValueIndex) {
        // The column is resolved against recordFormat once, when the preprocessor is created, and
        // the resulting read binding is reused for every record.
        Binding binding = recordFormat.createBinding(params.getColumn(), AccessMode.READ);
        return new ColumnPreprocessor(binding, resultValueIndex);
    }
}
