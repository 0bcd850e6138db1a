/*
 * Supplies graphql-java Coercing instances that turn custom scalar values to and from strings:
 * timestamps, list cursors, filter requests, node paths and GIDs. Each follows the same three
 * paths. serialize checks the fetched Java object's class and writes a string for the response,
 * parseValue takes a String from query variables, and parseLiteral takes a StringValue node
 * written inline in the query. A wrong class, including null, which fails every instanceof check,
 * raises the exception type that belongs to that path. The four fixed coercings are constants,
 * while GID coercing needs an Id.IdFactory and is built by gidCoercing. The class is
 * package-private.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

import lombok.experimental.UtilityClass;

@UtilityClass
final class CommonCoercings {

    /**
     * Timestamps go out through OffsetDateTime.toString and come back through
     * OffsetDateTime.parse, both ISO-8601 with an offset, so a serialized value parses back to an
     * equal OffsetDateTime. toString leaves out the seconds when they and the nanoseconds are
     * zero, and parse still accepts that form.
     */
    static final Coercing<OffsetDateTime, String> TIMESTAMP_COERCING = new Coercing<>() {
        @Override
        public String serialize(Object dataFetcherResult) {
            if (!(dataFetcherResult instanceof OffsetDateTime)) {
                throw new CoercingSerializeException("Timestamp must be OffsetDateTime");
            }

            return dataFetcherResult.toString();
        }

        @Override
        public OffsetDateTime parseValue(Object input) {
            if (!(input instanceof String)) {
                throw new CoercingParseValueException("Timestamp must be String");
            }

            try {
                // Only DateTimeParseException is caught. It is rethrown as the coercing exception
                // with the original attached as the cause.
                return OffsetDateTime.parse(input.toString());
            } catch (DateTimeParseException e) {
                throw new CoercingParseValueException("Timestamp does not conform to ISO format", e);
            }
        }

        @Override
        public OffsetDateTime parseLiteral(Object input) {
            if (!(input instanceof StringValue)) {
                throw new CoercingParseLiteralException("Timestamp must be StringValue");
            }

            try {
                return OffsetDateTime.parse(((StringValue) input).getValue());
            } catch (DateTimeParseException e) {
                throw new CoercingParseLiteralException("Timestamp does not conform to ISO format", e);
            }
        }
    };

    /**
     * A cursor travels as the decimal string of the int inside Cursor: new Cursor(42) serializes
     * to "42", and "42" parses back to a Cursor holding 42.
     */
    static final Coercing<Cursor, String> CURSOR_COERCING = new Coercing<>() {
        @Override
        public String serialize(Object dataFetcherResult) {
            if (!(dataFetcherResult instanceof Cursor)) {
                throw new CoercingSerializeException("Cursor must be instance of Cursor.");
            }

            return Integer.toString(((Cursor) dataFetcherResult).getCursor());
        }

        @Override
        public Cursor parseValue(Object input) {
            if (!(input instanceof String)) {
                throw new CoercingParseValueException("Cursor must be String");
            }

            try {
                // Integer.parseInt rejects "4.2", "abc" and values outside int range such as
                // "2147483648" with NumberFormatException, which is rewrapped here. A signed value
                // such as "-1" is accepted, and no range check is made here.
                return new Cursor(Integer.parseInt((String) input));
            } catch (NumberFormatException e) {
                throw new CoercingParseValueException("Cursor does not conform to int format.", e);
            }
        }

        @Override
        public Cursor parseLiteral(Object input) {
            if (!(input instanceof StringValue)) {
                throw new CoercingParseLiteralException("Cursor must be StringValue");
            }

            try {
                return new Cursor(Integer.parseInt(((StringValue) input).getValue()));
            } catch (NumberFormatException e) {
                throw new CoercingParseLiteralException("Cursor does not conform to int format.", e);
            }
        }
    };

    /**
     * Filters pass through unchanged: any string is wrapped in a FilterRequest and getFilter
     * returns it. This coercing makes no syntax check on the filter.
     */
    static final Coercing<FilterRequest, String> FILTER_COERCING = new Coercing<>() {
        @Override
        public String serialize(Object dataFetcherResult) {
            if (!(dataFetcherResult instanceof FilterRequest)) {
                throw new CoercingSerializeException("Filter must be instance of FilterRequest.");
            }

            return ((FilterRequest) dataFetcherResult).getFilter();
        }

        @Override
        public FilterRequest parseValue(Object input) {
            if (!(input instanceof String)) {
                throw new CoercingParseValueException("Filter must be String");
            }

            return new FilterRequest((String) input);
        }

        @Override
        public FilterRequest parseLiteral(Object input) {
            if (!(input instanceof StringValue)) {
                throw new CoercingParseLiteralException("Filter must be StringValue");
            }

            return new FilterRequest(((StringValue) input).getValue());
        }
    };

    /**
     * Node paths use NodePath.asString on the way out and NodePath.fromString on the way in.
     * Unlike the timestamp, cursor and GID coercings there is no try block, so anything fromString
     * throws propagates unwrapped.
     */
    static final Coercing<NodePath, String> NODE_PATH_COERCING = new Coercing<>() {
        @Override
        public String serialize(Object dataFetcherResult) {
            if (!(dataFetcherResult instanceof NodePath)) {
                throw new CoercingSerializeException("NodePath must be instance of NodePath.");
            }

            return ((NodePath) dataFetcherResult).asString();
        }

        @Override
        public NodePath parseValue(Object input) {
            if (!(input instanceof String)) {
                throw new CoercingParseValueException("NodePath must be String");
            }

            return NodePath.fromString((String) input);
        }

        @Override
        public NodePath parseLiteral(Object input) {
            if (!(input instanceof StringValue)) {
                throw new CoercingParseLiteralException("NodePath must be StringValue");
            }

            return NodePath.fromString(((StringValue) input).getValue());
        }
    };

    /**
     * Returns a new coercing bound to the given factory. serialize needs only Id.asString, while
     * both parse paths go through idFactory.fromString.
     */
    static Coercing<Id, String> gidCoercing(Id.IdFactory idFactory) {
        return new Coercing<>() {
            @Override
            public String serialize(Object dataFetcherResult) {
                if (!(dataFetcherResult instanceof Id)) {
                    throw new CoercingSerializeException("GID must be instance of Id.");
                }

                return ((Id) dataFetcherResult).asString();
            }

            @Override
            public Id parseValue(Object input) {
                if (!(input instanceof String)) {
                    throw new CoercingParseValueException("GID must be String");
                }

                try {
                    // Only IllegalArgumentException from the factory is converted to a coercing
                    // exception; any other runtime exception passes through unchanged.
                    return idFactory.fromString((String) input);
                } catch (IllegalArgumentException e) {
                    throw new CoercingParseValueException("GID does not conform to the required format.", e);
                }
            }

            @Override
            public Id parseLiteral(Object input) {
                if (!(input instanceof StringValue)) {
                    throw new CoercingParseLiteralException("GID must be StringValue");
                }

                try {
                    return idFactory.fromString(((StringValue) input).getValue());
                } catch (IllegalArgumentException e) {
                    throw new CoercingParseLiteralException("GID does not conform to the required format.", e);
                }
            }
        };
    }

}
