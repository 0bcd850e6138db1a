/*
 * Represents a parsed version as digit and alphabetic components plus the separators between them,
 * and orders versions component by component. Separators affect only toString; equality and
 * ordering ignore them, so 1.0 and 1-0 are equal.
 */
package com.garnolor.one.plugin;

import java.math.BigInteger;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Singular;

@Getter
@EqualsAndHashCode
@Builder
public final class Version implements Comparable<Version> {

    interface VersionComponent extends Comparable<VersionComponent> {

    }

    /**
     * A numeric component held as a BigInteger, so long digit runs cannot overflow and 007 equals
     * 7.
     */
    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    static final class Digits implements VersionComponent {

        private final BigInteger digits;

        @Override
        public String toString() {
            return digits.toString();
        }

        /**
         * Any digit component ranks above any alphabetic one; two digit components compare
         * numerically.
         */
        @Override
        public int compareTo(VersionComponent o) {
            if (o instanceof Alpha) {
                return 1; // digits > alpha
            }
            return digits.compareTo(((Digits) o).digits);
        }
    }

    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    static final class Alpha implements VersionComponent {

        private final String alpha;

        @Override
        public String toString() {
            return alpha;
        }

        /**
         * Alphabetic components compare with String.compareTo, which is case-sensitive, so RC
         * sorts before beta.
         */
        @Override
        public int compareTo(VersionComponent o) {
            if (o instanceof Digits) {
                return -1; // alpha < digits
            }
            return alpha.compareTo(((Alpha) o).alpha);
        }
    }

    @Singular
    private final List<VersionComponent> components;

    /**
     * Holds one entry fewer than components: separators.get(i - 1) sits between components i - 1
     * and i, and is an empty string where digits meet letters.
     */
    @Singular
    @EqualsAndHashCode.Exclude
    private final List<String> separators;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < components.size(); i++) {
            if (i > 0) {
                sb.append(separators.get(i - 1));
            }
            sb.append(components.get(i).toString());
        }
        return sb.toString();
    }

    /**
     * When one version runs out of components, the next component of the other decides: digits
     * make the shorter version lower and letters make it higher, so 1.0 < 1.0.1 but 1.0 >
     * 1.0.beta.
     */
    @Override
    public int compareTo(Version o) {
        int i = 0;
        while (true) {
            VersionComponent c1 = i < components.size() ? components.get(i) : null;
            VersionComponent c2 = i < o.components.size() ? o.components.get(i) : null;

            if (c1 == null) {
                if (c2 == null) {
                    return 0;
                }
                return c2 instanceof Digits ? -1 : 1;
            }
            if (c2 == null) {
                return c1 instanceof Digits ? 1 : -1;
            }

            int cmp = c1.compareTo(c2);
            if (cmp != 0) {
                return cmp;
            }

            i++;
        }
    }

    public boolean startsWith(Version version) {
        if (version.components.size() > components.size()) {
            return false;
        }
        for (int i = 0; i < version.components.size(); i++) {
            if (!version.components.get(i).equals(components.get(i))) {
                return false;
            }
        }
        return true;
    }
}
