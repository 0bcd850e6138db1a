package com.garnolor.one.metadata.mmd.intfc;

/**
 * MMD definition of a mapping between nodes from two models.
 */
public interface IMmdMapping {
    /**
     * @return b-model node
     */
    IMmdNode getNode();

    /**
     * One to one property projections do not need any additional information as their mapping is derived from property's name.<br>
     * <br>
     * Properties names in such model will be different ( to avoid conflicts ), so we need to explicitly define projection property names.
     *
     * @param propertyName
     *            B-model property name
     *
     * @return A-model property name
     */
    IMmdProperty getFieldMapping(String propertyName);
}
