/*
 * Registers, through component scanning of its own package, the validator components declared
 * alongside it.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import org.springframework.context.annotation.ComponentScan;

@ComponentScan
public class MmdModelConfigValidatorConfiguration {

}
