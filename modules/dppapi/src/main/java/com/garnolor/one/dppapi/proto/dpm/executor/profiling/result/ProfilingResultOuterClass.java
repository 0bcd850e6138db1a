/*
 * Parses one embedded protobuf file descriptor for a family of column-profiling result messages,
 * then caches a Descriptor and a GeneratedMessageV3.FieldAccessorTable for every message type in
 * it. All the work happens in the static initializer, which runs once when the class is first
 * used. It builds the FileDescriptor from the serialized string data. It then fetches each
 * top-level message by its position in getMessageTypes(), and each nested Key/Value entry type
 * through its parent's getNestedTypes(). Each accessor table pairs one of those descriptors with
 * the camel-case names of its fields. The two registerAllExtensions overloads add nothing, because
 * the file declares no extensions.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.profiling.result;

/**
 * Holds only static state, so the class is final and cannot be instantiated. Its descriptors and
 * tables are package-private, so any class in this package can read them once class initialization
 * has finished.
 */
public final class ProfilingResultOuterClass {
  /**
   * Private and empty so that no instance can be created; every member is static and is reached
   * through the class itself.
   */
  private ProfilingResultOuterClass() {}
  /**
   * The body is empty, so the registry passed in is never read or changed. Calling this any number
   * of times, or with either registry type, leaves the registry exactly as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full ExtensionRegistry, which subclasses ExtensionRegistryLite. It does
   * nothing beyond passing the call on to the lite overload.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes the compiler pick the ExtensionRegistryLite overload. Without it, the call
    // would resolve to this same method and recurse until the stack overflows. The upcast cannot
    // fail, and a null registry reaches the empty body untouched.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the root message, ProfilingResult, which sits at index 0 of the file's message
   * types. Like every static final field here, it must be assigned exactly once in the static
   * block, or the class does not compile.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_descriptor;
  /**
   * Accessor table for ProfilingResult, created in the static block from the descriptor above and
   * four field names. Reflection-based field access on that message goes through this table.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_fieldAccessorTable;
  /**
   * Descriptor of ResultsEntry, the Key/Value type nested inside ProfilingResult. It is read from
   * its parent descriptor, not from the file's top-level list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_ResultsEntry_descriptor;
  /**
   * Accessor table for ResultsEntry. It is built with the generic names Key and Value, as are all
   * four nested entry types in this file.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_ResultsEntry_fieldAccessorTable;
  /**
   * Descriptor for ProfiledItemInfo, top-level index 1. Its table below lists the record counts
   * and a partition name.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfiledItemInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfiledItemInfo_fieldAccessorTable;
  /**
   * Descriptor for ProfilingColumnResults, top-level index 2. Its accessor table carries sixteen
   * field names, one for each kind of per-column result declared after it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResult_fieldAccessorTable;
  /**
   * QuantilesResultQuantile (index 4) and QuantilesResultQuantileRank (index 5) are separate
   * top-level messages. They are not nested types, despite their compound names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantile_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantile_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantileRank_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantileRank_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_CustomDomainsResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_CustomDomainsResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_SingleDomainResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_SingleDomainResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_DatetimeDetectorResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_DatetimeDetectorResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_EnumResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_EnumResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FingerprintResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_FingerprintResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_fieldAccessorTable;
  /**
   * Entry type nested in FrequencyAnalysisResult. It is a different descriptor object from the
   * MaskAnalysisResult entry declared below, even though both have the same simple name and the
   * same Key/Value names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_ValueOccurrencesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_ValueOccurrencesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_fieldAccessorTable;
  /**
   * Entry type nested in MaskAnalysisResult, taken from that parent's nested index 0. Swapping it
   * with the FrequencyAnalysisResult entry would bind accessors to the wrong message.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_ValueOccurrencesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_ValueOccurrencesEntry_fieldAccessorTable;
  /**
   * MaxValuesResult (index 13) and MinValuesResult (index 14) each have a single SortedValues
   * field, but they remain two distinct types with their own descriptors and tables.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaxValuesResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaxValuesResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MinValuesResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_MinValuesResult_fieldAccessorTable;
  /**
   * NumberAggregateStatisticsResult (index 15) and StringAggregateStatisticsResult (index 16) list
   * the same six field names, Min through StandardDeviation, in the same order.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberAggregateStatisticsResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberAggregateStatisticsResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_StringAggregateStatisticsResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_StringAggregateStatisticsResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountWithSourceResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountWithSourceResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_fieldAccessorTable;
  /**
   * Entry type nested inside FrequencyGroupsAnalysisResult. It is the fourth and last nested type
   * the static block resolves.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_GroupSizeOccurrencesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_GroupSizeOccurrencesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternAnalysisResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternAnalysisResult_fieldAccessorTable;
  /**
   * PatternResult sits at index 22, the last of the 23 top-level message types indexed in the
   * static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternResult_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static initializer. The first access to this class
   * runs that initializer, so a caller outside it gets the fully built descriptor, not null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // The static block calls this method too, but only after the descriptor has been assigned, so
    // those inner calls also see a non-null value.
    return descriptor;
  }
  /**
   * Private and reachable only through getDescriptor(). It is assigned once, by the parse step in
   * the static block, and nothing in this class writes it again.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split into many string literals joined with +. Because they are
    // compile-time constants, the array holds a single concatenated element. The order of message
    // types in this data fixes the indices used by every get(n) below, and the field order fixes
    // how the name lists line up. A change to one must be matched in the other.
    String[] descriptorData = {
      "\nDgarnolor/dppapi/dpm/executor/profiling/r" +
      "esults/profilingResult.proto\022-garnolor.d" +
      "ppapi.dpm.executor.profiling.result\"\204\003\n\017" +
      "ProfilingResult\022\\\n\007results\030\001 \003(\0132K.garnol" +
      "or.dppapi.dpm.executor.profiling.result." +
      "ProfilingResult.ResultsEntry\022\036\n\026linkToOl" +
      "dProfileOutput\030\002 \001(\t\022!\n\031linkToSimpleProf" +
      "ileOutput\030\003 \001(\t\022Y\n\020profiledItemInfo\030\004 \001" +
      "(\0132?.garnolor.dppapi.dpm.executor.profil" +
      "ing.result.ProfiledItemInfo\032u\n\014ResultsEnt" +
      "ry\022\013\n\003key\030\001 \001(\t\022T\n\005value\030\002 \001(\0132E.garnol" +
      "or.dppapi.dpm.executor.profiling.result." +
      "ProfilingColumnResults:\0028\001\"a\n\020ProfiledIt" +
      "emInfo\022\031\n\021totalNumOfRecords\030\001 \001(\003\022\037\n\027num" +
      "berOfProfiledRecords\030\002 \001(\003\022\021\n\tpartition\030" +
      "\003 \001(\t\"\330\014\n\026ProfilingColumnResults\022W\n\017quan" +
      "tilesResult\030\001 \001(\0132>.garnolor.dppapi.dpm." +
      "executor.profiling.result.QuantilesResul" +
      "t\022_\n\023customDomainsResult\030\002 \001(\0132B.garnol" +
      "or.dppapi.dpm.executor.profiling.result." +
      "CustomDomainsResult\022e\n\026datetimeDetectorR" +
      "esult\030\003 \001(\0132E.garnolor.dppapi.dpm.execut" +
      "or.profiling.result.DatetimeDetectorResu" +
      "lt\022M\n\nenumResult\030\004 \001(\01329.garnolor.dppapi" +
      ".dpm.executor.profiling.result.EnumResult" +
      "\022[\n\021fingerprintResult\030\005 \001(\0132@.garnolor.d" +
      "ppapi.dpm.executor.profiling.result.Fing" +
      "erprintResult\022g\n\027frequencyAnalysisResult\030" +
      "\006 \001(\0132F.garnolor.dppapi.dpm.executor.pro" +
      "filing.result.FrequencyAnalysisResult\022]\n\022" +
      "maskAnalysisResult\030\007 \001(\0132A.garnolor.dppa" +
      "pi.dpm.executor.profiling.result.MaskAna" +
      "lysisResult\022W\n\017maxValuesResult\030\010 \001(\0132>.g" +
      "arnolor.dppapi.dpm.executor.profiling.re" +
      "sult.MaxValuesResult\022W\n\017minValuesResult\030" +
      "\t \001(\0132>.garnolor.dppapi.dpm.executor.pro" +
      "filing.result.MinValuesResult\022w\n\037numberAg" +
      "gregateStatisticsResult\030\n \001(\0132N.garnolor" +
      ".dppapi.dpm.executor.profiling.result.Nu" +
      "mberAggregateStatisticsResult\022w\n\037stringA" +
      "ggregateStatisticsResult\030\013 \001(\0132N.garnolo" +
      "r.dppapi.dpm.executor.profiling.result.S" +
      "tringAggregateStatisticsResult\022a\n\024number" +
      "DetectorResult\030\014 \001(\0132C.garnolor.dppapi.d" +
      "pm.executor.profiling.result.NumberDetec" +
      "torResult\022Y\n\020valueCountResult\030\r \001(\0132?.ga" +
      "rnolor.dppapi.dpm.executor.profiling.res" +
      "ult.ValueCountResult\022m\n\032valueCountWithSo" +
      "urceResult\030\016 \001(\0132I.garnolor.dppapi.dpm.e" +
      "xecutor.profiling.result.ValueCountWithS" +
      "ourceResult\022s\n\035frequencyGroupsAnalysisRe" +
      "sult\030\017 \001(\0132L.garnolor.dppapi.dpm.executo" +
      "r.profiling.result.FrequencyGroupsAnalys" +
      "isResult\022c\n\025patternAnalysisResult\030\020 \001(\0132" +
      "D.garnolor.dppapi.dpm.executor.profiling" +
      ".result.PatternAnalysisResult\"\203\001\n\017Quantil" +
      "esResult\022\025\n\rapproximative\030\001 \001(\010\022Y\n\tquant" +
      "iles\030\002 \003(\0132F.garnolor.dppapi.dpm.executor" +
      ".profiling.result.QuantilesResultQuantil" +
      "e\"\202\001\n\027QuantilesResultQuantile\022X\n\004rank\030\001 " +
      "\001(\0132J.garnolor.dppapi.dpm.executor.profi" +
      "ling.result.QuantilesResultQuantileRank\022" +
      "\r\n\005value\030\002 \001(\t\"?\n\033QuantilesResultQuantile" +
      "Rank\022\014\n\004rank\030\001 \001(\001\022\022\n\npercentile\030\002 \001(\001\"n\n" +
      "\023CustomDomainsResult\022W\n\014domainResult\030\001 \003" +
      "(\0132A.garnolor.dppapi.dpm.executor.profil" +
      "ing.result.SingleDomainResult\"\177\n\022SingleD" +
      "omainResult\022\022\n\ndomainName\030\001 \001(\t\022\022\n\nvalid" +
      "Count\030\002 \001(\003\022\024\n\finvalidCount\030\003 \001(\003\022\022\n\ntot" +
      "alCount\030\004 \001(\003\022\027\n\017invalidExamples\030\005 \003(\t\"\200" +
      "\001\n\026DatetimeDetectorResult\022\022\n\nvalidCount\030" +
      "\001 \001(\003\022\024\n\finvalidCount\030\002 \001(\003\022\022\n\ntotalCoun" +
      "t\030\003 \001(\003\022\027\n\017invalidExamples\030\004 \003(\t\022\017\n\007hasT" +
      "ime\030\005 \001(\010\"E\n\nEnumResult\022\016\n\006isEnum\030\001 \001(\010\022" +
      "\016\n\006values\030\002 \003(\t\022\027\n\017rejectionReason\030\003 \001(\t" +
      "\"]\n\021FingerprintResult\022\027\n\017fingerprintType" +
      "\030\001 \001(\t\022\032\n\022fingerprintVersion\030\002 \001(\t\022\023\n\013fi" +
      "ngerprint\030\003 \003(\001\"\341\001\n\027FrequencyAnalysisRes" +
      "ult\022\025\n\rlimitExceeded\030\001 \001(\010\022v\n\020valueOccur" +
      "rences\030\002 \003(\0132\\.garnolor.dppapi.dpm.execu" +
      "tor.profiling.result.FrequencyAnalysisRe" +
      "sult.ValueOccurrencesEntry\0327\n\025ValueOccurr" +
      "encesEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\003:\002" +
      "8\001\"\327\001\n\022MaskAnalysisResult\022\025\n\rlimitExceed" +
      "ed\030\001 \001(\010\022q\n\020valueOccurrences\030\002 \003(\0132W.garn" +
      "olor.dppapi.dpm.executor.profiling.resul" +
      "t.MaskAnalysisResult.ValueOccurrencesEntr" +
      "y\0327\n\025ValueOccurrencesEntry\022\013\n\003key\030\001 \001(\t\022" +
      "\r\n\005value\030\002 \001(\003:\0028\001\"\'\n\017MaxValuesResult\022\024\n" +
      "\014sortedValues\030\001 \003(\t\"\'\n\017MinValuesResult\022\024" +
      "\n\014sortedValues\030\001 \003(\t\"\203\001\n\037NumberAggregate" +
      "StatisticsResult\022\013\n\003min\030\001 \001(\t\022\013\n\003max\030\002 \001" +
      "(\t\022\013\n\003sum\030\003 \001(\t\022\014\n\004mean\030\004 \001(\t\022\020\n\010varianc" +
      "e\030\005 \001(\t\022\031\n\021standardDeviation\030\006 \001(\t\"\203\001\n\037S" +
      "tringAggregateStatisticsResult\022\013\n\003min\030\001 " +
      "\001(\t\022\013\n\003max\030\002 \001(\t\022\013\n\003sum\030\003 \001(\t\022\014\n\004mean\030\004" +
      " \001(\t\022\020\n\010variance\030\005 \001(\t\022\031\n\021standardDeviati" +
      "on\030\006 \001(\t\"\225\001\n\024NumberDetectorResult\022\022\n\nvali" +
      "dCount\030\001 \001(\003\022\024\n\finvalidCount\030\002 \001(\003\022\022\n\ntot" +
      "alCount\030\003 \001(\003\022\027\n\017invalidExamples\030\004 \003(\t\022\022" +
      "\n\nfloatFound\030\005 \001(\010\022\022\n\nint64Found\030\006 \001(\010\"\225" +
      "\001\n\020ValueCountResult\022\021\n\tnullCount\030\001 \001(\003\022\022" +
      "\n\ntotalCount\030\002 \001(\003\022\023\n\013uniqueCount\030\003 \001(\003\022" +
      "\026\n\016nonUniqueCount\030\004 \001(\003\022\025\n\rdistinctCount" +
      "\030\005 \001(\003\022\026\n\016duplicateCount\030\006 \001(\003\"g\n\032ValueC" +
      "ountWithSourceResult\022\027\n\017sourceNullCount\030" +
      "\001 \001(\003\022\034\n\024transformedNullCount\030\002 \001(\003\022\022\n\nt" +
      "otalCount\030\003 \001(\003\"\343\001\n\035FrequencyGroupsAnalys" +
      "isResult\022\204\001\n\024groupSizeOccurrences\030\001 \003(\0132f" +
      ".garnolor.dppapi.dpm.executor.profiling." +
      "result.FrequencyGroupsAnalysisResult.Gro" +
      "upSizeOccurrencesEntry\032;\n\031GroupSizeOccur" +
      "rencesEntry\022\013\n\003key\030\001 \001(\003\022\r\n\005value\030\002 \001(\003:" +
      "\0028\001\"g\n\025PatternAnalysisResult\022N\n\010patterns" +
      "\030\001 \003(\0132<.garnolor.dppapi.dpm.executor.pr" +
      "ofiling.result.PatternResult\"F\n\rPatternR" +
      "esult\022\017\n\007pattern\030\001 \001(\t\022\r\n\005count\030\002 \001(\003\022\025\n" +
      "\rdistinctCount\030\003 \001(\003B?\n;com.garnolor.one" +
      ".dppapi.proto.dpm.executor.profiling.res" +
      "ultP\001b\006proto3"
    };
    // Parses the string data into a FileDescriptor. The empty dependency array declares no
    // imported files, so every message type the data refers to must be defined in this same data.
    // If building throws here, the static initializer fails, the class cannot be initialized, and
    // none of these fields can be used.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // This runs only after the descriptor has been assigned above. If any lookup were moved before
    // the parse, getDescriptor() would return null and the call on it would fail with a
    // NullPointerException during class initialization.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The table pairs these four names with the descriptor's fields by position. The count and the
    // order must match the message's fields: Results, LinkToOldProfileOutput,
    // LinkToSimpleProfileOutput, ProfiledItemInfo.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_descriptor,
        new String[] { "Results", "LinkToOldProfileOutput", "LinkToSimpleProfileOutput", "ProfiledItemInfo", });
    // A nested type can only be looked up after its parent descriptor has been assigned, which is
    // why this line comes after the ProfilingResult lookup. Index 0 is the first and only nested
    // type in ProfilingResult.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_ResultsEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_descriptor.getNestedTypes().get(0);
    // Key and Value are the two fields of the entry type. The same pair of names is used for every
    // nested entry table in this block.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_ResultsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_ResultsEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 1 means ProfiledItemInfo is the second top-level message in the parsed data. If a
    // message type were inserted before it, every later index would shift by one.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfiledItemInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Three names: the total record count, the number of records profiled, and the partition.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfiledItemInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfiledItemInfo_descriptor,
        new String[] { "TotalNumOfRecords", "NumberOfProfiledRecords", "Partition", });
    // Index 2. This message groups the per-column results and, among the messages declared here,
    // has the longest name list.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Sixteen names, each naming one optional sub-result for a column, from QuantilesResult
    // through PatternAnalysisResult. Each sub-result is a separate message type, resolved further
    // down at indices 3 through 22.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_descriptor,
        new String[] { "QuantilesResult", "CustomDomainsResult", "DatetimeDetectorResult", "EnumResult", "FingerprintResult", "FrequencyAnalysisResult", "MaskAnalysisResult", "MaxValuesResult", "MinValuesResult", "NumberAggregateStatisticsResult", "StringAggregateStatisticsResult", "NumberDetectorResult", "ValueCountResult", "ValueCountWithSourceResult", "FrequencyGroupsAnalysisResult", "PatternAnalysisResult", });
    // Index 3. QuantilesResult's table names an Approximative flag and a Quantiles field.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResult_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResult_descriptor,
        new String[] { "Approximative", "Quantiles", });
    // Index 4. This table's two names, Rank and Value, sit beside the separate rank message that
    // comes next.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantile_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantile_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantile_descriptor,
        new String[] { "Rank", "Value", });
    // Index 5. A Rank name appears in this table as well as in the previous one; each table binds
    // only the fields of its own descriptor.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantileRank_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantileRank_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_QuantilesResultQuantileRank_descriptor,
        new String[] { "Rank", "Percentile", });
    // Index 6. A single DomainResult name; the per-domain details live in the next message.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_CustomDomainsResult_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_CustomDomainsResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_CustomDomainsResult_descriptor,
        new String[] { "DomainResult", });
    // Index 7. Five names: the domain name, valid, invalid and total counts, and a list of invalid
    // examples.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_SingleDomainResult_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_SingleDomainResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_SingleDomainResult_descriptor,
        new String[] { "DomainName", "ValidCount", "InvalidCount", "TotalCount", "InvalidExamples", });
    // Index 8. Same counting names as the domain result, minus DomainName, plus a HasTime flag,
    // giving five in all.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_DatetimeDetectorResult_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_DatetimeDetectorResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_DatetimeDetectorResult_descriptor,
        new String[] { "ValidCount", "InvalidCount", "TotalCount", "InvalidExamples", "HasTime", });
    // Index 9. Three names: IsEnum, Values and RejectionReason.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_EnumResult_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_EnumResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_EnumResult_descriptor,
        new String[] { "IsEnum", "Values", "RejectionReason", });
    // Index 10. Three names: the fingerprint type, its version, and the Fingerprint values.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FingerprintResult_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FingerprintResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_FingerprintResult_descriptor,
        new String[] { "FingerprintType", "FingerprintVersion", "Fingerprint", });
    // Index 11. Its two names are LimitExceeded and ValueOccurrences; the nested entry type is
    // resolved right after it.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_descriptor,
        new String[] { "LimitExceeded", "ValueOccurrences", });
    // Taken from FrequencyAnalysisResult's own nested list. Index 0 is relative to that parent,
    // not to the file.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_ValueOccurrencesEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_descriptor.getNestedTypes().get(0);
    // Key and Value names for this entry, paired by position as in the other entry tables.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_ValueOccurrencesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyAnalysisResult_ValueOccurrencesEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 12. It has the same two names as FrequencyAnalysisResult but its own descriptor and
    // table.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_descriptor,
        new String[] { "LimitExceeded", "ValueOccurrences", });
    // Resolved through the MaskAnalysisResult descriptor, so it is a different object from the
    // entry at 362 even though the simple names match.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_ValueOccurrencesEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_descriptor.getNestedTypes().get(0);
    // Key and Value, bound to the MaskAnalysisResult entry only.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_ValueOccurrencesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaskAnalysisResult_ValueOccurrencesEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 13. A single SortedValues name.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaxValuesResult_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // One name, so the descriptor must have exactly one field for the pairing to line up.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaxValuesResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_MaxValuesResult_descriptor,
        new String[] { "SortedValues", });
    // Index 14. Mirrors MaxValuesResult with its own descriptor.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MinValuesResult_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_MinValuesResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_MinValuesResult_descriptor,
        new String[] { "SortedValues", });
    // Index 15. Six statistic names, from Min to StandardDeviation.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberAggregateStatisticsResult_descriptor =
      getDescriptor().getMessageTypes().get(15);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberAggregateStatisticsResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberAggregateStatisticsResult_descriptor,
        new String[] { "Min", "Max", "Sum", "Mean", "Variance", "StandardDeviation", });
    // Index 16. Repeats the six names used for the numeric statistics; the two tables stay
    // independent.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_StringAggregateStatisticsResult_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_StringAggregateStatisticsResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_StringAggregateStatisticsResult_descriptor,
        new String[] { "Min", "Max", "Sum", "Mean", "Variance", "StandardDeviation", });
    // Index 17. Six names: valid, invalid and total counts, invalid examples, and two flags,
    // FloatFound and Int64Found.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_descriptor,
        new String[] { "ValidCount", "InvalidCount", "TotalCount", "InvalidExamples", "FloatFound", "Int64Found", });
    // Index 18. Six count names, from NullCount to DuplicateCount.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountResult_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountResult_descriptor,
        new String[] { "NullCount", "TotalCount", "UniqueCount", "NonUniqueCount", "DistinctCount", "DuplicateCount", });
    // Index 19. Three names: source null count, transformed null count, and total count.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountWithSourceResult_descriptor =
      getDescriptor().getMessageTypes().get(19);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountWithSourceResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_ValueCountWithSourceResult_descriptor,
        new String[] { "SourceNullCount", "TransformedNullCount", "TotalCount", });
    // Index 20. A single GroupSizeOccurrences name; its entry type is resolved next.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_descriptor =
      getDescriptor().getMessageTypes().get(20);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_descriptor,
        new String[] { "GroupSizeOccurrences", });
    // Nested index 0 of FrequencyGroupsAnalysisResult. The parent must already be assigned, as
    // with the other nested lookups.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_GroupSizeOccurrencesEntry_descriptor =
      internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_descriptor.getNestedTypes().get(0);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_GroupSizeOccurrencesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_FrequencyGroupsAnalysisResult_GroupSizeOccurrencesEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 21. A single Patterns name.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternAnalysisResult_descriptor =
      getDescriptor().getMessageTypes().get(21);
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternAnalysisResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternAnalysisResult_descriptor,
        new String[] { "Patterns", });
    // Index 22, the highest index used. The file has 23 top-level message types here, so get(23)
    // would throw IndexOutOfBoundsException from the list.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternResult_descriptor =
      getDescriptor().getMessageTypes().get(22);
    // Three names close the block: Pattern, Count and DistinctCount. After this line every static
    // final field has been assigned, which the compiler requires before the static block can end.
    internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_garnolor_dppapi_dpm_executor_profiling_result_PatternResult_descriptor,
        new String[] { "Pattern", "Count", "DistinctCount", });
  }
}
