package com.garnolor.one.dppapi.dpe.executor;

import com.garnolor.one.dppapi.proto.dpe.executor.JobSubmitRequest;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.Setter;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the DPE job builders: a subclass supplies its job type and job data message, this class
 * adds the fields every job submission shares and builds the {@link JobSubmitRequest}.
 *
 * @param <T> the job data message of the job type
 */
@Setter
@EqualsAndHashCode
public abstract class DpeJobBuilder<T extends Message> {

    /**
     * Lombok puts a null check into the generated setter. The empty-string defaults keep build()
     * from passing null to the protobuf setters, which reject it.
     */
    @NonNull
    private String jobId = "";
    @NonNull
    private String user = "";
    @NonNull
    private String name = "";
    @NonNull
    private Map<String, String> properties = new HashMap<>();
    /**
     * Equality and hash cover only the fields declared here; getType and getJobData are methods
     * and take no part.
     */
    private boolean compressResult;

    protected abstract T getJobData();

    protected abstract String getType();

    /**
     * getJobData is called on every build. Any.pack records the message's type URL so the receiver
     * can unpack it.
     */
    public JobSubmitRequest build() {
        return JobSubmitRequest.newBuilder()
                .setJobId(jobId)
                .setUser(user)
                .setName(name)
                .setType(getType())
                .putAllProperties(properties)
                .setJobData(Any.pack(getJobData()))
                .setCompressResult(compressResult)
                .build();
    }
}
