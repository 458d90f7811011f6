/*
 * Marker context type; the DOM reader accepts only its DOMDecryptContext subtype.
 */
package javax.xml.crypto.enc;

import javax.xml.crypto.XMLCryptoContext;

public interface XMLDecryptContext extends XMLCryptoContext {
}
