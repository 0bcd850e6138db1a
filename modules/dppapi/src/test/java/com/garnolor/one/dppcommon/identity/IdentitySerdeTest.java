/*
 * Round-trips one identity of each kind through the mapper from IdentityMapperProvider and checks
 * that each read-back equals the original.
 */
package com.garnolor.one.dppcommon.identity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.commonapi.Identity.ImpersonatedUserIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.ServiceIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.SimpleUserIdentity;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class IdentitySerdeTest {

    @Test
    void everyIdentityKindGoesToJsonAndBack() throws Exception {
        ObjectMapper mapper = IdentityMapperProvider.identityObjectMapper();
        ServiceIdentity service = ServiceIdentity.builder().id("s1").module("dpm").role("SERVICE").build();
        // The user's identitySource mixes a string, a long beyond the int range and a list, and
        // the impersonated user nests the service identity, so nested and mixed values have to
        // survive too.
        List<Identity> identities = List.of(
                SimpleUserIdentity.builder().id("u1").username("anna").role("ADMIN").role("USER")
                        .identitySource(Map.of("token", "abc", "expires", 5000000000L, "scopes", List.of("a", "b"))).build(),
                service,
                ImpersonatedUserIdentity.builder().id("u2").username("bob").role("USER").serviceIdentity(service).build());

        for (Identity identity : identities) {
            String json = mapper.writeValueAsString(identity);
            // Reading into the base type Identity means the subtype must be recovered from the
            // JSON alone; the JSON text is shown as the failure message.
            assertEquals(identity, mapper.readValue(json, Identity.class), json);
        }
    }
}
