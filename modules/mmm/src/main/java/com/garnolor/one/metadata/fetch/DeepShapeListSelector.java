package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

/**
 * Fetches the root nodes of a type at a version as the given shape, in one deep fetch; the result
 * selector, paging, filter and ordering are optional.
 */
@Value
@Builder
public class DeepShapeListSelector<S> {

    /**
     * Lombok's NonNull makes build throw a NullPointerException when shape, type or version
     * requirement is unset.
     */
    @NonNull
    Class<S> shape;

    @NonNull
    IMmdNode type;

    @NonNull
    VersionRequirement versionRequirement;

    /**
     * Null selects the default view, as in DeepShapeSelector.
     */
    @Nullable
    Class<?> fetchView;

    @Nullable
    ListResultSelector resultSelector;

    @Nullable
    PagingRequest paging;

    @Nullable
    Filter filter;

    @Nullable
    OrderingRequest ordering;

    /**
     * Starting from the class binds S, so the built selector's shape and result type agree.
     */
    public static <S> DeepShapeListSelectorBuilder<S> forShape(Class<S> shape) {
        return DeepShapeListSelector.<S>builder().shape(shape);
    }
}
