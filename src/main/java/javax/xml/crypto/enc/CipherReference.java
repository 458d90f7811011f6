/*
 * Read side of xenc:CipherReference: a URI plus its list of transforms.
 */
package javax.xml.crypto.enc;

import java.util.List;

public interface CipherReference {
    String getURI();
    List getTransforms();
}
