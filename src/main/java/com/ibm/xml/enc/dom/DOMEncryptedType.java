/*
 * Stores the parts every encrypted element has, each fixed at construction except the cipher
 * value. That value is null unless set afterwards, as Unmarshalling does once the object is built.
 * Getters return the stored references unchanged, so a caller sees the very list or array the
 * object holds.
 */
package com.ibm.xml.enc.dom;

import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.enc.*;

// What DOMEncryptedData and DOMEncryptedKey share
abstract class DOMEncryptedType implements EncryptedType {

    private final ToBeEncrypted toBeEncrypted;
    private final DOMEncryptionMethod encMethod;
    private final DOMKeyInfo keyInfo;
    private final DOMEncryptionProperties properties;
    private final String id;
    private final DOMCipherReference cipherRef;
    // Set by Unmarshalling from the xenc:CipherValue it reads
    byte[] cipherValue;

    /**
     * Package-private, so only classes in this package can build or extend it.
     */
    DOMEncryptedType(ToBeEncrypted toBeEncrypted, DOMEncryptionMethod encMethod, DOMKeyInfo keyInfo,
            DOMEncryptionProperties properties, String id, DOMCipherReference cipherRef) {
        this.toBeEncrypted = toBeEncrypted;
        this.encMethod = encMethod;
        this.keyInfo = keyInfo;
        this.properties = properties;
        this.id = id;
        this.cipherRef = cipherRef;
    }

    public ToBeEncrypted getToBeEncrypted() {
        return toBeEncrypted;
    }

    public EncryptionMethod getEncryptionMethod() {
        return encMethod;
    }

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    public EncryptionProperties getEncryptionProperties() {
        return properties;
    }

    public String getId() {
        return id;
    }

    public CipherReference getCipherReference() {
        return cipherRef;
    }

    /**
     * Returns the array itself, not a copy, so changing its bytes changes this object.
     */
    public byte[] getCipherValue() {
        return cipherValue;
    }
}
