/*
 * Getters shared by encrypted data and encrypted keys; as implemented here, an absent optional
 * part is returned as null.
 */
package javax.xml.crypto.enc;

import javax.xml.crypto.dsig.keyinfo.KeyInfo;

public interface EncryptedType {
    ToBeEncrypted getToBeEncrypted();
    EncryptionMethod getEncryptionMethod();
    KeyInfo getKeyInfo();
    EncryptionProperties getEncryptionProperties();
    String getId();
    CipherReference getCipherReference();
    // The CipherValue read by unmarshalling; null otherwise
    byte[] getCipherValue();
}
