/*
 * Exposes the constants of a given enum as a fixed list of allowed values for string-typed
 * properties. The constructor builds that list once. Every provider created here returns the same
 * list, paged by the request in its context, and reports itself as COMPLETE.
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Custom {@code EnumValueProviderFactory} for enum types to be able to be used as enums in ONE. Enum will be presented
 * as properties restricted to specific set of values.
 *
 */
public class EnumValueProviderFactory implements ScalarValueProviderFactory {
    private final String name;
    private final List<ScalarValueProvided> values;

    public <E extends Enum<E>> EnumValueProviderFactory(String name, Class<E> enumClass) {
        this.name = name;
        // Each constant becomes a value of its name() with the description from toString(). For a
        // constant RED with no overridden toString, both the value and the description are "RED".
        this.values = Arrays.stream(enumClass.getEnumConstants())
                .map(c -> new ScalarValueProvided(c.name(), c.toString()))
                .collect(Collectors.toList());
    }

    @Override
    public boolean isApplicableFor(ScalarType<?> scalarType) {
        // Only the STRING scalar type qualifies, since the provided values are the constants'
        // names as strings.
        return ScalarTypes.STRING.equals(scalarType);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ScalarValueProvider createValueProvider(IMmdNode node, IMmdProperty property, String name, ValueProviderProperties properties) {
        return new ScalarValueProvider() {
            @Override
            public String getName() {return name;}

            @Override
            public boolean isNodeRequired() {return false;}

            @Override
            public ListResult<ScalarValueProvided> getValues(ScalarValueProviderContext context) {
                // The same list is returned on every call. Only the context's paging request is
                // applied; its filter and value order are not used.
                return ListResultImpl.fromList(EnumValueProviderFactory.this.values, context.getPagingRequest());
            }

            @Override
            public ValueProviderType getType() {return ValueProviderType.COMPLETE;}

            @Override
            public ScalarType<?> getScalarType() {return property.getType().asSimple();}
        };
    }
}
