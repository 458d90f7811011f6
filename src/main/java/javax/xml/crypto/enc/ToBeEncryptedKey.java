/*
 * Marker narrowing ToBeEncrypted to key material, taken by newEncryptedKey.
 */
package javax.xml.crypto.enc;

public interface ToBeEncryptedKey extends ToBeEncrypted {
}
