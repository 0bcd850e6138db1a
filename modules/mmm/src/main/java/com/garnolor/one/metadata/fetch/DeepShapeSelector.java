package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

/**
 * Fetches one node, by id and type at a version, as the given shape with all that the shape
 * (seen through the fetch view) reads, in one deep fetch.
 */
@Value
@Builder
public class DeepShapeSelector<S> {

    /**
     * Lombok's NonNull makes build throw a NullPointerException when shape, id, type or version
     * requirement is missing.
     */
    @NonNull
    Class<S> shape;

    @NonNull
    Id id;

    @NonNull
    IMmdNode type;

    @NonNull
    VersionRequirement versionRequirement;

    /**
     * The view that selects which methods of the shape are fetched; null for the default view.
     */
    @Nullable
    Class<?> fetchView;

    /**
     * Starting from the class binds S, which a bare builder call could not infer.
     */
    public static <S> DeepShapeSelectorBuilder<S> forShape(Class<S> shape) {
        return DeepShapeSelector.<S>builder().shape(shape);
    }
}
