/*
 * Backup form of one deployment, referring to its module and environment by name. The properties
 * map keeps insertion order, which ImportService carries into the Props it creates.
 */
package com.garnolor.one.onecfg.server.services.backup.data;

import java.util.LinkedHashMap;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Deployment {

    private String module;
    private String environment;
    private String uri;
    private String publicUrl;
    private String privateUrl;
    private Boolean isPublic;
    private List<Key> keys;
    private LinkedHashMap<String, String> properties;
}
