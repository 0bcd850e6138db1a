package com.garnolor.one.onecfg.server.services.backup.data;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A local file system: its uri (as name), the environment it belongs to and the roles allowed to use it.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LocalFileSystem {

    private String environment;
    private String name;
    /**
     * Split from the stored comma-separated string without trimming; an empty stored value gives
     * one empty role.
     */
    private List<String> roles;
}
