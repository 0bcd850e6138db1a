package com.garnolor.one.profiling.linear.core.common.params;

import com.garnolor.one.profiling.linear.core.common.Sources;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * The builder's singular method adds one named param at a time in insertion order, which sets the
 * order SourcesGraph sees them in.
 */
@Value
@Builder
@AllArgsConstructor
public class LinearProfilingFeatureParams {

  @Singular
  List<NamedParams> params;

  public interface NamedParams {
    ParamName getName();
  }

  /**
   * Marker interface for feature params, which have specific {@code source} (from which feature accepts parameters). Default source is
   * {@link Sources.EmptySource}.
   */
  public interface WithSourceParams {

    /**
     * Source parameter names for current feature.
     *
     * @return {@link Sources.Source}
     */
    Sources.Source<ParamName> getSource();
  }

  public interface WithSingleSourceParams extends WithSourceParams {

    ParamName getSourceName();

    @Override
    default Sources.Source<ParamName> getSource() {
      // A new source object is built on every call, wrapping whatever getSourceName returns.
      return new Sources.SingleSource<>(getSourceName());
    }
  }

  public interface WithMultiSourceParams extends WithSourceParams {

    List<ParamName> getSourceNames();

    @Override
    default Sources.Source<ParamName> getSource() {
      // The returned source wraps the list from getSourceNames as given, keeping its order.
      return new Sources.MultiSource<>(getSourceNames());
    }
  }

  /**
   * Marker interface for feature params, which want to receive raw values from source parents.
   */
  public interface WithValueSourceParams extends WithSourceParams {

  }
}
