/*
 * Turns a core runtime exception into an error by copying its code, reason, message, additional
 * info and log detail into a builder. Subclasses can add to that builder through a hook before it
 * is built.
 */
package com.garnolor.one.metadata.error;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;

public abstract class CoreRuntimeExceptionMapperBase<T extends CoreRuntimeException> implements ExceptionMapper<T> {

    /**
     * Marked final, so subclasses can only change the result through addAdditionalInfo.
     */
    @Override
    public final Error map(T exception, MapperChain chain) {
        Error.ErrorBuilder b = Error.builder()
                .code(exception.getCode())
                .reason(exception.getReason())
                .message(exception.getMessage())
                .additionalInfo(exception.getAdditionalInfo())
                .logDetail(exception.getLogDetail());
        addAdditionalInfo(b, exception);
        return b.build();
    }

    /**
     * Runs after all copied fields are set and before build; does nothing by default.
     */
    protected void addAdditionalInfo(Error.ErrorBuilder builder, T exception) {
    }

}
