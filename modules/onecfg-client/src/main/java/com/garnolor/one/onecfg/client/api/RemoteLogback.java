/*
 * Immutable logging configuration received from the server, holding its content, version string
 * and apply flag; instances are created only through the package-private builder.
 */
package com.garnolor.one.onecfg.client.api;

import lombok.Builder;

public class RemoteLogback {

    private final String content;
    private final String version;
    /**
     * When false, LogbackSyncService resets logging to its default configuration instead of
     * applying the content.
     */
    private final boolean apply;

    @Builder
    RemoteLogback(String content, String version, boolean apply) {
        this.content = content;
        this.version = version;
        this.apply = apply;
    }

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }

    public boolean isApply() {
        return apply;
    }

}
