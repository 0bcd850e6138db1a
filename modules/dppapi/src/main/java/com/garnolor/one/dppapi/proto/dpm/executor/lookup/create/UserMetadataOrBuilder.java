/*
 * Read-only view shared by a user metadata message and its builder. It exposes classification,
 * data origin and description, each as a String or as a ByteString, plus an ordered list of
 * UserMetadataItem entries that can be read as a list, by index, or as read-only views.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface UserMetadataOrBuilder extends
    MessageOrBuilder {

  String getClassification();
  ByteString
      getClassificationBytes();

  String getDataOrigin();
  ByteString
      getDataOriginBytes();

  String getDescription();
  ByteString
      getDescriptionBytes();

  List<UserMetadataItem> 
      getItemsList();
  UserMetadataItem getItems(int index);
  int getItemsCount();
  List<? extends UserMetadataItemOrBuilder> 
      getItemsOrBuilderList();
  UserMetadataItemOrBuilder getItemsOrBuilder(
      int index);
}
