/*
 * Registers with the registry a scalar factory named "defaultValue" that accepts every scalar
 * type. For each regular, simple-typed property it creates a provider that returns the property's
 * configured default as a list of zero or one values, paged from the context, and reports the
 * DEFAULT type. Delegated properties are rejected when the provider is created, before any values
 * are requested.
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdRegularProperty;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
public class ScalarDefaultValueProvider implements ValueProviderFactoryRegistrar {
    public static final String DEFAULT_PROVIDER_FACTORY_NAME = "defaultValue";
    /**
     * Prefix of every provider name built in getName below.
     */
    private static final String DEFAULT_PREFIX = "_default_";

    @Override
    public void registerValueProviderFactory(ConfigurableValueProviderFactoryRegistry registry) {
        registry.registerValueProviderFactory(new ScalarValueProviderFactory() {
            @Override
            public boolean isApplicableFor(ScalarType<?> scalarType) {
                // Any scalar type passes here; the inherited node/property check still limits the
                // factory to simple property types.
                return true;
            }

            @Override
            public String getName() {
                return DEFAULT_PROVIDER_FACTORY_NAME;
            }

            @Override
            public ScalarValueProvider createValueProvider(IMmdNode node, IMmdProperty property, String name, ValueProviderProperties properties) {
                // This check guards the cast to IMmdRegularProperty in getValues.
                if (!IMmdProperty.REGULAR.test(property)) {
                    throw new IllegalArgumentException("Cannot provide default values for non-regular (delegated) property.");
                }
                // Verifies the type is simple before the provider is handed out, which
                // getScalarType's asSimple relies on.
                property.getType().checkSimple();
                return new ScalarValueProvider() {
                    // For a node named Order and a property status, the name is
                    // "_default_Order_status", so each node and property pair gets its own name.
                    @Override
                    public String getName() {
                        // compound identifier of node name and property name
                        return DEFAULT_PREFIX + node.getName() + "_" + property.getName();
                    }

                    @Override
                    public boolean isNodeRequired() {
                        // default value provides default regardless of node optional parameter
                        return false;
                    }

                    @Override
                    public ListResult<ScalarValueProvided> getValues(ScalarValueProviderContext context) {
                        // The default is read on every call, not captured when the provider was
                        // created.
                        ScalarValueProvided value = ((IMmdRegularProperty)property).getDefaultValue();
                        // A property with no default value yields an empty list.
                        return ListResultImpl.fromList(value == null ? List.<ScalarValueProvided>of() : List.of(value), context.getPagingRequest());
                    }

                    @Override
                    public ValueProviderType getType() {
                        return ValueProviderType.DEFAULT;
                    }

                    @Override
                    public ScalarType<?> getScalarType() {
                        // Returns the simple type that was already verified at creation.
                        return property.getType().asSimple();
                    }
                };
            }
        });
    }
}
