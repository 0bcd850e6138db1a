/*
 * Describes a source transformation that converts the source to a chosen data type before the
 * domain reads it. The target type is required, and its choices come from the static list below,
 * which the ValueList annotation names by fully qualified method path.
 */
package com.garnolor.one.profiling.linear.simple.params.global.domain.transformation;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.commons.annotations.ValueList;
import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.commons.type.DataTypeEnum;

import java.util.Arrays;
import java.util.Collection;

import lombok.Setter;

@Implementation(SourceTransformation.class)
public class TypeTransformation implements SourceTransformation {
    /**
     * A data type the source is converted to before being interpreted in the domain.
     */
    @Setter
    private DataType toType;

    @Required
    @ValueList(source = "com.garnolor.one.profiling.linear.simple.params.global.domain.transformation.TypeTransformation.getAllowedTypes")
    public DataType getToType() {
        return toType;
    }

    /**
     * Builds a new fixed-size list of six types on each call. Renaming or moving this method would
     * break the string path in the annotation on getToType.
     */
    public static Collection<DataTypeEnum> getAllowedTypes() {
        return Arrays.asList(DataTypeEnum.INTEGER,
                DataTypeEnum.FLOAT,
                DataTypeEnum.LONG,
                DataTypeEnum.DAY,
                DataTypeEnum.DATETIME,
                DataTypeEnum.STRING);
    }
}
