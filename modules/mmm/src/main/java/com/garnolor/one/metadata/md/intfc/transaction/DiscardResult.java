package com.garnolor.one.metadata.md.intfc.transaction;

/**
 * The outcome of a discard of drafts; a discard that returns has succeeded, failures are thrown.
 */
public class DiscardResult {
}
