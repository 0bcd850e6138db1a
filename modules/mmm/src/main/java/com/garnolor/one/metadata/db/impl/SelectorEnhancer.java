package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.selector.Selector;

/**
 * Adjusts the selectors it supports before they are composed into selects.
 */
public interface SelectorEnhancer {

    /**
     * Decides whether enhanceSelector should be applied to this selector.
     */
    boolean supports(Selector<?> selector);

    <T extends Selector<T>> T enhanceSelector(T selector);
}
