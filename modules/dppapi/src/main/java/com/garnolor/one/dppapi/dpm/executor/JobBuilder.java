package com.garnolor.one.dppapi.dpm.executor;

import com.garnolor.one.dppapi.proto.dpm.executor.JobSubmitRequest;
import com.google.protobuf.Any;
import lombok.NonNull;
import lombok.Setter;

/**
 * Base of the DPM job builders: a subclass supplies its job type and its job data packed into an
 * {@link Any}, this class adds the fields every job submission shares and builds the
 * {@link JobSubmitRequest}.
 */
@Setter
public abstract class JobBuilder {

    /**
     * The generated setters reject null, and the defaults are empty strings, so build() never
     * hands null to the protobuf setters.
     */
    @NonNull
    private String jobId = "";
    @NonNull
    private String name = "";
    @NonNull
    private String description = "";
    /**
     * Defaults to 0 when never set.
     */
    private int priority;

    protected abstract Any getJobData();

    protected abstract String getType();

    /**
     * getJobData must already return a packed Any, and it must not be null because the protobuf
     * setter rejects null.
     */
    public JobSubmitRequest build() {
        return JobSubmitRequest.newBuilder()
                .setJobId(jobId)
                .setType(getType())
                .setName(name)
                .setDescription(description)
                .setPriority(priority)
                .setJobData(getJobData())
                .build();
    }
}
