package com.garnolor.one.client.components;

import java.net.URL;

import lombok.Data;

/**
 * Where a component file is uploaded to or downloaded from; the gid is set for uploads only.
 */
@Data
public class FileLocationResponse {

    private final String fileName;
    private final URL url;
    private final String gid;
}
