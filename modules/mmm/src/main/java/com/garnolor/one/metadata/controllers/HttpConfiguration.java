/*
 * Spring configuration that component-scans this package, picking up its controllers.
 */
package com.garnolor.one.metadata.controllers;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class HttpConfiguration {

}
