/*
 * Read accessors shared by the dataset catalog message and its builder: four text fields, each
 * readable as a String or as raw ByteString.
 */
package com.garnolor.one.dppapi.proto.dataconnect.rdm;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ReferenceDatasetCatalogDataOrBuilder extends MessageOrBuilder {
    String getEntityType();

    ByteString getEntityTypeBytes();

    String getLabel();

    ByteString getLabelBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    String getSqlQuery();

    ByteString getSqlQueryBytes();
}
