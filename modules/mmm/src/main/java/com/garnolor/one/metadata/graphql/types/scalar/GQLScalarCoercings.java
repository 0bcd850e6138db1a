/*
 * Holds coercings for three custom GraphQL scalars: JSON, rich text and secrets. All three follow
 * one pattern. serialize accepts only the domain type and returns a string. parseValue accepts
 * only a String, as sent in query variables. parseLiteral accepts only a StringValue, as written
 * inline in the query. Any other input throws the matching Coercing exception. The JSON and
 * rich-text coercings are shared constants, while secureCoercing builds a new coercing bound to a
 * given SecretEncryptor.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.lib.securityutil.encryptionutil.secret.Secret;
import com.garnolor.lib.securityutil.encryptionutil.secret.SecretEncryptor;
import com.garnolor.one.metadata.scalar.JsonType;
import com.garnolor.one.metadata.scalar.RichText;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import lombok.experimental.UtilityClass;

/**
 * Factory for GQL custom scalar coercings.
 */
@UtilityClass
public class GQLScalarCoercings {

    /**
     * A parse failure inside JsonType.from is wrapped with its cause, so malformed JSON reaches
     * graphql-java as a coercing exception, not a raw error.
     */
    static final Coercing<JsonType, String> JSON_COERCING = new Coercing<>() {

        @Override
        public String serialize(final Object dataFetcherResult) throws CoercingSerializeException {
            if (dataFetcherResult instanceof JsonType) {
                return ((JsonType) dataFetcherResult).asString();
            }
            throw new CoercingSerializeException("JSON must be instance of JsonType.");
        }

        @Override
        public JsonType parseValue(final Object input) throws CoercingParseValueException {
            if (!(input instanceof String)) {
                throw new CoercingParseValueException("JSON must be String");
            }
            try {
                return JsonType.from((String) input);
            } catch (Exception e) {
                throw new CoercingParseValueException("Could not parse JSON value", e);
            }
        }

        @Override
        public JsonType parseLiteral(final Object input) throws CoercingParseLiteralException {
            // Only a string literal passes this check. An inline integer such as 5 arrives as an
            // IntValue and is rejected here, even though 5 is valid JSON.
            if (!(input instanceof StringValue)) {
                throw new CoercingParseLiteralException("JSON must be StringValue");
            }
            try {
                return JsonType.from(((StringValue) input).getValue());
            } catch (Exception e) {
                throw new CoercingParseLiteralException("Could not parse JSON literal", e);
            }
        }
    };

    /**
     * Unlike the JSON coercing, the parse methods here have no try block, so anything
     * RichText.fromString throws propagates unwrapped.
     */
    static final Coercing<RichText, String> RICH_TEXT_COERCING = new Coercing<>() {

        @Override
        public String serialize(final Object dataFetcherResult) throws CoercingSerializeException {
            if (dataFetcherResult instanceof RichText) {
                return ((RichText) dataFetcherResult).getString();
            }
            throw new CoercingSerializeException("RichText must be instance of RichText.");
        }

        @Override
        public RichText parseValue(final Object input) throws CoercingParseValueException {
            if (!(input instanceof String)) {
                throw new CoercingParseValueException("RichText must be String");
            }
            return RichText.fromString((String) input);
        }

        @Override
        public RichText parseLiteral(final Object input) throws CoercingParseLiteralException {
            if (!(input instanceof StringValue)) {
                throw new CoercingParseLiteralException("RichText must be StringValue");
            }
            return RichText.fromString(((StringValue) input).getValue());
        }
    };

    /**
     * Creates coercing for {@link Secret}, which encrypts its input to ensure security
     *
     * @param secretEncryptor secret encryptor used to encrypt given secrets in runtime.
     * @return coercing for {@link Secret}
     */
    public static Coercing<Secret, String> secureCoercing(SecretEncryptor secretEncryptor) {
        // A new anonymous coercing is built on each call and captures the given encryptor. Scalars
        // registered with different encryptors therefore do not share state here.
        return new Coercing<>() {

            @Override
            public String serialize(final Object dataFetcherResult) throws CoercingSerializeException {
                if (!(dataFetcherResult instanceof Secret)) {
                    throw new CoercingSerializeException("Secret must be instance of Secret.");
                }
                // The output string is whatever Secret.toString returns; this coercing adds no
                // encoding of its own.
                return dataFetcherResult.toString();
            }

            @Override
            public Secret parseValue(final Object input) throws CoercingParseValueException {
                if (!(input instanceof String)) {
                    throw new CoercingParseValueException("Secret must be String");
                }
                // Both input paths encrypt. A plain string such as "abc", whether sent as a
                // variable or written inline, becomes a Secret through
                // secretEncryptor.encrypt("abc") before any resolver sees it.
                return secretEncryptor.encrypt(input.toString());
            }

            @Override
            public Secret parseLiteral(final Object input) throws CoercingParseLiteralException {
                if (!(input instanceof StringValue)) {
                    throw new CoercingParseLiteralException("Secret must be StringValue");
                }
                return secretEncryptor.encrypt(((StringValue) input).getValue());
            }
        };
    }
}
