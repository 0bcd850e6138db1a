/*
 * Holds the template string returned for a component.
 */
package com.garnolor.one.client.components;

import lombok.Data;

@Data
public class TemplateResponse {

    private final String template;
}
