/*
 * Root of a parsed backup, holding the four sections ImportService imports. Any section may be
 * null and is then treated as empty.
 */
package com.garnolor.one.onecfg.server.services.backup.data;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DataModel {

    private List<Environment> environments;
    private Map<String, String> constants;
    private List<LocalFileSystem> localFileSystems;
    private List<Deployment> deployments;
}
