package com.garnolor.one.dppapi.proto.dpm.executor.profiling;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the CustomDomain message and its builder. In proto3 an unset string
 * reads as empty, an unset threshold as 0.0 and an unset allowedType as an empty list, so "unset"
 * cannot be told apart from those default values.
 */
public interface CustomDomainOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.profiling.CustomDomain)
        MessageOrBuilder {

    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
    getNameBytes();

    /**
     * <code>string inputName = 2;</code>
     * @return The inputName.
     */
    java.lang.String getInputName();
    /**
     * <code>string inputName = 2;</code>
     * @return The bytes for inputName.
     */
    com.google.protobuf.ByteString
    getInputNameBytes();

    /**
     * <code>string expression = 3;</code>
     * @return The expression.
     */
    java.lang.String getExpression();
    /**
     * <code>string expression = 3;</code>
     * @return The bytes for expression.
     */
    com.google.protobuf.ByteString
    getExpressionBytes();

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.DataType allowedType = 4;</code>
     * @return A list containing the allowedType.
     */
    java.util.List<DataType> getAllowedTypeList();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.DataType allowedType = 4;</code>
     * @return The count of allowedType.
     */
    int getAllowedTypeCount();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.DataType allowedType = 4;</code>
     * @param index The index of the element to return.
     * @return The allowedType at the given index.
     */
    DataType getAllowedType(int index);
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.DataType allowedType = 4;</code>
     * @return A list containing the enum numeric values on the wire for allowedType.
     */
    java.util.List<java.lang.Integer>
    getAllowedTypeValueList();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.DataType allowedType = 4;</code>
     * @param index The index of the value to return.
     * @return The enum numeric value on the wire of allowedType at the given index.
     */
    int getAllowedTypeValue(int index);

    /**
     * <code>double threshold = 5;</code>
     * @return The threshold.
     */
    double getThreshold();
}
