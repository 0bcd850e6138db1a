package com.garnolor.one.client.components;

import lombok.Data;

/**
 * A file to upload to a component: its name and checksum.
 */
@Data
public class FileParameter {

    private final String fileName;
    private final String checksum;
}
