/*
 * Applies the same encrypt-once, decrypt-only-if-encrypted handling to a Property's value, using
 * the AES_CBC cipher for every encryption.
 */
package com.garnolor.one.onecfg.server.services.property.encryption;

import com.garnolor.lib.securityutil.encryptionutil.stringencryption.StringCipher;
import com.garnolor.lib.securityutil.encryptionutil.stringencryption.StringEncryptionEngine;
import com.garnolor.one.onecfg.server.db.tables.pojos.Property;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class PropertyEncryption implements Encryption<Property> {

    private final StringEncryptionEngine engine;
    private final StringCipher cipher = StringCipher.AES_CBC;

    @Override
    public Property encrypt(Property property) {

        // An already encrypted value comes back as the same instance, so encrypting twice leaves
        // it unchanged.
        if (engine.isEncrypted(property.getValue())) {
            return property;
        }

        return new Property(property).setValue(engine.encrypt(property.getValue(), cipher));
    }

    @Override
    public Property decrypt(Property property) {
        // Plain values fall through untouched; decryption takes no cipher argument, so the cipher
        // field only matters when encrypting.
        if (engine.isEncrypted(property.getValue())) {
            return new Property(property).setValue(engine.decrypt(property.getValue()));
        }

        return property;
    }
}
