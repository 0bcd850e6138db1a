package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the Setup message and its builder, so code can inspect lookup settings
 * without knowing which one it holds.
 */
public interface SetupOrBuilder extends
    MessageOrBuilder {

  /**
   * Presence check for the key column; a message field can be absent, unlike the scalar flags
   * below, which read false when unset.
   */
  boolean hasKey();
  /**
   * When hasKey() is false this returns the Column default instance rather than null.
   */
  Column getKey();
  ColumnOrBuilder getKeyOrBuilder();

  /**
   * <pre>
   * how to handle duplicities
   * </pre>
   */
  int getDuplicitiesValue();
  /**
   * <pre>
   * how to handle duplicities
   * </pre>
   */
  Duplicities getDuplicities();

  /**
   * <pre>
   * what will be returned with the KEY
   * </pre>
   */
  boolean hasMatchingValue();
  /**
   * <pre>
   * what will be returned with the KEY
   * </pre>
   */
  MatchingValue getMatchingValue();
  /**
   * <pre>
   * what will be returned with the KEY
   * </pre>
   */
  MatchingValueOrBuilder getMatchingValueOrBuilder();

  /**
   * <pre>
   * user metadata for the lookup
   * </pre>
   */
  boolean hasUserMetadata();
  /**
   * <pre>
   * user metadata for the lookup
   * </pre>
   */
  UserMetadata getUserMetadata();
  /**
   * <pre>
   * user metadata for the lookup
   * </pre>
   */
  UserMetadataOrBuilder getUserMetadataOrBuilder();

  /**
   * <pre>
   * additional columns to be indexed
   * </pre>
   */
  List<AdditionalColumn> 
      getAdditionalColumnsList();
  /**
   * <pre>
   * additional columns to be indexed
   * </pre>
   */
  AdditionalColumn getAdditionalColumns(int index);
  /**
   * <pre>
   * additional columns to be indexed
   * </pre>
   */
  int getAdditionalColumnsCount();
  /**
   * <pre>
   * additional columns to be indexed
   * </pre>
   */
  List<? extends AdditionalColumnOrBuilder> 
      getAdditionalColumnsOrBuilderList();
  /**
   * <pre>
   * additional columns to be indexed
   * </pre>
   */
  AdditionalColumnOrBuilder getAdditionalColumnsOrBuilder(
      int index);

  /**
   * <pre>
   * enables best distance index
   * </pre>
   */
  boolean getBestDistanceIndex();

  /**
   * Bidirectional variant of the approximative index flag; like the other booleans it reads false
   * when never set.
   */
  boolean getBidirectApproximativeIndex();

  /**
   * <pre>
   * Enabled approximative index if supported by database
   * </pre>
   */
  boolean getApproximativeIndex();

  /**
   * <pre>
   * Try to reduce size of index while creating if supported by database
   * </pre>
   */
  boolean getCompressed();
}
