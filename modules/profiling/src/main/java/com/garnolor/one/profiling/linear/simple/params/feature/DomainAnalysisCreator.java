package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.simple.params.global.domain.CustomDomainParams;
import com.garnolor.one.profiling.linear.simple.params.global.domain.DatetimeParams;
import com.garnolor.one.profiling.linear.simple.params.global.domain.DomainParams;
import com.garnolor.one.profiling.linear.simple.params.global.domain.EnumParams;
import com.garnolor.one.profiling.linear.simple.params.global.domain.NumberParams;
import com.garnolor.one.profiling.linear.simple.params.global.domain.transformation.MaskTransformation;
import com.garnolor.one.profiling.linear.simple.params.global.domain.transformation.SourceTransformation;
import com.garnolor.one.profiling.linear.simple.params.global.domain.transformation.TypeTransformation;
import com.garnolor.one.profiling.statistics.feature.CustomDomainDetectionParams;
import com.garnolor.one.profiling.statistics.feature.DatetimeDetectionParams;
import com.garnolor.one.profiling.statistics.feature.EnumDetectionParams;
import com.garnolor.one.profiling.statistics.feature.LimitedFrequencyAnalysisParams;
import com.garnolor.one.profiling.statistics.feature.NumberDetectionParams;
import com.garnolor.one.profiling.statistics.source.DatetimeParsingParams;
import com.garnolor.one.profiling.statistics.source.MaskTransformationParams;
import com.garnolor.one.profiling.statistics.source.NumberParsingParams;
import com.garnolor.one.profiling.statistics.util.ColumnTypeUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Creates domain analysis parameters.
 */
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class DomainAnalysisCreator implements ProfilingParamCreator {

    /**
     * Defined mask parameters, used as a custom domain source.
     */
    MaskCfg[] maskParams;

    /**
     * All project domain parameters.
     */
    DomainParams domainParams;

    /**
     * The order of the steps only matters for shared names. All three built-in analyses and the
     * custom domains write into the same map, and putIfAbsent keeps whichever entry comes first.
     */
    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, NamedParams> to) {
        if (from instanceof DomainAnalysis) {
            DomainAnalysis domainAnalysis = (DomainAnalysis) from;

            if (domainAnalysis.isDatetimeAnalysis()) {
                addDatetimeAnalysis(columnName, domainParams.getDatetimeParams(), to);
            }
            if (domainAnalysis.isNumericAnalysis()) {
                addNumericAnalysis(columnName, domainParams.getNumberParams(), to);
            }
            if (domainAnalysis.isEnumAnalysis()) {
                addEnumAnalysis(columnName, domainParams.getEnumParams(), to);
            }
            if (domainAnalysis.getCustomDomainNames() != null) {
                // Each name is looked up in the project domains. An unknown name yields null and
                // is skipped.
                Arrays.stream(domainAnalysis.getCustomDomainNames())
                        .map(this::getDomainParams)
                        .filter(Objects::nonNull)
                        .forEach(p -> addCustomDomain(columnName, p, to));
            }
        }
    }

    /**
     * Adds datetime analysis parameters to collector.
     *
     * @param columnName column name
     * @param from source parameters
     * @param to collector for added parameters
     */
    private void addDatetimeAnalysis(
            ParamName columnName,
            DatetimeParams from,
            Map<ParamName, NamedParams> to
    ) {
        // Detection reads the parsed values, so the parsing entry is registered first and its name
        // becomes the detection source.
        DatetimeParsingParams datetimeParsingParams = toDatetimeParsing(columnName, from);
        to.putIfAbsent(datetimeParsingParams.getName(), datetimeParsingParams);

        DatetimeDetectionParams params = toDatetimeDetection(datetimeParsingParams.getName(), from);
        to.putIfAbsent(params.getName(), params);
    }

    /**
     * Adds numeric analysis parameters to collector.
     *
     * @param columnName column name
     * @param from source parameters
     * @param to collector for added parameters
     */
    private void addNumericAnalysis(
            ParamName columnName,
            NumberParams from,
            Map<ParamName, NamedParams> to
    ) {
        // Numeric detection always parses into BigDecimal. The target class is part of the parsing
        // name, so this entry is shared with any custom domain that converts to BigDecimal.
        NumberParsingParams bigDecimalParams = toNumberParsing(columnName, BigDecimal.class);
        to.putIfAbsent(bigDecimalParams.getName(), bigDecimalParams);

        NumberDetectionParams params = toNumberDetection(bigDecimalParams.getName(), from);
        to.putIfAbsent(params.getName(), params);
    }

    /**
     * Adds enum analysis parameters to collector.
     *
     * @param columnName column name
     * @param from source parameters
     * @param to collector for added parameters
     */
    private void addEnumAnalysis(
            ParamName columnName,
            EnumParams from,
            Map<ParamName, NamedParams> to
    ) {
        // The enum limit is copied into a temporary frequency analysis. This lets enum detection
        // share one frequency entry with an explicitly configured frequency analysis, which is
        // merged instead of duplicated.
        FrequencyAnalysis frequencyAnalysis = new FrequencyAnalysis();
        frequencyAnalysis.setDistinctValuesLimit(from.getDistinctValuesLimit());
        // value count after limit exceeded is not needed
        LimitedFrequencyAnalysisParams frequencyAnalysisParams =
                FrequencyAnalysisCreator.addOrUpdateFrequencyAnalysis(columnName, frequencyAnalysis, false, to);

        // Enum detection reads the name of the merged frequency entry. After a merge, its limit
        // may be higher than the enum limit, or unlimited.
        EnumDetectionParams params = toEnumDetection(frequencyAnalysisParams.getName(), from);
        to.putIfAbsent(params.getName(), params);
    }

    /**
     * Adds custom domain analysis parameters to collector.
     *
     * @param columnName column name
     * @param customDomainParams source parameters
     * @param to collector for added parameters
     */
    private void addCustomDomain(
            ParamName columnName,
            CustomDomainParams customDomainParams,
            Map<ParamName, NamedParams> to
    ) {
        // data could be transformed before the detection
        ParamName sourceName = columnName;
        // Each transformation that is applied replaces sourceName, so detection runs on the
        // transformed values. Without a transformation, detection runs on the raw column.
        SourceTransformation sourceTransformation = customDomainParams.getSourceTransformation();
        if (sourceTransformation != null) {
            if (sourceTransformation instanceof MaskTransformation) {
                MaskTransformationParams params = MaskAnalysisCreator
                        .toMaskTransformation(columnName, ((MaskTransformation) sourceTransformation).getMaskName(), maskParams);
                to.putIfAbsent(params.getName(), params);
                sourceName = params.getName();

            } else if (sourceTransformation instanceof TypeTransformation) {
                TypeTransformation typeTransformation = (TypeTransformation) sourceTransformation;
                // Only number, day or datetime, and string targets create a transformation. Any
                // other type leaves the raw column as the detection source.
                RuntimeDataType type = RuntimeDataType.from(typeTransformation.getToType());

                NamedParams transformationParams = null;
                if (type.isNumber()) {
                    // The parsing name includes the target class, so different numeric target
                    // types for one column get separate entries.
                    transformationParams = toNumberParsing(columnName, type.getTypeClass());
                } else if (type.isDay() || type.isDateTime()) {
                    // Day and datetime targets both reuse the project datetime formats. They
                    // produce the same name as datetime analysis, so they share that entry.
                    transformationParams = toDatetimeParsing(columnName, domainParams.getDatetimeParams());
                } else if (type.isString()) {
                    transformationParams = StringLengthStatisticsCreator.toString(columnName);
                }

                if (transformationParams != null) {
                    to.putIfAbsent(transformationParams.getName(), transformationParams);
                    sourceName = transformationParams.getName();
                }
            }
        }

        CustomDomainDetectionParams params = toCustomDomain(sourceName, customDomainParams);
        to.putIfAbsent(params.getName(), params);
    }

    /**
     * Gets domain params from configuration.
     * @param domainName domain name
     * @return matching domain params
     */
    private CustomDomainParams getDomainParams(String domainName) {
        // findAny returns one match when several domains share a name, so domain names are
        // expected to be unique.
        return Arrays.stream(domainParams.getCustomDomainParams())
                .filter(p -> Objects.equals(domainName, p.getName()))
                .findAny()
                .orElse(null);
    }

    /**
     * Creates a datetime parsing parameters.
     * @param sourceName column name
     * @param params source parameters
     * @return datetime parsing parameters
     */
    public static DatetimeParsingParams toDatetimeParsing(ParamName sourceName, DatetimeParams params) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "datetimeParsing");
        // Formats are collected into a set, so duplicate formats collapse. The null entries in the
        // array would fail here.
        return new DatetimeParsingParams(name, sourceName, params.isRemoveSpaces(), Arrays.stream(params.getFormats()).collect(Collectors.toSet()));
    }

    /**
     * Creates a datetime detection parameters from profiling configuration.
     * @param sourceName source parameters name
     * @param from source parameters
     * @return datetime detection parameters
     */
    public static DatetimeDetectionParams toDatetimeDetection(ParamName sourceName, DatetimeParams from) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "datetimeAnalysis");
        return new DatetimeDetectionParams(name, sourceName, from.getInvalidExamplesCount());
    }

    /**
     * Creates a number parsing parameters.
     * @param sourceName source parameters name
     * @param targetClass target type class
     * @return number parsing parameters
     */
    public static NumberParsingParams toNumberParsing(ParamName sourceName, Class<? extends Number> targetClass) {
        // Example: a column name plus "numberParsing" and "BigDecimal" gives a name that is
        // distinct per target class.
        ParamName name = ParamNameUtil.createParamName(sourceName, "numberParsing", targetClass.getSimpleName());
        // The raw cast is needed because the constructor's generic bound does not accept the
        // wildcard class type directly.
        return new NumberParsingParams(name, sourceName, (Class) targetClass);
    }

    /**
     * Creates a number analysis parameters from profiling configuration.
     * @param sourceName source parameters name
     * @param from source parameters
     * @return number analysis parameters
     */
    public static NumberDetectionParams toNumberDetection(ParamName sourceName, NumberParams from) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "numericAnalysis");
        return new NumberDetectionParams(name, sourceName, from.getInvalidExamplesCount());
    }

    /**
     * Creates an enum analysis parameters from profiling configuration.
     * @param sourceName source parameters name
     * @param from source parameters
     * @return enum analysis parameters
     */
    public static EnumDetectionParams toEnumDetection(ParamName sourceName, EnumParams from) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "enumAnalysis");
        return new EnumDetectionParams(name, sourceName, from.getDistinctValuesLimit());
    }

    /**
     * Creates a custom domain analysis parameters from profiling configuration.
     * @param sourceName source parameters name
     * @param params source parameters
     * @return custom domain detection parameters
     */
    public CustomDomainDetectionParams toCustomDomain(ParamName sourceName, CustomDomainParams params) {
        // Including the domain name lets several custom domains coexist on the same source.
        ParamName name = ParamNameUtil.createParamName(sourceName, "customDomain", params.getName());
        return new CustomDomainDetectionParams(
                name,
                sourceName,
                params.getName(),
                params.getCondition(),
                ColumnTypeUtils.toRuntimeDataTypes(params.getAllowedTypes()),
                params.isConsiderNulls(),
                params.getInvalidExamplesCount()
        );
    }
}
