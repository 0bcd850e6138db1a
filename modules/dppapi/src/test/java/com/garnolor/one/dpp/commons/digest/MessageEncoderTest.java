/*
 * Starts a Spring context by scanning MessageEncoderFactory's package and gets an encoder from the
 * factory bean. It encodes a credential message and checks that matches accepts that message and
 * rejects the same message with a changed password. The try closes the context.
 */
package com.garnolor.one.dpp.commons.digest;

import com.garnolor.one.dppapi.proto.datasource.UsernamePasswordCredential;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MessageEncoderTest {

    @Test
    void encodesAMessageAndMatchesOnlyThatMessage() {
        try (var context = new AnnotationConfigApplicationContext(MessageEncoderFactory.class.getPackageName())) {
            MessageEncoder encoder = context.getBean(MessageEncoderFactory.class).create();
            var message = UsernamePasswordCredential.newBuilder().setUsername("anna").setPassword("secret").build();

            String encoded = encoder.encode(message);

            assertTrue(encoder.matches(message, encoded));
            assertFalse(encoder.matches(message.toBuilder().setPassword("other").build(), encoded));
        }
    }
}
