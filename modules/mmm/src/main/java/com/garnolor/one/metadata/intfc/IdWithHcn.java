package com.garnolor.one.metadata.intfc;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

/**
 * An identifier of an instance together with a history change number (defaults to latest).
 *
 */
@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class IdWithHcn {

    @NonNull
    Id id;

    /**
     * A null hcn means the latest state, as toStringShort prints it.
     */
    @Nullable
    HistoryChange.HistoryChangeNumber hcn;

    /**
     * Returns null when no id is given.
     */
    public static IdWithHcn of(Id id, HistoryChange.HistoryChangeNumber hcn) {
        // Lets callers pass an optional id through without checking it first.
        if (id == null) {
            return null;
        }
        return new IdWithHcn(id, hcn);
    }

    public IdWithHcn to(Long hcn) {
        // A null Long gives a null number, which makes the result point at latest.
        return to(LongHistoryChangeNumber.of(hcn));
    }

    public IdWithHcn to(HistoryChange.HistoryChangeNumber hcn) {
        return IdWithHcn.of(this.id, hcn);
    }

    public String toStringShort() {
        // For example an id "abc" at change 42 gives "abc@42", and with no hcn "abc@latest".
        return id.asString() + "@" + (hcn == null ? "latest" : hcn.asLong());
    }
}
