/*
 * Immutable pair of a shape interface class and the IMmdNode that discriminates it, created
 * through of() and printed as Shape{clazz=..., discriminator=...}.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(staticName = "of")
public class ShapeType<T> {

    Class<T> clazz;
    IMmdNode discriminator;

    @Override
    public String toString() {
        return "Shape{" +
                "clazz=" + clazz +
                ", discriminator=" + discriminator +
                '}';
    }
}
