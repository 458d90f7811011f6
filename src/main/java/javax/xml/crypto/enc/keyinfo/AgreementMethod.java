/*
 * Marker XMLStructure for an agreement method; it declares no members.
 */
package javax.xml.crypto.enc.keyinfo;

import javax.xml.crypto.XMLStructure;

public interface AgreementMethod extends XMLStructure {
}
