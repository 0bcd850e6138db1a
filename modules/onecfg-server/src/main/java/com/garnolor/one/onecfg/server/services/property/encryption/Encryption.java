/*
 * Contract for producing the encrypted or decrypted form of an entity.
 */
package com.garnolor.one.onecfg.server.services.property.encryption;

public interface Encryption<T> {

    T encrypt(T property);

    T decrypt(T property);
}
