/*
 * Carries an algorithm URI, an optional key size and optional parameters without checking them.
 * DOMEncManager.getEncryptionMethod checks the URI, size and parameters against its table before
 * building one.
 */
package com.ibm.xml.enc.dom;

import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

public class DOMEncryptionMethod implements EncryptionMethod {

    private final String algorithm;
    private final Integer keySize;
    private final EncryptionMethodParameterSpec params;

    public DOMEncryptionMethod(String algorithm, Integer keySize, EncryptionMethodParameterSpec params) {
        this.algorithm = algorithm;
        // Null means no KeySize was given.
        this.keySize = keySize;
        this.params = params;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public Integer getKeySize() {
        return keySize;
    }

    public EncryptionMethodParameterSpec getParameterSpec() {
        return params;
    }
}
