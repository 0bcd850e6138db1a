// Stand-in for the maker's GraphQL authentication library (com.garnolor.lib.graphqlauth.webprovider): where
// the web front end gets its single-sign-on tokens from.
package com.garnolor.lib.graphqlauth.webprovider;

import lombok.Data;

@Data
public class SSOProperties {
    private String tokenUrl;
}
