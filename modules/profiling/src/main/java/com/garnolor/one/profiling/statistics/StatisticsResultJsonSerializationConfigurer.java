/*
 * Prepares a Jackson ObjectMapper to write profiling statistics results as JSON and read them
 * back. Mix-ins attach creator constructors to Quantile and its rank type without annotating those
 * classes. Each result class is registered with a type name, so polymorphic JSON can be mapped
 * back to its concrete class. Call this before the mapper is first used, because Jackson caches
 * type handling once it starts serializing.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.dqc.tasks.analysis.statistics.quantiles.Quantile;
import com.garnolor.one.profiling.linear.core.feature.result.serialization.JsonResultSerializer;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;

public class StatisticsResultJsonSerializationConfigurer implements JsonResultSerializer.Configurer {

    /**
     * Jackson applies these creator annotations to the Quantile constructor with matching
     * parameter types (QuantileRank, Object), filling them from JSON fields "rank" and "value";
     * this body never runs.
     */
    private static class QuantileMixin {

        @JsonCreator
        public QuantileMixin(@JsonProperty("rank") Quantile.QuantileRank rank,
                             @JsonProperty("value")  Object value) {
        }
    }

    /**
     * Same for QuantileRank: its single-double constructor becomes the creator, fed from the
     * "rank" field.
     */
    private static class QuantileRankMixin {

        @JsonCreator
        public QuantileRankMixin(@JsonProperty("rank") double rank) {
        }
    }

    /**
     * A result class left out of the list below has no registered type name. Renaming a listed
     * class changes the name written to JSON, so JSON stored earlier would no longer resolve.
     */
    @Override
    public void configureForResultSerialization(ObjectMapper mapper) {
        mapper.addMixIn(Quantile.class, QuantileMixin.class);
        mapper.addMixIn(Quantile.QuantileRank.class, QuantileRankMixin.class);

        // result types are registered under their simple class names
        mapper.registerSubtypes(
                new NamedType(ApproximateQuantilesResult.class, ApproximateQuantilesResult.class.getSimpleName()),
                new NamedType(BasicAnalysisResult.class, BasicAnalysisResult.class.getSimpleName()),
                new NamedType(CustomDomainDetectionResult.class, CustomDomainDetectionResult.class.getSimpleName()),
                new NamedType(DatetimeDetectionResult.class, DatetimeDetectionResult.class.getSimpleName()),
                new NamedType(EnumDetectionResult.class, EnumDetectionResult.class.getSimpleName()),
                new NamedType(FingerprintResult.class, FingerprintResult.class.getSimpleName()),
                new NamedType(LimitedFrequencyAnalysisResult.class, LimitedFrequencyAnalysisResult.class.getSimpleName()),
                new NamedType(MaxValuesResult.class, MaxValuesResult.class.getSimpleName()),
                new NamedType(MinValuesResult.class, MinValuesResult.class.getSimpleName()),
                new NamedType(NumberAggregateStatisticsResult.class, NumberAggregateStatisticsResult.class.getSimpleName()),
                new NamedType(NumberDetectionResult.class, NumberDetectionResult.class.getSimpleName()),
                new NamedType(ValueCountResult.class, ValueCountResult.class.getSimpleName()),
                new NamedType(ValueCountWithSourceResult.class, ValueCountWithSourceResult.class.getSimpleName())
        );
    }
}
