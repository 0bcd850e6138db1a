package com.garnolor.one.dppcommon.files;

import com.google.protobuf.ByteString;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

/**
 * The content of one file of a {@link FileDataSet}: either the data itself or a link to it.
 */
@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class DataOrLink {

    /**
     * Exactly one of data and link is non-null. The constructor is private and each factory passes
     * null for the other field.
     */
    ByteString data;
    String link;

    public static DataOrLink data(@NonNull ByteString data) {
        return new DataOrLink(data, null);
    }

    public static DataOrLink link(@NonNull String link) {
        return new DataOrLink(null, link);
    }

    public boolean hasLink() {
        return link != null;
    }
}
