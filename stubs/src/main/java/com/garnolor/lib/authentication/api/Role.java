// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): a role a user holds.
package com.garnolor.lib.authentication.api;

import lombok.Value;

@Value
public class Role {
    String name;
}
