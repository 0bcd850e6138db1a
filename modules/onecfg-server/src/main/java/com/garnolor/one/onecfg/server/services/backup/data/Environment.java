/*
 * Backup record of an environment that holds only its name. Lombok generates the accessors, the
 * builder and the constructors.
 */
package com.garnolor.one.onecfg.server.services.backup.data;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Environment {

    private String name;
}
