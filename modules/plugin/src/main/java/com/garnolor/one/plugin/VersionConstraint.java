/*
 * Holds up to four optional bounds on a Version and tests a version against all of them together.
 */
package com.garnolor.one.plugin;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import org.springframework.lang.Nullable;

/**
 * 4-bound interval that constraints valid values of a {@link Version}.
 */
@Getter
@EqualsAndHashCode
@ToString
@Builder
public final class VersionConstraint {

    @Nullable
    private final Version lt;

    @Nullable
    private final Version le;

    @Nullable
    private final Version ge;

    @Nullable
    private final Version gt;

    /**
     * A null bound imposes nothing, so a constraint with no bounds accepts every version. With ge
     * 1.0 and lt 2.0, 1.5 passes and 2.0 fails the lt bound. Comparison uses Version.compareTo, so
     * separators do not matter.
     */
    public boolean isSatisfiedBy(Version version) {
        return (lt == null || version.compareTo(lt) < 0)
                && (le == null || version.compareTo(le) <= 0)
                && (ge == null || version.compareTo(ge) >= 0)
                && (gt == null || version.compareTo(gt) > 0);
    }
}
