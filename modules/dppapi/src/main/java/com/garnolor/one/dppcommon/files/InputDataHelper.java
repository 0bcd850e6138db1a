package com.garnolor.one.dppcommon.files;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.NonNull;

/**
 * Class with helpful methods for mapping input data objects between protobuf/class representations.
 */
public final class InputDataHelper {

    /**
     * Maps one map to another, leaving key unchanged, using convertor function to map the values between types.
     *
     * @param source map to map the values from.
     * @param convertor function to apply to values in the source to map them to types in the output map.
     * @param <S> source type.
     * @param <T> target type.
     * @return new map that contains the same keys and mapped values of type T instead of S.
     */
    public static <S, T> Map<String, T> mapToMap(@NonNull Map<String, S> source,
                                                 @NonNull Function<S, T> convertor) {
        // Keys are copied unchanged into a new mutable HashMap, so the result can be modified
        // without touching the source. The convertor runs once per entry, and a null value
        // returned by it makes Collectors.toMap throw a NullPointerException.
        return source.entrySet().stream().collect(
                Collectors.toMap(Map.Entry::getKey, e -> convertor.apply(e.getValue()), (v1, v2) -> {
                    // The source is a map, so its keys are already unique and this merge function
                    // cannot be reached. It only exists because the toMap overload that takes a
                    // map supplier also requires a merge function.
                    throw new IllegalStateException("Duplicate keys? Why?");
                }, HashMap::new));
    }

    /**
     * Maps proto entity {@link com.garnolor.one.dppapi.proto.executor.DataOrLink}
     * to class {@link DataOrLink}.
     *
     * @param dataOrLink proto entity
     * @return class entity
     * @throws IllegalArgumentException if the proto entity has not set value in {@code oneof entry}.
     */
    public static DataOrLink mapFromShared(@NonNull com.garnolor.one.dppapi.proto.executor.DataOrLink dataOrLink) {
        // The oneof has exactly one case set. DATA and LINK are the only cases mapped, and any
        // other case, including an unset entry, ends in the exception below.
        if (dataOrLink.getEntryCase().equals(com.garnolor.one.dppapi.proto.executor.DataOrLink.EntryCase.DATA)) {
            return DataOrLink.data(dataOrLink.getData());
        } else if (dataOrLink.getEntryCase().equals(com.garnolor.one.dppapi.proto.executor.DataOrLink.EntryCase.LINK)) {
            return DataOrLink.link(dataOrLink.getLink());
        } else {
            throw new IllegalArgumentException("DataOrLink proto has not been set. Why?");
        }
    }

    /**
     * Maps class entity {@link DataOrLink}
     * to proto entity {@link com.garnolor.one.dppapi.proto.executor.DataOrLink}.
     *
     * @param dataOrLink class entity
     * @return proto entity
     */
    public static com.garnolor.one.dppapi.proto.executor.DataOrLink mapToShared(@NonNull DataOrLink dataOrLink) {
        // The oneof allows a single case, so exactly one of link or data is set on the built
        // proto.
        com.garnolor.one.dppapi.proto.executor.DataOrLink.Builder builder =
                com.garnolor.one.dppapi.proto.executor.DataOrLink.newBuilder();
        // A link takes precedence: when hasLink() is true the data is never copied, even if
        // present.
        if (dataOrLink.hasLink()) {
            builder.setLink(dataOrLink.getLink());
        } else {
            builder.setData(dataOrLink.getData());
        }

        return builder.build();
    }

    /**
     * Throwing here also blocks instantiation through reflection, not just through direct calls.
     */
    private InputDataHelper() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
