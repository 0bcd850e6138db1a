/*
 * Serves the full configuration backup as a downloadable file. A GET request runs
 * BackupService.export and returns the bytes as a text/plain attachment named backup-data.yml.
 */
package com.garnolor.one.onecfg.server.services.backup;

import java.io.IOException;

import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class BackupController {

    private final BackupService backupService;

    @GetMapping("/v1/backup")
    public ResponseEntity<byte[]> downloadBackupData() throws IOException {
        final HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_PLAIN);
        headers.setContentDisposition(
                ContentDisposition.builder("attachment").filename("backup-data.yml").build());

        // The whole backup is built in memory and sent as a single byte array.
        return new ResponseEntity<>(backupService.export().toByteArray(), headers, HttpStatus.OK);
    }

    public BackupController(final BackupService backupService) {
        this.backupService = backupService;
    }
}
