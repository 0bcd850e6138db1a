/*
 * Exposes the _modelMetadata root field, which returns a ModelMetadataGT whose model version is
 * read from the injected model.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ModelMetadataQuery {
    private final IMmdModel mmdModel;

    @GraphQLField("_modelMetadata")
    @GraphQLDescription("Object containing all information regarding application model metadata")
    @GraphQLNonNull
    public ModelMetadataGT getModelMetadata() {
        // The anonymous subclass reads the version when getModelVersion is called, not when the
        // object is created.
        return new ModelMetadataGT() {
            @Override
            public Long getModelVersion() {
                return mmdModel.getVersion();
            }
        };
    }
}
