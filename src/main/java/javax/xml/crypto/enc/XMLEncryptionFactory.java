/*
 * Declares one creation method per XML Encryption structure, plus unmarshalEncryptedType for
 * reading one back from a decrypt context. Implementations choose the concrete types. The checked
 * exceptions mark where an algorithm URI, parameters or key may be refused.
 */
package javax.xml.crypto.enc;

import java.security.*;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.enc.keyinfo.*;
import javax.xml.crypto.enc.spec.*;

public abstract class XMLEncryptionFactory {

    public abstract boolean isFeatureSupported(String feature);

    public abstract AgreementMethod newAgreementMethod(String algorithm, byte[] kaNonce, KeyInfo originatorKeyInfo,
            KeyInfo recipientKeyInfo, AgreementMethodParameterSpec params) throws NoSuchAlgorithmException,
            InvalidAlgorithmParameterException;

    /**
     * An unknown canonicalization URI is expected to raise NoSuchAlgorithmException.
     */
    public abstract CanonicalizationMethod newCanonicalizationMethod(String algorithm,
            C14NMethodParameterSpec params) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException;

    public abstract CipherReference newCipherReference(String uri, List transforms);

    public abstract DataReference newDataReference(String uri, List content);

    public abstract EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted, EncryptionMethod encMethod,
            KeyInfo keyInfo, EncryptionProperties properties, String id);

    public abstract EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted, EncryptionMethod encMethod,
            KeyInfo keyInfo, EncryptionProperties properties, String id, CipherReference cipherRef);

    /**
     * references holds DataReference and KeyReference objects; carriedKeyName and recipient may be
     * null, as in the example.
     */
    public abstract EncryptedKey newEncryptedKey(ToBeEncryptedKey key, EncryptionMethod encMethod, KeyInfo keyInfo,
            EncryptionProperties properties, List references, String carriedKeyName, String recipient, String id);

    public abstract EncryptedKey newEncryptedKey(ToBeEncryptedKey key, EncryptionMethod encMethod, KeyInfo keyInfo,
            EncryptionProperties properties, List references, String carriedKeyName, String recipient, String id,
            CipherReference cipherRef);

    /**
     * The test expects NoSuchAlgorithmException for an unknown URI, and
     * InvalidAlgorithmParameterException for a key size or parameters the algorithm does not take.
     */
    public abstract EncryptionMethod newEncryptionMethod(String algorithm, Integer keySize,
            EncryptionMethodParameterSpec params) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException;

    public abstract EncryptionProperties newEncryptionProperties(List properties, String id);

    public abstract EncryptionProperty newEncryptionProperty(List content, String target, String id, Map attributes);

    public abstract KeyReference newKeyReference(String uri, List content);

    /**
     * Reads the element the context points at; a malformed or unsupported element is reported as
     * MarshalException.
     */
    public abstract EncryptedType unmarshalEncryptedType(XMLDecryptContext context) throws MarshalException;

    public abstract KeyInfo newOriginatorKeyInfo(List content, String id) throws IllegalArgumentException;

    /**
     * An empty content list is expected to be refused with IllegalArgumentException.
     */
    public abstract KeyInfo newRecipientKeyInfo(List content, String id) throws IllegalArgumentException;

    /**
     * Only a Diffie-Hellman public key is expected to be accepted; any other raises KeyException.
     */
    public abstract DHKeyValue newDHKeyValue(PublicKey publicKey) throws KeyException;
}
