/*
 * Keeps a map from file names to DataOrLink values. Every read goes through get, which rejects
 * unknown names, and then either returns the inline bytes or hands a link to resolveData or
 * resolveStream. In this base class those methods throw. putFileData and removeFileData change
 * this set in place, while addFileData returns a changed copy and leaves this set as it was.
 */
package com.garnolor.one.dppcommon.files.impl;

import com.garnolor.one.dppcommon.files.DataOrLink;
import com.garnolor.one.dppcommon.files.FileDataSet;
import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A {@link FileDataSet} holding its files in memory. It gives the data of files held as data;
 * a file held as a link is handed to {@link #resolveData(String)} and {@link #resolveStream(String)},
 * which a subclass overrides to fetch it (see {@link RemoteAwareFileDataSet}).
 */
public class InMemoryFileDataSet implements FileDataSet, Cloneable {

    /**
     * The field is not final because addFileData replaces it in the clone; the clone is shallow,
     * and without that step the copy would share this map.
     */
    private Map<String, DataOrLink> files;

    public InMemoryFileDataSet(Map<String, DataOrLink> data) {
        // Copying the map means later changes to the caller's map and to this set do not affect
        // each other.
        this.files = new HashMap<>(data);
    }

    protected ByteString resolveData(String link) {
        throw new UnsupportedOperationException("An in-memory file data set cannot resolve the link " + link);
    }

    /**
     * By default the whole resolved ByteString is built first and then read as a stream; a
     * subclass can override this to stream directly.
     */
    protected InputStream resolveStream(String link) {
        return resolveData(link).newInput();
    }

    @Override
    public boolean hasFile(String fileName) {
        return files.containsKey(fileName);
    }

    @Override
    public ByteString getFileData(String fileName) {
        DataOrLink file = get(fileName);
        // The link is checked first, because a value made by DataOrLink.link carries null data.
        return file.hasLink() ? resolveData(file.getLink()) : file.getData();
    }

    @Override
    public InputStream getFileStream(String fileName) {
        DataOrLink file = get(fileName);
        return file.hasLink() ? resolveStream(file.getLink()) : file.getData().newInput();
    }

    @Override
    public DataOrLink putFileData(String fileName, DataOrLink value) {
        // Any existing entry under the same name is replaced; the value stored is returned.
        files.put(fileName, value);
        return value;
    }

    @Override
    public FileDataSet addFileData(String fileName, DataOrLink value) {
        // Object.clone cannot throw here because the class implements Cloneable; the catch only
        // satisfies the checked signature.
        try {
            // a copy of the same class, so a subclass keeps resolving links
            InMemoryFileDataSet copy = (InMemoryFileDataSet) clone();
            copy.files = new HashMap<>(files);
            // The DataOrLink values themselves are shared between the two sets; they are immutable
            // value objects.
            copy.files.put(fileName, value);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DataOrLink removeFileData(String fileName) {
        // Unlike the reads, an unknown name does not throw here; it returns null.
        return files.remove(fileName);
    }

    @Override
    public Collection<ByteString> dataCollection() {
        // Every file is resolved, so every link is fetched. In this base class, a single link
        // makes the whole call throw. The order follows HashMap iteration, not the order in which
        // files were added.
        return files.keySet().stream().map(this::getFileData).collect(Collectors.toList());
    }

    @Override
    public Map<String, DataOrLink> asReadOnlyMap() {
        // This is a live read-only view: later put and remove calls on this set show through it.
        return Collections.unmodifiableMap(files);
    }

    private DataOrLink get(String fileName) {
        DataOrLink file = files.get(fileName);
        if (file == null) {
            throw new IllegalArgumentException("No file " + fileName + " in the data set");
        }
        return file;
    }
}
