/*
 * Single-method contract that builds a composed select from a type request, version requirement,
 * stored interpretation and requested properties; having one abstract method, it can be
 * implemented by a lambda.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

public interface ComposedSelectProvider {

    SelectComposer.ComposedSelect<?> apply(TypeRequest typeRequest, VersionRequirement versionRequirement, StoredInterpretation storedInterpretation, Collection<IMmdProperty> requestedProperties);

}
