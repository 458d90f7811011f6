/*
 * A reference to an encrypted key: a URI and child content.
 */
package javax.xml.crypto.enc;

import java.util.List;

public interface KeyReference {
    String getURI();
    List getContent();
}
