/*
 * Immutable identifier that wraps a UUID and an optional alias name, plus the factories that
 * create, parse and convert these identifiers. UIdFactory fixes the flow: newId and newAlias draw
 * from randomUUID, and fromString runs validateString, then convertFromString, then keeps the
 * input text as the alias name when the alias bit is set. Subclasses change only how UUIDs are
 * produced and parsed: random values with 'root' and 'alias-' strings, a sequential counter,
 * decimal longs, or a chain that tries several factories in order. Root and system ids are fixed
 * UUIDs whose low bits are 1 and 2.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.Value;

/**
 * Equality and hashing use only uuid, so an alias parsed from "alias-x" equals the same UUID read
 * back through convertFromUUID, even though their alias names differ.
 */
@Value
@EqualsAndHashCode(of = "uuid")
@ToString
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class UId implements Id {
    /**
     * The counter factories increment before use, so the first generated id has low bits 17, clear
     * of root (1) and system (2).
     */
    private static final int COUNTER_START = 16;

    @NonNull
    private final UUID uuid;
    /**
     * Null for plain ids; for aliases it holds either the text given to fromString or the UUID's
     * own string form.
     */
    private final String aliasName;

    public String asString() {
        return uuid.toString();
    }

    public boolean isAlias() {
        return UUIDUtils.isAlias(uuid);
    }

    @Override
    public int compareTo(Id o) {
        // Any Id that is not a UId makes this one sort first; two UIds order by UUID comparison.
        if (!(o instanceof UId)) {
            return -1;
        }
        UId oUId = (UId) o;
        return uuid.compareTo(oUId.uuid);
    }


    public abstract static class UIdFactory implements Id.IdFactory {
        static final long ROOT_ID = 1;
        static final UUID ROOT_UUID = new UUID(0, ROOT_ID);
        private static final UId ROOT_NODE_ID = new UId(ROOT_UUID, null);
        static final long SYSTEM_ID = 2;
        private static final UUID SYSTEM_UUID = new UUID(0, SYSTEM_ID);
        private static final UId SYSTEM_NODE_ID = new UId(SYSTEM_UUID, null);

        @Override
        public UId newId() {
            return fromUUID(randomUUID(), null);
        }

        protected abstract UUID randomUUID();

        @Override
        public UId newAlias() {
            // There is no input text to keep here, so the alias name is the UUID string.
            UUID uuid = UUIDUtils.toAliasUUID(randomUUID());
            return fromUUID(uuid, uuid.toString());
        }

        @Override
        public UId fromString(String id) {
            // Validation runs before conversion, so input that the subclass rejects never reaches
            // convertFromString.
            validateString(id);
            UUID uuid = convertFromString(id);
            String alias = (UUIDUtils.isAlias(uuid)) ? id : null;
            return fromUUID(uuid, alias);
        }

        protected abstract UUID convertFromString(String id);

        protected abstract void validateString(String id);

        public Id getRootId() {
            return ROOT_NODE_ID;
        }

        public Id getSystemId() {
            return SYSTEM_NODE_ID;
        }

        private UId fromUUID(UUID id, String alias) {
            return new UId(id, alias);
        }

        public static UUID convertToUUID(Id id) {
            // The cast is unchecked, so an Id that is not a UId fails with ClassCastException.
            return ((UId) id).getUuid();
        }

        public static Id convertFromUUID(UUID id) {
            // Uses the same alias rule as fromString, but the alias name becomes the UUID text
            // because the original string is not available here.
            String alias = (UUIDUtils.isAlias(id)) ? id.toString() : null;
            return new UId(id, alias);
        }

    }

    /**
     * {@link UIdFactory} that generates random UUIDs when {@link #newId()} is invoked.
     */
    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    public static class RandomUIdFactory extends UIdFactory {

        public static final RandomUIdFactory INSTANCE = new RandomUIdFactory();

        private static final String ALIAS_PREFIX = "alias-";
        private static final String ROOT = "root";

        @Override
        protected UUID convertFromString(String id) {
            // "alias-x" is hashed to a name-based UUID and then given the alias bit, so the same
            // text always maps to the same UUID.
            if (id.startsWith(ALIAS_PREFIX)) {
                return UUIDUtils.toAliasUUID(UUID.nameUUIDFromBytes(id.getBytes()));
            } else if (id.equals(ROOT)) {
                return ROOT_UUID;
            } else {
                return UUID.fromString(id);
            }
        }

        @Override
        protected void validateString(String id) {
            if (id.equals(ROOT)
                    || (id.startsWith(ALIAS_PREFIX) && id.length() > ALIAS_PREFIX.length())
                    || (UUIDUtils.isUUID(id) && !UUIDUtils.isAlias(id))) {
                return;
            }
            throw new IllegalArgumentException("Id does match the UUID pattern nor starts with '"
                    + ALIAS_PREFIX + "'.");
        }

        @Override
        protected UUID randomUUID() {
            return UUID.randomUUID();
        }
    }

    /**
     * {@link RandomUIdFactory} that generates sequential UUIDs when {@link #newId()} is invoked.
     */
    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    public static class SequentialUIdFactory extends RandomUIdFactory {

        public static final SequentialUIdFactory INSTANCE = new SequentialUIdFactory();
        /**
         * Guarded by this instance's lock, so concurrent newId calls on the shared INSTANCE get
         * distinct values.
         */
        private long counter = COUNTER_START;

        @Override
        protected synchronized UUID randomUUID() {
            // The first call returns UUID(0, 17), i.e. 00000000-0000-0000-0000-000000000011.
            counter++;
            return new UUID(0, counter);
        }

    }

    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    public static class LongUIdFactory extends UIdFactory {

        public static final LongUIdFactory INSTANCE = new LongUIdFactory();

        public static final long ROOT_LONG_ID = 1;
        public static final long SYSTEM_LONG_ID = 2;

        private long counter = COUNTER_START;

        @Override
        protected synchronized UUID convertFromString(String id) {
            // Parsing an existing id raises the counter, so later ids land above it: after
            // fromString("40"), newId gives low bits 41.
            long leastSigBits = Long.parseLong(id);
            counter = Math.max(counter, leastSigBits);
            return new UUID(0, leastSigBits);
        }

        @Override
        protected void validateString(String id) {
            try {
                // Any decimal long passes, negative values included.
                Long.parseLong(id);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected synchronized UUID randomUUID() {
            counter++;
            return new UUID(0, counter);
        }

        public UId fromLong(long leastSigBits) {
            // The decimal digits are read as hex: fromLong(10) turns "10" into 16, so the result
            // equals fromString("16"). Values whose digits exceed the long range as hex throw
            // NumberFormatException.
            long reinterpretAsHex = Long.parseLong(Long.toString(leastSigBits, 10), 16);
            return fromString(Long.toString(reinterpretAsHex));
        }
    }

    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static class ChainingUIdFactory extends UIdFactory {

        private final UIdFactory[] factories;

        @Override
        protected UUID convertFromString(String id) {
            // Returns the first conversion that does not throw; if every factory throws, their
            // exceptions are dropped and IllegalStateException is raised.
            for (UIdFactory f : factories) {
                try {
                    return f.convertFromString(id);
                } catch (Exception e) {
                    // noop & next
                }
            }
            throw new IllegalStateException();
        }

        @Override
        protected void validateString(String id) {
            // The string passes as soon as any one factory accepts it.
            for (UIdFactory f : factories) {
                try {
                    f.validateString(id);
                    return;
                } catch (Exception e) {
                    // noop & next
                }
            }
            throw new IllegalArgumentException();
        }

        @Override
        protected UUID randomUUID() {
            // New ids and aliases always come from the first factory in the chain.
            return factories[0].randomUUID();
        }

        public static ChainingUIdFactory chain(UIdFactory... factories) {
            return new ChainingUIdFactory(factories);
        }

    }

}
