/*
 * A reference from a key to encrypted data: a URI and child content.
 */
package javax.xml.crypto.enc;

import java.util.List;

public interface DataReference {
    String getURI();
    List getContent();
}
