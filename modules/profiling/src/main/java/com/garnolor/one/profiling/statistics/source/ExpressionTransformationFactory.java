/*
 * Builds an ExpressionTransformationPreprocessor for one value source. It walks the source tree
 * and collects, for each source node, its name and the index where that node's computed value sits
 * in the shared result values. The names define the record format, and the indexes tell the
 * preprocessor where to read the inputs. The target index for the expression result is passed
 * straight through.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.dqc.model.environment.IProcessContext;
import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;
import com.garnolor.one.profiling.statistics.expression.RecordFormatInitializer;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ExpressionTransformationFactory implements LinearProfilingPreprocessor.Factory {
    private final ExpressionTransformationParams params;
    private final IProcessContext processContext;

    @Override
    public LinearProfilingPreprocessor createPreprocessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree, int resultValueIndex) {
        List<String> sourceNames = new ArrayList<>();
        List<Integer> sourceIndexes = new ArrayList<>();

        // Both lists are filled in the same traversal, so position k in sourceNames and in
        // sourceIndexes describes the same node. The preprocessor relies on this pairing when it
        // copies values into record fields.
        sourceTree.stream().forEach(sourceNode -> {
            String sourceName = sourceNode.getName().getName();
            Integer sourceValueIndex = sourceNode.getResultValueIndex();
            sourceNames.add(sourceName);
            sourceIndexes.add(sourceValueIndex);
        });

        ExpressionWrapper expression = params.getExpression();
        // A new initializer is built on every createPreprocessor call, so each preprocessor
        // derives its own record format.
        RecordFormatInitializer recordFormatInitializer = new RecordFormatInitializer(sourceNames);
        // The expression is passed as text from toString and is compiled only later, on the
        // preprocessor's first row.
        return new ExpressionTransformationPreprocessor(expression.toString(), sourceIndexes, processContext, recordFormatInitializer, resultValueIndex);
    }
}
