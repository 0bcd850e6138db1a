/*
 * Maps any core runtime exception using only the fields the base class copies.
 */
package com.garnolor.one.metadata.error;

class DefaultCoreRuntimeExceptionMapper extends CoreRuntimeExceptionMapperBase<CoreRuntimeException> {

    public Class<CoreRuntimeException> supportedClass() {
        return CoreRuntimeException.class;
    }

}
