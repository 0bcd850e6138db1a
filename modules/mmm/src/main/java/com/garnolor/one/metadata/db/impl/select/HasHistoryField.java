/*
 * Exposes two Long jOOQ fields, from and effective from.
 */
package com.garnolor.one.metadata.db.impl.select;

import org.jooq.Field;

public interface HasHistoryField {

    Field<Long> getFrom();

    Field<Long> getEffectiveFrom();
}
