/*
 * Serves a GET endpoint that streams a zip export of the stored data as an attachment. It is
 * active only when the export-data property is "true" and a DataToZipStreamExporter bean exists.
 * The response headers and the file name (build version plus local time) are built on the request
 * thread. The export itself runs only when Spring MVC calls the streaming body with the response's
 * output stream. ConsumeLater connects the two steps by holding the exporter call until that
 * stream is set.
 */
package com.garnolor.one.metadata.controllers;

import com.garnolor.lib.threadutil.contextaware.AppContextAwareRunnable;
import com.garnolor.one.metadata.core.config.BuildInfoProperties;
import com.garnolor.one.metadata.db.data.export.DataToZipStreamExporter;

import java.io.OutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.StreamingResponseBody;

@Slf4j
@RestController
@RequiredArgsConstructor
@ConditionalOnProperty(value = "garnolor.one.mmm.core.export-data", havingValue = "true")
@ConditionalOnBean(DataToZipStreamExporter.class)
public class ExportDataController {

    /**
     * Content-Disposition template with two placeholders, filled with the build version first and
     * the formatted time second.
     */
    private static final String ARCHIVE_NAME_PREFIX = "attachment; filename=mmm-export-%s-%s.zip";

    private final BuildInfoProperties buildInfo;
    private final DataToZipStreamExporter exporter;

    /**
     * Logs a warning at startup because the endpoint is only present when the feature is switched
     * on.
     */
    @PostConstruct
    void init() {
        log.warn("Data export endpoint is enabled.");
    }

    @GetMapping("/data/export")
    @RequiredRole(role = "MMM_export")
    public ResponseEntity<StreamingResponseBody> getZipFileStream(HttpServletRequest httpServletRequest) {
        log.info("Export data started.");

        // The exporter cannot run yet because the output stream does not exist until the body is
        // written.
        ConsumeLater<OutputStream> exportLater = new ConsumeLater<>(exporter::exportData);
        // The wrapper is created here, on the request thread, and is run later inside the
        // streaming callback.
        Runnable runnable = new AppContextAwareRunnable(exportLater);
        StreamingResponseBody responseBody = (outputStream) -> {
            // The value must be set before run(); otherwise exportData receives a null stream.
            exportLater.setValue(outputStream);
            runnable.run();
        };

        return ResponseEntity
                .ok()
                .header(HttpHeaders.CONTENT_DISPOSITION, createHttpAttachmentHeader())
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .body(responseBody);
    }

    private String createHttpAttachmentHeader() {
        // Hyphens replace the colons in the time part, giving a file name such as
        // mmm-export-<version>-<date>T14-05-09.zip.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm-ss");
        String time = LocalDateTime.now().format(formatter);
        return String.format(ARCHIVE_NAME_PREFIX, buildInfo.getVersion(), time);
    }

    @RequiredArgsConstructor
    private static class ConsumeLater<E> implements Runnable {
        private final Consumer<E> consumer;

        @Setter
        private E value;

        @Override
        public void run() {
            consumer.accept(value);
        }
    }
}
