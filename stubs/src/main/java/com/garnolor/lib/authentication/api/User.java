// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): a user as the user
// administration knows it.
package com.garnolor.lib.authentication.api;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class User {
    String id;
    String username;
    String firstName;
    String lastName;
    String email;
}
