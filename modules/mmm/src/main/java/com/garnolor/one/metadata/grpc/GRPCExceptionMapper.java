/*
 * Maps a gRPC StatusRuntimeException to the application Error. If the first detail of the rich
 * status is an ErrorResponse, its code, reason, message and additional info are copied over.
 * Otherwise, or if unpacking fails, a generic SERVICE_ERROR is built from the gRPC status.
 */
package com.garnolor.one.metadata.grpc;

import com.garnolor.lib.grpc.server.api.proto.errors.ErrorResponse;
import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.rpc.Status;

import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.StatusProto;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class GRPCExceptionMapper implements ExceptionMapper<StatusRuntimeException> {

    /**
     * Error code given to every failure that carries no readable ErrorResponse.
     */
    static final String SERVICE_ERROR = "SERVICE_ERROR";

    @Override
    public Error map(StatusRuntimeException ex, MapperChain mapperChain) {
        Status status = StatusProto.fromStatusAndTrailers(ex.getStatus(), ex.getTrailers());
        // Only the first detail is checked, and the empty check guards getDetails(0). For example,
        // NOT_FOUND with no details gives SERVICE_ERROR with reason NOT_FOUND.
        if (status == null || status.getDetailsList().isEmpty() || !status.getDetails(0).is(ErrorResponse.class)) {
            return createGenericServiceError(ex);
        }
        try {
            ErrorResponse errorResponse = status.getDetails(0).unpack(ErrorResponse.class);
            return Error.builder()
                    .code(errorResponse.getCode())
                    .reason(errorResponse.getReason())
                    .message(errorResponse.getMessage())
                    .additionalInfo(errorResponse.getAdditionalInfoMap())
                    .build();
        } catch (InvalidProtocolBufferException e) {
            // The parse exception is not logged; the caller still gets the generic error.
            log.info("Error during parsing message.");
            return createGenericServiceError(ex);
        }
    }

    private Error createGenericServiceError(StatusRuntimeException ex) {
        // The reason is the gRPC code name, such as UNAVAILABLE; no additional info is set.
        return Error.builder().code(SERVICE_ERROR).reason(ex.getStatus().getCode().toString()).message(ex.getMessage()).build();
    }

    /**
     * Names the exception type this mapper handles.
     */
    public Class<StatusRuntimeException> supportedClass() {
        return StatusRuntimeException.class;
    }

}
