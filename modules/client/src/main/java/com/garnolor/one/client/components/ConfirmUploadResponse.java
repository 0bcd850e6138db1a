/*
 * Result of a confirm-upload call: a success flag and the confirmed file names.
 */
package com.garnolor.one.client.components;

import java.util.List;

import lombok.Data;

@Data
public class ConfirmUploadResponse {

    private final boolean ok;
    private final List<String> filesNames;
}
