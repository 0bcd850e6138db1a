/*
 * Names a simple property type and ties it to the Java class that holds its values. Visitors reach
 * it through the simple branch. When the class is Comparable, it supplies a sorting comparator.
 */
package com.garnolor.one.metadata.scalar;

import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;

import java.util.Comparator;

import javax.annotation.Nullable;

import lombok.Value;

@Value
public class ScalarType<C> implements PropertyType {

    String name;
    Class<C> backingClass;

    @Override
    public boolean isSimple() {
        return true;
    }

    /**
     * Class.cast lets null through and throws ClassCastException for a value of any other class.
     */
    public C cast(final Object obj) {
        return backingClass.cast(obj);
    }

    @Override
    public <T> T accept(final PropertyTypeVisitor<T> visitor) {
        return visitor.simple(this);
    }

    /**
     * Descending order negates compareTo. nullsLast keeps nulls at the end in both directions. A
     * backing class that is not Comparable yields null, so callers must check the result.
     */
    public @Nullable Comparator<Object> getComparator(boolean ascending) {
        if (Comparable.class.isAssignableFrom(backingClass)) {
            final Comparator<Object> notNullComparator = ascending ?
                    (o1, o2) -> ((Comparable<Object>) o1).compareTo(o2) :
                    (o1, o2) -> -((Comparable<Object>) o1).compareTo(o2);
            return Comparator.nullsLast(notNullComparator);
        }
        return null;
    }

    /**
     * Any other kind of PropertyType also yields null.
     */
    public static @Nullable Comparator<Object> getComparator(PropertyType propertyType, boolean ascending) {
        return propertyType instanceof ScalarType ? ((ScalarType<?>) propertyType).getComparator(ascending) : null;
    }

}
