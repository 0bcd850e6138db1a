/*
 * Runs one profiling pass as a step. It drains the input endpoint batch by batch, feeds every
 * record to the record profiling, and then builds the results once. Those results go to the
 * optional outputter as records and are written as JSON, together with the params and the params
 * graph. Each file is written only when its name is set. The order matters: createResults runs
 * only after getBatch returns null, so every record is counted before anything is emitted or
 * written.
 */
package com.garnolor.one.profiling.linear;

import com.garnolor.dqc.commons.paths.Path;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.elements.data.flow.IQueueOutputEndpoint;
import com.garnolor.dqc.model.elements.steps.ComplexStepBase;
import com.garnolor.dqc.resources.ResourcePathException;
import com.garnolor.dqc.resources.local.IFileSystem;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.flow.LinearRecordProfiling;

import java.io.IOException;
import java.io.OutputStream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ProfilingInstance extends ComplexStepBase {

    private final IQueueOutputEndpoint inEp;
    private final ResultOutputter outputter;
    private final IFileSystem fileSystem;
    private final LinearProfilingParams params;
    private final LinearRecordProfiling profiling;

    private final String resultOutputFile;
    private final String paramsOutputFile;
    private final String paramsGraphOutputFile;
    private final boolean outputSourcesWithResult;


    public void run() throws IOException, InterruptedException, ResourcePathException {

        IRecord[] data;
        // A null batch marks the end of the input and is the only way this loop stops.
        while ((data = inEp.getBatch()) != null) {
            for (IRecord record : data) {
                profiling.processRecord(record);
            }
        }

        LinearProfilingResults results = profiling.createResults();
        // With a null outputter, the results are only written to files and no records are emitted
        // downstream.
        if (outputter != null) {
            outputter.outputResults(results);
        }
        serializeParams();
        serializeResults(results);
    }

    private void serializeParams() throws IOException, ResourcePathException {
        // The params file and the params graph file are independent and optional, and either or
        // both may be skipped.
        if (paramsOutputFile != null) {
            OutputStream output = getOutputStream(paramsOutputFile);
            JsonProfilingSerializer.serializeParams(params, output);
        }
        if (paramsGraphOutputFile != null) {
            OutputStream output = getOutputStream(paramsGraphOutputFile);
            JsonProfilingSerializer.serializeParamsGraph(params, output);
        }
    }

    private void serializeResults(LinearProfilingResults results) throws IOException, ResourcePathException {
        if (resultOutputFile != null) {
            OutputStream output = getOutputStream(resultOutputFile);
            // The outputSourcesWithResult flag is passed unchanged to the serializer, the same way
            // ResultOutputter passes it for per-column profiles.
            JsonProfilingSerializer.serializeResult(results, output, outputSourcesWithResult);
        }
    }

    /**
     * Resolves the name as a Path in the configured file system. A resource error propagates out
     * of run as ResourcePathException.
     */
    private OutputStream getOutputStream(String fileName) throws IOException, ResourcePathException {
        return fileSystem.getResource(new Path(fileName)).getOutputStream();
    }
}
