/*
 * One property: child content, target URI, Id and remaining attributes.
 */
package javax.xml.crypto.enc;

import java.util.List;
import java.util.Map;

public interface EncryptionProperty {
    List getContent();
    String getTarget();
    String getId();
    Map getAttributes();
}
