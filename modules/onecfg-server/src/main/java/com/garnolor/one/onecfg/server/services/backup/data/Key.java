package com.garnolor.one.onecfg.server.services.backup.data;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A deployment credential: type is a DeploymentCredentialsKeyType name, expiredAt an ISO date.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Key {

    private String description;
    private String content;
    private String fp;
    private String type;
    /**
     * Written with the expiry's toString, so reading it back needs the same format.
     */
    private String expiredAt;
}
