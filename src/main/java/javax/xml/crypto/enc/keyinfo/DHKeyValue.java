/*
 * An XMLStructure carrying a Diffie-Hellman public key.
 */
package javax.xml.crypto.enc.keyinfo;

import java.security.PublicKey;

import javax.xml.crypto.XMLStructure;

public interface DHKeyValue extends XMLStructure {
    PublicKey getPublicKey();
}
