package com.garnolor.one.client.components;

import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.transport.GQLClient;

import java.util.List;
import java.util.Map;

/**
 * Entry point for component file operations and templates. Each call builds and sends one GraphQL
 * request through the shared client.
 */
public class ComponentRequest {

    private final GQLClient client;

    public ComponentRequest(GQLClient client) {
        this.client = client;
    }

    /**
     * Request file uploads for component and get upload urls for files
     *
     * @param component      - component to upload files to
     * @param fileParameters - list of parameters with file name and checksum of the file
     * @return upload request response wrapped to FileLocationResponse class
     * @throws OneClientException if the request fails
     */
    public List<FileLocationResponse> upload(IdWithHcn component, List<FileParameter> fileParameters) throws OneClientException {
        return new UploadRequest(client, component, fileParameters).get();
    }

    /**
     * Confirm uploaded files for component.
     *
     * @param component - component to upload files to
     * @param fileNames - List of filenames to confirm
     * @return ConfirmUploadResponse result of confirm upload request
     * @throws OneClientException if the request fails
     */
    public ConfirmUploadResponse confirmUpload(IdWithHcn component, List<String> fileNames) throws OneClientException {
        return new ConfirmUploadRequest(client, component, fileNames).get();
    }

    /**
     * Request for download of uploaded files for component and get download urls for files
     *
     * @param component - component the files belong to
     * @param fileNames - List of filenames to download
     * @return FileLocationResponse with file location response wrapped
     * @throws OneClientException if the request fails
     */
    public List<FileLocationResponse> download(IdWithHcn component, List<String> fileNames) throws OneClientException {
        return new DownloadRequest(client, component, fileNames).get();
    }


    /**
     * Method for get template of the component
     *
     * @param component        MDNode - the component for which we need the template
     * @param componentParams  - map of request variables
     * @return template Response
     * @throws OneClientException if the request fails
     */
    public TemplateResponse getTemplate(MdNode component, Map<String, String> componentParams) throws OneClientException {
        // The component's meta name is passed as its type; TemplateRequest uses it to decide which
        // template parameters to declare.
        return new TemplateRequest(client, component.getId(), component.getMeta().getName(), componentParams).get();
    }

}
