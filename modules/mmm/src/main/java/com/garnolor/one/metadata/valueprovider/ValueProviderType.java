package com.garnolor.one.metadata.valueprovider;

/**
 * Classifies how far values from a provider can be relied on. Only COMPLETE providers may stand
 * alone; DEFAULT serves as the fallback when a COMPLETE provider fails, and SUGGESTED must be
 * linked to a COMPLETE or DEFAULT provider, though its values may still fill options in the
 * interface after a service failure.
 */
public enum ValueProviderType {
    /**
     * Values retrieved from this value provider are considered complete at any time.
     * This also applies if the service itself is considered faulty when values are retrieved.
     * When a complete value provider fails it should return an empty set of values.
     * <p></p>
     * Value providers of this type can be used alone to provide values regardless of what data or values the user has input.
     * Typically searching value providers will belong to this group.
     */
    COMPLETE,

    /**
     * Default values retrieved from this value provider which should be considered {@link #COMPLETE}
     * when no service error occurs during retrieval.
     * <p></p>
     * In case of service error, a default value provider acts as a fallback for a {@link #COMPLETE} value provider
     * and cannot be used on its own.
     */
    DEFAULT,

    /**
     * Values retrieved from this value provider are not complete or up-to-date and may not uphold the value domain at any time.
     * In such case, the originating service value provider is usually not complete and may be linked with a {@link #COMPLETE} or a {@link #DEFAULT} one.
     * However, in case of service failure, suggested values returned may still be used to populate some option in the interface.
     * <p></p>
     * Value providers of this type cannot be used on their own as a {@link #COMPLETE} value provider and should be linked
     * to a {@link #DEFAULT} or a {@link #COMPLETE} value provider.
     * Web searching provider is a typical example of value provider hitting this category of this classification.
     */
    SUGGESTED;
}
