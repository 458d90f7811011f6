/*
 * Concrete EncryptedData whose state lives wholly in DOMEncryptedType; it adds nothing, so it
 * differs from DOMEncryptedKey only in type.
 */
package com.ibm.xml.enc.dom;

import javax.xml.crypto.enc.EncryptedData;
import javax.xml.crypto.enc.ToBeEncrypted;

public class DOMEncryptedData extends DOMEncryptedType implements EncryptedData {

    public DOMEncryptedData(ToBeEncrypted toBeEncrypted, DOMEncryptionMethod encMethod, DOMKeyInfo keyInfo,
            DOMEncryptionProperties properties, String id) {
        // Passes a null cipher reference, so getCipherReference then returns null.
        this(toBeEncrypted, encMethod, keyInfo, properties, id, null);
    }

    public DOMEncryptedData(ToBeEncrypted toBeEncrypted, DOMEncryptionMethod encMethod, DOMKeyInfo keyInfo,
            DOMEncryptionProperties properties, String id, DOMCipherReference cipherRef) {
        super(toBeEncrypted, encMethod, keyInfo, properties, id, cipherRef);
    }
}
