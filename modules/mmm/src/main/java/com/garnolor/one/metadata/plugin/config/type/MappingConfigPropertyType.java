/*
 * Handles IMmdMapping getters, whose values do not come from the property map. parse returns null
 * without a presence check, so a missing key is never an error. The value is fetched from the
 * ConfigWrapper by property name when read, and the name is resolved with the "Mapping" suffix
 * passed to BeanUtils.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.plugin.config.BeanUtils;
import com.garnolor.one.metadata.plugin.config.ConfigProperty;
import com.garnolor.one.metadata.plugin.config.ConfigWrapper;
import com.garnolor.one.metadata.plugin.config.exception.IllegalMethodNameException;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationException;

import java.lang.reflect.Method;

public class MappingConfigPropertyType extends BaseConfigPropertyType<Object> {

    public static final String MAPPING_SUFFIX = "Mapping";


    public MappingConfigPropertyType() {
        super(IMmdMapping.class);
    }

    @Override
    protected Object parse(String value, String alias, IMmdModel model) {
        return null;
    }

    @Override
    protected String getTypeDescription() {
        return MAPPING_SUFFIX;
    }

    @Override
    protected Object parseInternal(String value, IMmdModel model) {
        return null;
    }

    @Override
    public Object getValue(ConfigProperty property, ConfigWrapper configWrapper) {
        // Keys the lookup by property name, not alias.
        return configWrapper.getMapping(property.getName());
    }

    @Override
    protected String getPropertyName(Method method) throws PluginConfigurationException {
        // A null result fails with IllegalMethodNameException.
        String propertyName = BeanUtils.resolvePropertyName(method, MAPPING_SUFFIX);
        if (propertyName == null) {
            throw new IllegalMethodNameException(method.getName());
        }
        return propertyName;
    }
}
