/*
 * Marker subtype of EncryptedType for encrypted data; it declares no members of its own.
 */
package javax.xml.crypto.enc;

public interface EncryptedData extends EncryptedType {
}
