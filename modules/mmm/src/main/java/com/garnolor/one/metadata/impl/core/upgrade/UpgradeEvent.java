package com.garnolor.one.metadata.impl.core.upgrade;

/**
 * Type-safe event data class for {@link UpgradePostAction}.
 */
public interface UpgradeEvent {
}
