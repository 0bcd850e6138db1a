/*
 * Read-only accessors shared by a term-result message and its builder: a term id plus a repeated
 * list of attribute results.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DqEvalTermResultOrBuilder extends MessageOrBuilder {

    public abstract String getTermId();

    /**
     * Gives the term id as raw UTF-8 bytes instead of a decoded string.
     */
    public abstract ByteString getTermIdBytes();

    public abstract List<DqEvalAttributeResult> getAttributeResultsList();

    public abstract DqEvalAttributeResult getAttributeResults(int index);

    public abstract int getAttributeResultsCount();

    /**
     * Entries may be builders rather than finished messages.
     */
    public abstract List<? extends DqEvalAttributeResultOrBuilder>
        getAttributeResultsOrBuilderList();

    public abstract DqEvalAttributeResultOrBuilder getAttributeResultsOrBuilder(
        int index);
}
