/*
 * Scans this package for components, so the fetchers and the impersonator are registered as beans.
 */
package com.garnolor.one.metadata.users;

import org.springframework.context.annotation.ComponentScan;

@ComponentScan
public class UsersFetchersConfig {

}
