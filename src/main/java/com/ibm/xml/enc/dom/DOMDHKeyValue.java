/*
 * Wraps a Diffie-Hellman public key, checked once at construction, so getPublicKey can only return
 * a DHPublicKey; an RSA key, for example, is refused with KeyException.
 */
package com.ibm.xml.enc.dom;

import java.security.KeyException;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPublicKey;
import javax.xml.crypto.enc.keyinfo.DHKeyValue;

public class DOMDHKeyValue implements DHKeyValue {

    private final PublicKey publicKey;

    public DOMDHKeyValue(PublicKey publicKey) throws KeyException {
        if (!(publicKey instanceof DHPublicKey)) {
            throw new KeyException("publicKey is not a Diffie-Hellman public key");
        }
        this.publicKey = publicKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public boolean isFeatureSupported(String feature) {
        // A null feature name is refused, and every other name is reported unsupported.
        if (feature == null) {
            throw new NullPointerException();
        }
        return false;
    }
}
