package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * This is the read-only view shared by MatchingValue and its Builder, so code can read the fields
 * without caring which of the two it holds. The string fields are available both as a decoded
 * String and as UTF-8 bytes, and unset values read as false or the empty string.
 */
public  interface MatchingValueOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.lookup.create.MatchingValue)
    MessageOrBuilder {

  /**
   * <pre>
   * Remove accent characters
   * </pre>
   *
   * <code>bool removeAccents = 1;</code>
   * @return The removeAccents.
   */
  boolean getRemoveAccents();

  /**
   * <pre>
   * Remove repeated characters
   * </pre>
   *
   * <code>bool removeRepeatedCharacters = 2;</code>
   * @return The removeRepeatedCharacters.
   */
  boolean getRemoveRepeatedCharacters();

  /**
   * <pre>
   * Squeeze multiple whitespace characters
   * </pre>
   *
   * <code>bool squeezeWhitespaces = 3;</code>
   * @return The squeezeWhitespaces.
   */
  boolean getSqueezeWhitespaces();

  /**
   * <pre>
   * Upper case all values
   * </pre>
   *
   * <code>bool upperCase = 4;</code>
   * @return The upperCase.
   */
  boolean getUpperCase();

  /**
   * <code>string substituteWith = 5;</code>
   * @return The substituteWith.
   */
  String getSubstituteWith();
  /**
   * <code>string substituteWith = 5;</code>
   * @return The bytes for substituteWith.
   */
  ByteString
      getSubstituteWithBytes();

  /**
   * <code>string supportedCharacters = 6;</code>
   * @return The supportedCharacters.
   */
  String getSupportedCharacters();
  /**
   * <code>string supportedCharacters = 6;</code>
   * @return The bytes for supportedCharacters.
   */
  ByteString
      getSupportedCharactersBytes();
}
