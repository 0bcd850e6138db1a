/*
 * Provides admin endpoints, enabled by the override-mmd property, to refresh the metadata model or
 * replace its MMD file with an upload. The refresh and override methods are synchronized on the
 * proxied instance, so one request at a time runs on it. To override, the current file is moved to
 * a ".backup" sibling and the upload is written in its place. Then a refresh of the chosen type is
 * requested. On any failure it moves the backup back and throws a CoreRuntimeException with code
 * MMD_REPLACEMENT_FAILED.
 */
package com.garnolor.one.metadata.controllers;

import static java.nio.file.StandardCopyOption.ATOMIC_MOVE;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.springframework.context.annotation.ScopedProxyMode.TARGET_CLASS;

import com.garnolor.one.metadata.core.config.MetadataCoreFiles;
import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.error.LogDetail;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.annotation.PostConstruct;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Scope;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@RestController
@RequiredArgsConstructor
@ConditionalOnProperty(value = "garnolor.one.mmm.core.override-mmd", havingValue = "true")
@Scope(proxyMode = TARGET_CLASS)
public class OverrideMmdController {

    /**
     * The refresh endpoint takes this constant as its default; the override endpoint uses the same
     * literal.
     */
    private static final String DEFAULT_REFRESH_TYPE = "REINIT";

    private final ModelRefreshEventPublisher refreshEventPublisher;
    private final MetadataCoreFiles coreFiles;

    @PostConstruct
    void init() {
        log.warn("MMD overriding is enabled. The feature is for testing purpose only.");
    }


    @PostMapping("/mmd/refresh")
    @ResponseStatus(code = HttpStatus.ACCEPTED)
    @RequiredRole(role = "MMM_admin")
    public synchronized void refresh(@RequestParam(defaultValue = DEFAULT_REFRESH_TYPE) RefreshType refreshType)
    {
        log.info("Refreshing model.");

        requestRefresh(refreshType, "User POST Refresh");
    }

    @PutMapping( value = "/mmd" )
    @ResponseStatus(code = HttpStatus.ACCEPTED)
    @RequiredRole( role = "MMM_admin")
    public synchronized void override(@RequestParam( "mmdFile" ) MultipartFile upload, @RequestParam( defaultValue = "REINIT") RefreshType refreshType) throws IOException {
        File mmdFile = coreFiles.getMmdFile();

        // For example, /x/model.mmd is backed up as /x/model.mmd.backup.
        File backup = new File(mmdFile.getAbsolutePath() + ".backup");
        try
        {
            log.info("Replacing mmd model with an uploaded file.");
            // The move replaces any backup from an earlier override. If the original file is
            // missing, this throws and the catch block runs.
            Files.move(mmdFile.toPath(), backup.toPath(), ATOMIC_MOVE, REPLACE_EXISTING);
            // The upload is written to the original path only after that path has been cleared.
            upload.transferTo(mmdFile);

            log.info("Refreshing model after upload.");
            requestRefresh(refreshType, "User PUTs Refresh");
        }
        catch(Exception e)
        {
            try {
                // When the restore fails, it is only logged, so the original content may remain
                // solely in the backup file.
                Files.move(backup.toPath(), mmdFile.toPath(), ATOMIC_MOVE, REPLACE_EXISTING);
            } catch (IOException ex) {
                log.error("Failed to restore from backup " + backup);
            }
            throw CoreRuntimeException.exception()
                    .cause(e)
                    .message("Unable to replace mmdFile")
                    .code("MMD_REPLACEMENT_FAILED")
                    .logDetail(LogDetail.LOG_FULL)
                    .build();
        }
    }

    private void requestRefresh(RefreshType refreshType, String reason){
        // HARD requests an application restart, REINIT a model reinitialize, and SOFT a model
        // refresh. The reason string is passed through to the publisher.
        switch (refreshType){
            case HARD:
                refreshEventPublisher.requestApplicationRestart(reason);
                break;
            case REINIT:
                refreshEventPublisher.requestModelReinitialize(reason);
                break;
            case SOFT:
                refreshEventPublisher.requestModelRefresh(reason);
                break;
            // The default branch is reached only if a constant is added to RefreshType without a
            // case here.
            default:
                throw new IllegalStateException("Unexpected value: " + refreshType);
        }

    }

    enum RefreshType{
        /**
         * Request values must match these constant names to bind to the refreshType parameter.
         */
        HARD, REINIT, SOFT
    }

}
