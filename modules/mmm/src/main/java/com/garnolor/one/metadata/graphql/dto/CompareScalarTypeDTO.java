/*
 * Immutable value holding the comparison outcome for one scalar property, with its left and right
 * raw values.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.graphql.types.compare.CompareTypeGT;
import com.garnolor.one.metadata.graphql.types.scalar.CompareScalarType;

import java.beans.ConstructorProperties;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@Value
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"compareType", "left", "right"})))
public class CompareScalarTypeDTO implements CompareScalarType {
    // Lombok's NonNull makes the constructor reject a null compareType, while either side value
    // may be null.
    @NonNull
    CompareTypeGT compareType;

    @Nullable
    Object left;

    @Nullable
    Object right;
}
