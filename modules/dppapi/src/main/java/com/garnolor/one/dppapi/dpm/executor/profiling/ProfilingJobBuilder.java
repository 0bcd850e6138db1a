/*
 * Packs a profiling job's id, catalog item and custom domains into a ProfilingJobData message
 * wrapped in an Any, and reports the job type as "PROFILING". All three setters must run before
 * getJobData, because protobuf builder setters reject null values.
 */
package com.garnolor.one.dppapi.dpm.executor.profiling;

import com.garnolor.one.dppapi.dpm.executor.JobBuilder;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItem;
import com.garnolor.one.dppapi.proto.dpm.executor.profiling.CustomDomain;
import com.garnolor.one.dppapi.proto.dpm.executor.profiling.ProfilingJobData;
import com.google.protobuf.Any;

import java.util.List;

public class ProfilingJobBuilder extends JobBuilder {
    public static final String TYPE = "PROFILING";

    private String id;
    private CatalogItem catalogItem;
    private List<CustomDomain> customDomains;

    @Override
    protected Any getJobData() {
        // The message sets only the id, the catalog item and the custom domains. Its other fields
        // keep their protobuf defaults. A null list makes addAllCustomDomain throw, so an empty
        // list is needed when there are no domains.
        return Any.pack(ProfilingJobData.newBuilder()
                .setId(id)
                .setCatalogItem(catalogItem)
                .addAllCustomDomain(customDomains)
                .build());
    }

    @Override
    protected String getType() {
        return TYPE;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCatalogItem(CatalogItem catalogItem) {
        this.catalogItem = catalogItem;
    }

    public void setCustomDomains(List<CustomDomain> customDomains) {
        this.customDomains = customDomains;
    }
}
