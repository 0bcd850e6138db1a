/*
 * Read accessors shared by the table catalog message and its builder: three text fields plus two
 * repeated nested-message fields, unique keys and relationships, each read as a whole list, by
 * index, or as a count.
 */
package com.garnolor.one.dppapi.proto.dataconnect.rdm;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReferenceTableCatalogDataOrBuilder extends MessageOrBuilder {
    String getEntityType();

    ByteString getEntityTypeBytes();

    String getLabel();

    ByteString getLabelBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    List<UniqueKey> getUniqueKeysList();

    UniqueKey getUniqueKeys(int index);

    int getUniqueKeysCount();

    /**
     * OrBuilder forms let callers read nested entries without needing built messages.
     */
    List<? extends UniqueKeyOrBuilder> getUniqueKeysOrBuilderList();

    UniqueKeyOrBuilder getUniqueKeysOrBuilder(int index);

    List<Relationship> getRelationshipsList();

    Relationship getRelationships(int index);

    int getRelationshipsCount();

    List<? extends RelationshipOrBuilder> getRelationshipsOrBuilderList();

    RelationshipOrBuilder getRelationshipsOrBuilder(int index);
}
