/*
 * Encrypts and decrypts a Constant's value, or a bare string, through the injected engine, always
 * encrypting with the AES_CBC cipher. The Constant methods first ask the engine whether the value
 * is already encrypted, so repeated calls do not encrypt twice and do not try to decrypt plain
 * text.
 */
package com.garnolor.one.onecfg.server.services.property.encryption;

import com.garnolor.lib.securityutil.encryptionutil.stringencryption.StringCipher;
import com.garnolor.lib.securityutil.encryptionutil.stringencryption.StringEncryptionEngine;
import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ConstantEncryption implements Encryption<Constant> {

    private final StringEncryptionEngine engine;
    private final StringCipher cipher = StringCipher.AES_CBC;

    @Override
    public Constant encrypt(Constant property) {

        if (engine.isEncrypted(property.getValue())) {
            return property;
        }

        // Sets the ciphertext on a new Constant built from the input, so setValue does not touch
        // the caller's object.
        return new Constant(property).setValue(engine.encrypt(property.getValue(), cipher));
    }

    @Override
    public Constant decrypt(Constant property) {
        if (engine.isEncrypted(property.getValue())) {
            return new Constant(property).setValue(engine.decrypt(property.getValue()));
        }

        return property;
    }

    /**
     * Unlike encrypt(Constant), this skips the encrypted check and encrypts whatever it is given.
     */
    public String encrypt(String val) {
        return engine.encrypt(val, cipher);
    }

    public String decrypt(String string) {
        if (engine.isEncrypted(string)) {
            return engine.decrypt(string);
        }

        return string;
    }
}
