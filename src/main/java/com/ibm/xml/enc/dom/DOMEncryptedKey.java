/*
 * Adds to DOMEncryptedType the three parts only an encrypted key has: the data and key references
 * it serves, the carried key name and the recipient. Each is stored as passed and read back
 * unchanged, and the shorter constructor passes a null cipher reference.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

import javax.xml.crypto.enc.ToBeEncryptedKey;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;

public class DOMEncryptedKey extends DOMEncryptedType implements EncryptedKey {

    /**
     * Held as given, not copied. When read by Unmarshalling, it holds DOMDataReference and
     * DOMKeyReference objects in document order, and it is empty if no ReferenceList was present.
     */
    private final List references;
    private final String carriedKeyName;
    private final String recipient;

    public DOMEncryptedKey(ToBeEncryptedKey key, DOMEncryptionMethod encMethod, DOMKeyInfo keyInfo,
            DOMEncryptionProperties properties, List references, String carriedKeyName,
            String recipient, String id) {
        this(key, encMethod, keyInfo, properties, references, carriedKeyName, recipient, id, null);
    }

    public DOMEncryptedKey(ToBeEncryptedKey key, DOMEncryptionMethod encMethod, DOMKeyInfo keyInfo,
            DOMEncryptionProperties properties, List references, String carriedKeyName,
            String recipient, String id, DOMCipherReference cipherRef) {
        super(key, encMethod, keyInfo, properties, id, cipherRef);
        this.references = references;
        this.carriedKeyName = carriedKeyName;
        this.recipient = recipient;
    }

    public List getReferences() {
        return references;
    }

    public String getCarriedKeyName() {
        return carriedKeyName;
    }

    public String getRecipient() {
        return recipient;
    }

    public boolean isFeatureSupported(String feature) {
        if (feature == null) {
            throw new NullPointerException();
        }
        return false;
    }
}
