/*
 * A list of encryption properties under an optional Id.
 */
package javax.xml.crypto.enc;

import java.util.List;

public interface EncryptionProperties {
    List getProperties();
    String getId();
}
