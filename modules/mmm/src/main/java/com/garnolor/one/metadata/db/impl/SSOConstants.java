/*
 * Names the JSON keys of an SSO object and provides helpers that read and write those keys through
 * a ScalarTypeJsonConverterProvider. The read helpers return null when the properties object or
 * the field is absent. The write helpers skip null values, so an absent key and a null value mean
 * the same thing. A reference is a nested object with id and hcn keys, and malformed shapes cause
 * an IllegalArgumentException.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.experimental.UtilityClass;

@UtilityClass
public class SSOConstants {

    /**
     * Identifier of the metadata object
     */
    public static final String ID = "id";

    /**
     * Identifier of the parent metadata object
     */
    public static final String PARENT_ID = "parent_id";
    /**
     * Path of the metadata object
     */
    public static final String PATH = "path";
    /**
     * Type of the metadata object
     */
    public static final String TYPE = "type";
    /**
     * Metadata object history change number
     */
    public static final String HCN = "hcn";
    /**
     * Type of change resulting in a metadata object version introducing historisation
     */
    public static final String CHANGE_TYPE = "change_type";
    /**
     * User introducing the present version of the metadata object
     */
    public static final String CHANGE_AUTHOR = "change_author";
    /**
     * Timestamp of introduction the present version of the metadata object
     */
    public static final String CHANGE_TS = "change_timestamp";
    /**
     * Object holding all properties of the metadata object
     */
    public static final String PROPERTIES = "properties";

    @Nonnull
    public ChangeType changeType(ScalarTypeContainer.ScalarTypeJsonConverterProvider convertor, ObjectNode node) {
        var changeType = convertor.fromJson(ScalarTypes.CHANGE_TYPE, node.get(CHANGE_TYPE));
        // A null result from the converter is replaced by UNCHANGED, so callers always get a
        // non-null ChangeType.
        return changeType != null ? changeType : ChangeType.UNCHANGED;
    }

    @Nullable
    public ObjectNode findPropertiesNode(ObjectNode sso) {
        var propertiesNode = sso.get(PROPERTIES);
        // A missing key and an explicit JSON null both give null. Any other non-object value, such
        // as an array, throws with its node type.
        if (propertiesNode == null || propertiesNode.isNull()) {
            return null;
        }
        if (propertiesNode.isObject()) {
            return (ObjectNode) propertiesNode;
        }
        throw new IllegalArgumentException("Invalid SSO; type of " + PROPERTIES + " is " + propertiesNode.getNodeType());
    }

    @Nullable
    public static Object scalarProperty(ScalarTypeContainer.ScalarTypeJsonConverterProvider convertor, ObjectNode propertiesNode, IMmdProperty property) {
        if (propertiesNode == null) {
            return null;
        }
        // The property name is the JSON key, and the property's simple scalar type selects the
        // conversion.
        return convertor.fromJson(property.getType().asSimple(), propertiesNode.get(property.getName()));
    }

    // a reference is stored as an object with id and hcn
    @Nullable
    public static IdWithHcn referenceProperty(ScalarTypeContainer.ScalarTypeJsonConverterProvider convertor, ObjectNode propertiesNode, IMmdProperty property) {
        if (propertiesNode == null) {
            return null;
        }
        var node = propertiesNode.get(property.getName());
        if (node == null || node.isNull()) {
            return null;
        } else if (node.isObject()) {
            // The id and hcn come from the nested object's own id and hcn keys, using the same
            // constants as the top-level SSO fields.
            Id refId = convertor.fromJson(ScalarTypes.ID, node.get(ID));
            Long refHcn = convertor.fromJson(ScalarTypes.LONG, node.get(HCN));
            return IdWithHcn.of(refId, LongHistoryChangeNumber.of(refHcn));
        }
        throw new IllegalArgumentException("Invalid SSO: reference type is " + node.getNodeType());
    }

    public static void setScalar(ScalarTypeContainer.ScalarTypeJsonConverterProvider convertor, ObjectNode newSSOProperties, IMmdProperty property, Object scalar) {
        // A null scalar leaves the key unset instead of writing a JSON null.
        if (scalar == null) {
            return;
        }
        newSSOProperties.set(property.getName(), convertor.toJson((ScalarType) property.getType().asSimple(), scalar));
    }

    // a reference is stored as an object with id and hcn
    public static void setReference(ScalarTypeContainer.ScalarTypeJsonConverterProvider convertor, ObjectNode newSSOProperties, IMmdProperty property, IdWithHcn referencedId) {
        if (referencedId == null) {
            return;
        }

        // Jackson's with returns the existing child object under this name or creates an empty
        // one.
        ObjectNode ref = newSSOProperties.with(property.getName());

        ref.set(ID, convertor.toJson(ScalarTypes.ID, referencedId.getId()));
        // The hcn key is written only when the reference carries an hcn, so a reference without
        // one is stored as just the id.
        if (referencedId.getHcn() != null) {
            ref.set(HCN, convertor.toJson(ScalarTypes.LONG, referencedId.getHcn().asLong()));
        }
    }

    public enum DraftInterpretation {
        AS_IS,
        AS_PUBLISHED,
        AS_DELETED
    }
}
