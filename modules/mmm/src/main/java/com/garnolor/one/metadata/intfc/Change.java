package com.garnolor.one.metadata.intfc;

import java.time.OffsetDateTime;

/**
 * Information about the change. Author and Timestamp.
 */
public interface Change {

    /**
     * Returns the author/creator of the change.
     *
     * @return Author/creator.
     */
    String getAuthor();

    /**
     * Returns the OffsetDateTime of the change.
     *
     * @return OffsetDateTime.
     */
    OffsetDateTime getTimestamp();
}
