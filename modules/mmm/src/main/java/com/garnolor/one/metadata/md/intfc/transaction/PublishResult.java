package com.garnolor.one.metadata.md.intfc.transaction;

import lombok.Value;

/**
 * Result of publish session commit operation.
 */
@Value
public class PublishResult {

    /**
     * HCN of published drafts
     */
    Long hcn;
}
